/*
 * Draws a sun or moon path as a dashed arc over a horizon line, fills the part already travelled,
 * and puts an icon at the current position. setTimes formats the two time labels and turns the
 * current time into progress along the arc. onMeasure sizes the arc, sets its bounding box and
 * finds the angle where it meets the horizon, then recomputes that progress. onDraw runs the draw
 * helpers in a fixed order over one shared Paint, and an optional animator grows the shown
 * progress from 0 to 100 percent.
 */
package com.jalreren.tool.apps.weather.fetures.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.common.utils.DateFormatter;
import com.jalreren.tool.apps.weather.fetures.common.utils.DensityUtils;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;

import java.lang.ref.WeakReference;

public class SunMoonRiseSetView extends View {
    public static final long ANIMATION_DURATION = 1500; // 1.5s

    public static final int MODE_SUN = 0;
    public static final int MODE_MOON = 1;

    private float viewHeight;

    /**
     * The arc's two ends and the bottom of the filled area all rest on this y value.
     */
    private float horizonY;

    private ValueAnimator animator;

    private WeakReference<Bitmap> sunBitmapRef;
    private WeakReference<Bitmap> moonBitmapRef;

    /**
     * The circle's top sits at iconSize / 2, so an icon centred at the peak of the arc stays
     * inside the view.
     */
    private float arcRadius, dotRadius;
    private float viewWidth;    // px
    /**
     * Degrees travelled past startAngle, set by progressAngle; it stays 100 until times are set or
     * the view is measured.
     */
    private float arcSweep = 100;

    private String riseLabel = "06:00";

    /**
     * Left, top, right and bottom of the square that bounds the arc's circle.
     */
    private float[] arcRect = new float[4];

    private String setLabel = "18:00";
    private Paint paint;

    private String TAG = "SunRiseSetView";

    private Context context = null;
    private float unitSize;
    private float iconSize = 0;
    /**
     * Share of arcSweep that is drawn; it is 100 whenever no animation is running, so a static
     * view shows full progress.
     */
    private int animatedPercent = 100;
    /**
     * Angle, measured up from the circle's leftmost point, at which the circle crosses the
     * horizon; it is negative when the horizon lies below the circle's centre.
     */
    private float startAngle = 0;
    Matrix matrix = new Matrix();
    /**
     * These are compared with System.currentTimeMillis, so they use the same millisecond scale.
     */
    private long riseTime;
    private long setTime;
    private int mode = MODE_SUN;

    public SunMoonRiseSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void fillSunArea(Canvas canvas, int color) {
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        RectF sun = new RectF();
        sun.set((int) arcRect[0], (int) arcRect[1], (int) arcRect[2], (int) arcRect[3]);
        Path path = new Path();
        // Canvas angle 180 + a is the same point that xForAngle(a) and yForAngle(a) give, so the
        // arc starts at the rise point and runs clockwise over the travelled part.
        path.addArc(sun, 180 + startAngle, arcSweep * animatedPercent / 100);
        // This drops straight down from the arc's end to the horizon; close then runs back along
        // the horizon to the rise point.
        path.lineTo(xForAngle(startAngle + arcSweep * animatedPercent / 100), (int) horizonY);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private void drawEndpoints(Canvas canvas, int color) {
        // With a 120dp radius, 120 / 35 is about 3.4dp, so the 5dp dotRadius wins.
        final float endPointRadius = Math.max(arcRadius / 35, dotRadius);

        paint.setColor(color);
        paint.setPathEffect(null);

        // 360 - startAngle has the same cosine as startAngle, so this is the rise-side dot. It is
        // filled because fillSunArea left the paint style at FILL.
        canvas.drawCircle(xForAngle(360 - startAngle), horizonY, endPointRadius, paint);
        float clip = yForAngle(startAngle + arcSweep * animatedPercent / 100);
        // The set-side dot is always drawn in sun mode; in moon mode it is skipped while the icon
        // is within 10dp of the horizon.
        if (Math.abs(horizonY - clip) > DensityUtils.dpToPx(context, 10) || mode == MODE_SUN) {
            canvas.drawCircle(xForAngle(180 + startAngle), horizonY, endPointRadius, paint);

        }
    }


    private void drawTimeLabels(Canvas canvas, int color) {
        paint.setColor(color);
        paint.setTextSize(DensityUtils.dpToPx(getContext(), 13));
        paint.setPathEffect(null);
        // Both labels shift left by a share of unitSize per character. For "06:00" with unitSize
        // 14dp, the rise label moves 7dp and the set label moves 28dp.
        canvas.drawText(riseLabel, (float) (arcRect[0] - 0.1 * unitSize * riseLabel.length()), (float) (horizonY + iconSize / 2 + unitSize * 0.6), paint);
        canvas.drawText(setLabel, (float) (arcRect[2] - 0.4 * unitSize * setLabel.length()), (float) (horizonY + iconSize / 2 + unitSize * 0.6), paint);
    }

    private void drawPlaceholder(Canvas canvas, int color) {

    }

    /**
     * The bitmap is decoded lazily and held only weakly, so it can be freed between draws.
     */
    private Bitmap getMoonBitmap() {
        if (moonBitmapRef == null) {
            moonBitmapRef = new WeakReference<>(BitmapFactory.decodeResource(getResources(), R.mipmap.litte_moon));
        }
        Bitmap bitmap = moonBitmapRef.get();
        // If the reference was cleared, the bitmap is decoded again. The returned strong reference
        // keeps it alive for the current draw.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.litte_moon);
            moonBitmapRef = new WeakReference<>(bitmap);
        }
        return bitmap;
    }

    private Bitmap getSunBitmap() {
        if (sunBitmapRef == null) {
            sunBitmapRef = new WeakReference<>(BitmapFactory.decodeResource(getResources(), R.mipmap.litte_sun));
        }
        Bitmap bitmap = sunBitmapRef.get();
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.litte_sun);
            sunBitmapRef = new WeakReference<>(bitmap);
        }
        return bitmap;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        unitSize = DensityUtils.dpToPx(getContext(), 14);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // AT_MOST ignores the offered size and uses 300dp. Under UNSPECIFIED, viewWidth keeps its
        // earlier value, and the height logic below works the same way.
        if (widthMode == MeasureSpec.AT_MOST) {
            viewWidth = DensityUtils.dpToPx(getContext(), 300);
        } else if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST) {
            viewHeight = DensityUtils.dpToPx(getContext(), 150) + (float) (unitSize * 1.2);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension((int) viewWidth, (int) viewHeight);

        iconSize = DensityUtils.dpToPx(getContext(), 24.57f);

        // Take 300dp by 166.8dp with unitSize 14dp. Then 150 * 1.8 = 270, which is below 300, so
        // the radius is 0.4 * 300 = 120dp.
        arcRadius = (float) ((viewWidth > (viewHeight - unitSize * 1.2) * 1.8) ? (viewWidth * 0.4) : (viewHeight * 0.8 - unitSize * 1.2));
        horizonY = (float) (viewHeight * 0.9 - unitSize * 1.2);
        arcRect[0] = viewWidth / 2 - arcRadius;
        arcRect[1] = iconSize / 2;
        arcRect[2] = viewWidth / 2 + arcRadius;
        arcRect[3] = arcRadius * 2 + iconSize / 2;
        // The circle's centre y is iconSize / 2 + arcRadius, and the sine of the result is
        // (centreY - horizonY) / arcRadius. In the example, (132.285 - 133.32) / 120 gives about
        // -0.49 degrees.
        startAngle = (float) Math.toDegrees(Math.asin((arcRadius - horizonY + iconSize / 2) / arcRadius));
        Long timeNow = System.currentTimeMillis();
        // Progress depends on startAngle, so it has to be recomputed once startAngle changes.
        arcSweep = progressAngle(riseTime, setTime, timeNow);
    }

    public void setCurrentMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    private void init(Context context) {
        dotRadius = DensityUtils.dpToPx(context, 5);
        initPaint();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        animator = ValueAnimator.ofInt(0, 100); // percent 0--100
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        // Each frame stores the animated percent and redraws, which moves the icon and the fill
        // along the arc.
        animator.addUpdateListener(animation -> {
            animatedPercent = (int) animation.getAnimatedValue();
            invalidate();
        });
        // Ending or cancelling restores 100 percent, so the view never stays stuck part-way.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                animatedPercent = 100;
                invalidate();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animatedPercent = 100;
                invalidate();
            }
        });

        // Kept for the colour lookups in drawContent and the dp conversion in drawEndpoints.
        this.context = context;
    }

    private void drawBaseLine(Canvas canvas, int color) {
        paint.setColor(color);
        paint.setPathEffect(null);
        paint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 0.5f));
        canvas.drawLine(0, (int) horizonY, viewWidth, (int) horizonY, paint);
    }

    private void drawSunIcon(Canvas canvas) {
        Bitmap bitmap;
        if (mode == MODE_SUN) {
            bitmap = getSunBitmap();
        } else {
            bitmap = getMoonBitmap();
        }
        matrix.reset();
        // Scales the bitmap to an iconSize square, then translates it so its centre sits on the
        // arc at the current progress.
        matrix.postScale(iconSize / bitmap.getWidth(), iconSize / bitmap.getHeight());
        float x = xForAngle(startAngle + arcSweep * animatedPercent / 100) - iconSize / 2;
        float y = yForAngle(startAngle + arcSweep * animatedPercent / 100) - iconSize / 2;
        matrix.postTranslate(x, y);
        paint.setPathEffect(null);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    public SunMoonRiseSetView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Order matters because all helpers share one Paint: drawDashedArc leaves STROKE, and
     * fillSunArea sets FILL, which the endpoint dots then use. The icon is drawn only after rise,
     * when arcSweep is above 0.
     */
    private void drawContent(Canvas canvas) {
        drawDashedArc(canvas, ContextCompat.getColor(context, R.color.sun_rise_set));
        fillSunArea(canvas, (mode == MODE_SUN ? ContextCompat.getColor(context, R.color.sun_area) : ContextCompat.getColor(context, R.color.sun_area)));
        drawPlaceholder(canvas, (mode == MODE_SUN ? ContextCompat.getColor(context, R.color.sun_area) : ContextCompat.getColor(context, R.color.sun_area)));
        drawTimeLabels(canvas, ContextCompat.getColor(context, R.color.transparent_70p));
        drawBaseLine(canvas, ContextCompat.getColor(context, R.color.sun_rise_base_line));
        drawEndpoints(canvas, ContextCompat.getColor(context, R.color.sun_rise_set));
        if (arcSweep > 0) {
            drawSunIcon(canvas);
        }
    }

    private void drawDashedArc(Canvas canvas, int color) {
        paint.setColor(color);
        paint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 0.5f));
        float scale = DensityUtils.dpToPx(getContext(), 2);
        float[] intervals = new float[]{scale, scale, scale, scale};
        // The dash is 2dp on and 2dp off, with a phase of 1.
        DashPathEffect dashPathEffect = new DashPathEffect(intervals, 1);
        paint.setPathEffect(dashPathEffect);
        paint.setStyle(Paint.Style.STROKE);

        RectF rect = new RectF();
        rect.set((int) arcRect[0], (int) arcRect[1], (int) arcRect[2], (int) arcRect[3]);
        // Sweeping 180 - 2 * startAngle runs from the rise point to the set point.
        canvas.drawArc(rect, 180 + startAngle, 180 - startAngle * 2, false, paint);
        // This clears the dash so the helpers drawn later do not inherit it.
        paint.setPathEffect(null);
    }

    public int yForAngle(double angle) {
        // The angle is converted from degrees to radians; 90 gives the circle's top, while 0 and
        // 180 give the centre's height. The result is cut to whole pixels.
        return (int) (arcRect[1] + arcRadius * (1 - Math.sin((angle * 2 * Math.PI) / 360)));
    }

    public void cancelAnimation() {
        // Cancelling fires the listener, which puts the shown progress back at 100 percent.
        if (animator.isRunning()) {
            animator.cancel();
        }
    }

    public SunMoonRiseSetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public int xForAngle(double angle) {
        // An angle of 0 gives the left edge, 90 the centre and 180 the right edge.
        return (int) (arcRect[0] + arcRadius * (1 - Math.cos((angle * 2 * Math.PI) / 360)));
    }

    /**
     * Returns the angle travelled past startAngle, not an absolute angle. For example, with
     * startAngle 10 the full sweep is 160, and halfway between rise and set gives 80. Before rise
     * it returns 0; at or after set it returns the full sweep.
     */
    public int progressAngle(long riseTime, long setTime, long currentTime) {
        if (currentTime <= riseTime) {
            return 0;
        } else if (currentTime >= setTime) {
            return (int) (180 - startAngle * 2);
        } else if (currentTime < setTime && currentTime > riseTime && setTime > riseTime) {
            // The elapsed fraction scales the full sweep and the result is cut to whole degrees.
            // With a 181-degree sweep one third of the way through, 60.33 becomes 60.
            return (int) ((180 - startAngle * 2) * (currentTime - riseTime) / (setTime - riseTime));
        } else {
            return 0;
        }

    }

    public void setTimes(int mode, long riseTime, long setTime, WFTimeZoneModel timeZoneModel) {
        this.mode = mode;
        String pattern;
        // The time labels follow the device's 12- or 24-hour setting.
        if (DateFormatter.is24Hour()) {
            pattern = "HH:mm";
        } else {
            pattern = "h:mm a";
        }
        this.riseLabel = DateFormatter.formatTime(riseTime, pattern, timeZoneModel);
        this.setLabel = DateFormatter.formatTime(setTime, pattern, timeZoneModel);
        this.riseTime = riseTime;
        this.setTime = setTime;
        // This uses the current startAngle, which is 0 until onMeasure has run.
        this.arcSweep = progressAngle(riseTime, setTime, System.currentTimeMillis());
        invalidate();
    }

    public void startAnimation() {
        // This check stops a second call from restarting an animation that is already under way.
        if (!animator.isStarted() && !animator.isRunning()) {
            animator.start();
        }
    }
}

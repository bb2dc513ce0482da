/*
 * Draws an hourly temperature chart with one entry per weather model: a dot per hour, a rounded
 * label bubble above it, dashed guide lines down to a shared baseline, a smooth curve through the
 * dots, and a precipitation icon with a percentage along the bottom edge. setData and setTempUnit
 * store their input and request a redraw. Each onDraw call first rebuilds the points list from the
 * models and the current size, then runs the draw steps in a fixed order. The draw helpers index
 * points and models together, so they check that the two lists have the same size.
 */
package com.jalreren.tool.apps.weather.fetures.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.common.utils.DensityUtils;
import com.jalreren.tool.apps.weather.fetures.common.utils.FontProvider;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.util.CubicBezier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class WeatherHoursChartView extends View {
    public static final int UNIT_CELSIUS = 0;
    public static final int UNIT_FAHRENHEIT = 1;
    private static final int OUTER_DOT_COLOR = 0x88FFFFFF;
    private static final int INNER_DOT_COLOR = 0XFFFFFFFF;
    private static final int LINE_COLOR_DEFAULT = 0x88FFFFFF;
    private static final int TEXT_COLOR_DEFAULT = 0xFFFFFFFF;
    private static final int GRID_COLOR_DEFAULT = 0x9AFFFFFF;
    /**
     * Each spline segment between two neighbouring dots is drawn as this many straight line
     * pieces.
     */
    private static final int CURVE_STEPS = 20;
    private static final int MAX_TEMP_COLOR = 0xFFDFA51B;
    private static final int MIN_TEMP_COLOR = 0xFF47C72E;
    private static final int NORMAL_TEMP_COLOR = 0xFF7EAD49;
    private int pointColor = TEXT_COLOR_DEFAULT;
    private Paint pointPaint;
    private int textColor = TEXT_COLOR_DEFAULT;
    private int lineColor = LINE_COLOR_DEFAULT;
    private int gridColor = GRID_COLOR_DEFAULT;
    private int width, height;
    private Paint linePaint;
    private Paint gridPaint;
    private Paint bubblePaint;
    /**
     * These field initializers run after the View constructor returns, so getContext() is already
     * set when the dp and sp values are converted to pixels.
     */
    private final int precipTextSize = DensityUtils.sp2px(getContext(), 14);
    private final int tempLabelOffset = DensityUtils.dp2px(getContext(), 12);
    private final int bottomPadding = DensityUtils.dp2px(getContext(), 12);
    private final int innerDotRadius = DensityUtils.dp2px(getContext(), 2);
    private final int dotRadius = DensityUtils.dp2px(getContext(), 4);
    private final int bubblePadding = DensityUtils.dp2px(getContext(), 4);
    private final int leftPadding = DensityUtils.dp2px(getContext(), 26);
    private final int lineOffset = DensityUtils.dp2px(getContext(), 12);
    private final int precipTextOffset = DensityUtils.dp2px(getContext(), 5);
    private final int tempTextSize = DensityUtils.sp2px(getContext(), 12);
    private final int bubbleArrowWidth = DensityUtils.dp2px(getContext(), 10);
    private Paint tempTextPaint;
    private Paint precipTextPaint;
    /**
     * Height of the precipitation font (bottom minus top). It is set in initPaints and used to
     * place the precipitation row and to shrink the plot area.
     */
    private int textHeight;
    /**
     * Rebuilt on every onDraw by computePoints. Entry i belongs to models.get(i).
     */
    private List<Point> points = new ArrayList<>();
    private List<WFWeatherModel> models;

    @TempUnit
    private int tempUnit = UNIT_CELSIUS;

    /**
     * Held weakly so the decoded icon can be reclaimed while the view is idle. getPrecipBitmap
     * decodes it again if that happens.
     */
    private WeakReference<Bitmap> precipBitmapRef;

    public WeatherHoursChartView(Context context) {
        this(context, null);
    }

    public WeatherHoursChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherHoursChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        initPaints(context);
        // Clears the will-not-draw flag so that the framework calls onDraw for this view.
        setWillNotDraw(false);
    }

    private void initPaints(Context context) {

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(pointColor);
        pointPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(DensityUtils.dp2px(context, 1));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setDither(true);

        tempTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tempTextPaint.setColor(textColor);
        tempTextPaint.setTextSize(tempTextSize);
        tempTextPaint.setTypeface(FontProvider.getTypeface());

        precipTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        precipTextPaint.setColor(textColor);
        precipTextPaint.setTextSize(precipTextSize);
        precipTextPaint.setTypeface(FontProvider.getTypeface());
        Paint.FontMetricsInt metricsInt = precipTextPaint.getFontMetricsInt();
        textHeight = metricsInt.bottom - metricsInt.top;

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(DensityUtils.dp2px(context, 0.5f));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setDither(true);
        // Dash pattern of 2dp drawn and 2dp skipped, starting one pixel into the pattern.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{DensityUtils.dp2px(getContext(), 2), DensityUtils.dp2px(getContext(), 2)}, 1);
        gridPaint.setPathEffect(dashPathEffect);

        // No color is set here. drawTempBubble sets it before each bubble, based on whether the
        // point is the minimum, the maximum or neither.
        bubblePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bubblePaint.setStrokeJoin(Paint.Join.ROUND);
        bubblePaint.setStrokeCap(Paint.Cap.ROUND);
        bubblePaint.setDither(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Kept for computePoints. Both values stay 0 until the first layout pass.
        this.width = w;
        this.height = h;
    }

    private void drawPoints(Canvas canvas) {
        if (points == null || models == null) {
            return;
        }
        // computePoints clears points when models is null or empty. This check skips drawing if
        // the two lists ever differ in size.
        if (points.size() != models.size()) {
            return;
        }
        // The translucent outer circle is drawn first so the smaller opaque inner circle sits on
        // top of it.
        for (Point point : points) {
            pointPaint.setColor(OUTER_DOT_COLOR);
            canvas.drawCircle(point.x, point.y, dotRadius, pointPaint);
            pointPaint.setColor(INNER_DOT_COLOR);
            canvas.drawCircle(point.x, point.y, innerDotRadius, pointPaint);
        }
    }

    /**
     * Maps each model to a pixel position. x is spaced evenly by index, and y scales linearly from
     * top (highest temperature) down to top plus bottom (lowest). The method also records which
     * points are the extremes.
     */
    private void computePoints() {
        if (models == null || models.isEmpty()) {
            points.clear();
            return;
        }

        // The comparators round before comparing, so 19.6 and 20.4 count as equal (both round to
        // 20).
        WFWeatherModel maxModel = Collections.max(models, (o1, o2) -> Math.round(o1.getCurrentTemp()) - Math.round(o2.getCurrentTemp()));
        int maxTemp = Math.round(maxModel.getCurrentTemp());
        WFWeatherModel minModel = Collections.min(models, (o1, o2) -> Math.round(o1.getCurrentTemp()) - Math.round(o2.getCurrentTemp()));
        int minTemp = Math.round(minModel.getCurrentTemp());
        int total = 0;
        for (WFWeatherModel model : models) {
            total += (int) model.getCurrentTemp();
        }
        // The average truncates each temperature, while min and max compare rounded values. A flat
        // line is drawn whenever min and max match.
        int aver = total / models.size();
        // all temperatures equal: draw a flat line through the vertical center
        boolean same = (aver == minTemp && aver == maxTemp) || minTemp == maxTemp;
        points.clear();
        // Example: width 1000, leftPadding 52, dotRadius 8 and five models give dis =
        // (1000-104-8)/4 = 222, so x is 56, 278, 500, 722, 944. Math.max(1, …) keeps a single
        // model from dividing by zero.
        int dis = ((width - leftPadding * 2 - dotRadius) / Math.max(1, models.size() - 1));
        for (int i = 0; i < models.size(); i++) {
            int x = leftPadding + dotRadius / 2 + dis * i;
            if (same) {
                Point point = new Point(x, height / 2);
                points.add(point);
            } else {
                int top = precipTextSize + tempLabelOffset + bottomPadding - dotRadius / 2;
                int bottom = height - precipTextSize - tempLabelOffset - bottomPadding - dotRadius / 2 - lineOffset - precipTextOffset -textHeight;
                // h scales by bottom, not by bottom minus top. Example: bottom 400, max 20, min 10
                // and a temperature of 15 give h = 400*5/10 = 200, so y = top + 200.
                int h = (int) (bottom * (maxTemp - models.get(i).getCurrentTemp()) / (maxTemp - minTemp));
                Point point = new Point(x, top + h);
                points.add(point);
            }
        }
        // smallest y is the highest temperature, largest y the lowest
        maxTempPoint = Collections.min(points, (o1, o2) -> o1.y - o2.y);
        minTempPoint = Collections.max(points, (o1, o2) -> o1.y - o2.y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Points are recomputed on every draw, so new sizes and new data take effect without extra
        // bookkeeping. Later steps paint over earlier ones, so the curve lies above the dots and
        // bubbles.
        computePoints();
        if (points.isEmpty()) {
            return;
        }
        drawGrid(canvas);
        drawPoints(canvas);
        drawTemperatures(canvas);
        drawCurve(canvas);
        drawPrecip(canvas);
    }

    /**
     * Compared by reference in drawTempBubble. Both are replaced each time computePoints runs.
     */
    private Point minTempPoint;
    private Point maxTempPoint;

    private void drawTemperatures(Canvas canvas) {
        if (points == null || models == null) {
            return;
        }
        if (points.size() != models.size()) {
            return;
        }
        for (int i = 0; i < models.size(); i++) {
            String temp;
            if (tempUnit == UNIT_CELSIUS) {
                // Celsius and Fahrenheit come from separate model getters. Each is rounded and
                // given a degree sign.
                temp = Math.round(models.get(i).getCurrentTemp()) + "\u00B0";
            } else {
                temp = Math.round(models.get(i).getCurrentTempFah()) + "\u00B0";
            }
            float textWidth = tempTextPaint.measureText(temp);
            drawTempBubble(canvas, points.get(i), temp);
            // The text is centred on the dot with measureText. Its baseline sits tempLabelOffset
            // plus half a dot radius above the dot, which is the same baseline drawTempBubble
            // builds the bubble around.
            canvas.drawText(temp, points.get(i).x - textWidth / 2f, points.get(i).y - tempLabelOffset - dotRadius / 2, tempTextPaint);
        }
    }

    private void drawTempBubble(Canvas canvas, Point point, String temp) {
        if (points == null || models == null) {
            return;
        }
        if (points.size() != models.size()) {
            return;
        }
        int color = NORMAL_TEMP_COLOR;
        // Reference comparison against Point objects taken from the same points list. The minimum
        // check runs first, so it wins when one point is both extremes.
        if (point == minTempPoint) {
            color = MIN_TEMP_COLOR;
        } else if (point == maxTempPoint) {
            color = MAX_TEMP_COLOR;
        }
        bubblePaint.setColor(color);
        Rect rect = new Rect();
        tempTextPaint.getTextBounds(temp, 0, temp.length(), rect);
        // The bubble is the text bounds padded by bubblePadding on every side. Example: text width
        // 30, padding 8 and x = 200 give left 177 and right 223.
        int left = point.x - rect.width() / 2 - bubblePadding;
        int right = point.x + rect.width() / 2 + bubblePadding;
        int top = point.y - tempLabelOffset - dotRadius / 2 - rect.height() - bubblePadding;
        int bottom = top + rect.height() + bubblePadding * 2;
        RectF side = new RectF();
        side.set(left, top, right, bottom);
        float round = DensityUtils.dp2px(getContext(), 3);
        canvas.drawRoundRect(side, round, round, bubblePaint);
        Path path = new Path();
        path.moveTo(point.x - bubbleArrowWidth / 2, bottom);
        path.lineTo(point.x + bubbleArrowWidth / 2, bottom);
        // The arrow tip hangs bubbleArrowWidth times π/6 below the bubble. For a 20px arrow that
        // is about 10.5px, pointing down toward the dot.
        path.lineTo(point.x, (float) (bottom + bubbleArrowWidth * Math.toRadians(30)));
        path.lineTo(point.x - bubbleArrowWidth / 2, bottom);
        path.close();
        canvas.drawPath(path, bubblePaint);
    }

    private void drawGrid(Canvas canvas) {
        if (points == null || models == null) {
            return;
        }
        if (points.size() != models.size()) {
            return;
        }
        // The guide lines run from the first dot's x to the last dot's x. The baseline is
        // lineOffset below the lowest dot, which has the largest y.
        int left = points.get(0).x;
        int right = points.get(points.size() - 1).x;
        int maxY = Collections.max(points, (o1, o2) -> o1.y - o2.y).y + lineOffset;

        Path path = new Path();
        path.moveTo(left, maxY);
        path.lineTo(right, maxY);
        canvas.drawPath(path, gridPaint);

        // Each dot gets a vertical dashed line down to the shared baseline. The path is reset and
        // reused between lines.
        for (Point point : points) {
            path.reset();
            path.moveTo(point.x, point.y);
            path.lineTo(point.x, maxY);
            canvas.drawPath(path, gridPaint);
        }
    }

    public int getCount() {
        return models == null ? 0 : models.size();
    }

    private void drawPrecip(Canvas canvas) {
        if (points == null || models == null) {
            return;
        }
        if (points.size() != models.size()) {
            return;
        }
        Bitmap bitmap = getPrecipBitmap();
        // The local width and height here are the icon size and hide the fields of the same names.
        // this.height is the view height.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int width = DensityUtils.sp2px(getContext(), 12);
        int height = DensityUtils.sp2px(getContext(), 10);
        for (int i = 0; i < models.size(); i++) {
            // Precipitation is a fraction, so 0.35 shows as 35%. The text starts 4px to the right
            // of the dot and the icon ends 4px to the left of it, on a baseline placed from the
            // view's bottom edge.
            canvas.drawText(Math.round(models.get(i).getPrecip() * 100) + "%", points.get(i).x + 4, this.height - textHeight + precipTextOffset, precipTextPaint);
            int left = points.get(i).x - 4 - width;
            int top = this.height - textHeight + precipTextOffset - height + DensityUtils.dp2px(getContext(), 2);
            int right = left + width;
            int bottom = top + height;
            Rect rect = new Rect(left, top, right, bottom);
            canvas.drawBitmap(bitmap, null, rect, paint);
        }
    }

    /**
     * Decodes the icon on first use, and again whenever the weak reference has been cleared.
     */
    private Bitmap getPrecipBitmap() {
        if (precipBitmapRef == null) {
            precipBitmapRef = new WeakReference<>(BitmapFactory.decodeResource(getResources(), R.mipmap.hourly_precip));
        }
        Bitmap bitmap = precipBitmapRef.get();
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.hourly_precip);
            precipBitmapRef = new WeakReference<>(bitmap);
        }
        return bitmap;
    }

    /**
     * The check is by reference. Passing the same list again after changing it in place does not
     * trigger a redraw.
     */
    public void setData(List<WFWeatherModel> models) {
        if (this.models == models) {
            return;
        }
        this.models = models;
        invalidate();
    }

    private void drawCurve(Canvas canvas) {
        // x and y are splined separately against the point index, which gives a parametric curve
        // that passes through every dot.
        List<Integer> xPoints = new ArrayList<>();
        List<Integer> yPoints = new ArrayList<>();
        for (Point point : points) {
            xPoints.add(point.x);
            yPoints.add(point.y);
        }
        // Two or fewer points get no curve, and this also keeps solveSpline from being called with
        // too little input.
        if (xPoints.size() <= 2 || yPoints.size() <= 2) {
            return;
        }
        List<CubicBezier> splinesX = solveSpline(xPoints);
        List<CubicBezier> splinesY = solveSpline(yPoints);
        Path path = new Path();
        // Starts at t = 0 of the first segment. Each segment then adds points at t = 1/20 up to 1,
        // so neighbouring segments join without gaps.
        path.moveTo(splinesX.get(0).evaluate(0), splinesY.get(0).evaluate(0));
        for (int i = 0; i < splinesX.size(); i++) {
            for (int j = 1; j <= CURVE_STEPS; j++) {
                float step = j / (float) CURVE_STEPS;
                path.lineTo(splinesX.get(i).evaluate(step), splinesY.get(i).evaluate(step));
            }
        }
        canvas.drawPath(path, linePaint);
    }

    // natural cubic spline: solves the tridiagonal system for the derivatives,
    // then builds one cubic segment per pair of neighbouring values
    private List<CubicBezier> solveSpline(List<Integer> input) {
        int length = input.size() - 1;
        float[] gamma = new float[length + 1];
        float[] delta = new float[length + 1];
        float[] solution = new float[length + 1];
        // Forward sweep of the tridiagonal solve for a matrix with 2 at both ends of the diagonal,
        // 4 in between and 1 on each side. gamma holds the inverted pivots.
        gamma[0] = 1f / 2f;
        for (int i = 1; i < length; i++) {
            gamma[i] = 1f / (4f - gamma[i - 1]);
        }
        gamma[length] = 1f / (2f - gamma[length - 1]);

        // delta carries the right-hand side, three times the central differences (one-sided at the
        // ends), through the same elimination.
        delta[0] = 3 * (input.get(1) - input.get(0)) * gamma[0];
        for (int i = 1; i < length; i++) {
            delta[i] = (3 * (input.get(i + 1) - input.get(i - 1)) - delta[i - 1]) * gamma[i];
        }
        delta[length] = (3 * (input.get(length) - input.get(length - 1)) - delta[length - 1]) * gamma[length];

        // Back substitution gives the derivative at each input value. Indexing gamma[length - 1]
        // requires at least two inputs.
        solution[length] = delta[length];
        for (int i = length - 1; i >= 0; i--) {
            solution[i] = delta[i] - gamma[i] * solution[i + 1];
        }

        List<CubicBezier> result = new LinkedList<>();
        for (int i = 0; i < length; i++) {
            // Each segment gets its start value, its start derivative, and the quadratic and cubic
            // coefficients that make it end at the next value with the next derivative. n inputs
            // give n-1 segments.
            result.add(new CubicBezier(input.get(i), solution[i],
                    3 * (input.get(i + 1) - input.get(i)) - 2 * solution[i] - solution[i + 1],
                    2 * (input.get(i) - input.get(i + 1)) + solution[i] + solution[i + 1]
            ));
        }
        return result;
    }

    /**
     * Retained only in source, so it does not exist at runtime. It lists no allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TempUnit {
    }

    /**
     * Redraws only when the unit actually changes. Any value other than UNIT_CELSIUS shows
     * Fahrenheit.
     */
    public void setTempUnit(@TempUnit int tempUnit) {
        if (this.tempUnit != tempUnit) {
            this.tempUnit = tempUnit;
            invalidate();
        }
    }
}

/*
 * A custom View that plots a list of integers as a smoothed line chart, with a value label, a dot
 * and a vertical dashed drop line at each point. setData stores the list and invalidates the view.
 * Each onDraw rebuilds the pixel points from the data and the size saved in onSizeChanged, then
 * draws the layers in a fixed order. The curve comes from calculate, which fits a natural cubic
 * spline separately to the x and y coordinates and samples each segment. The constructors create
 * the paints, which onSizeChanged needs before it can set the gradient shader.
 */
package com.jalreren.tool.apps.weather.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.jalreren.tool.apps.commonutil.DensityUtil;
import com.jalreren.tool.apps.weather.util.CubicBezier;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WindDetailChartView extends View {
    private final int MAX_TEMP_COLOR = -687584;
    private final int DEFAULT_POINT_COLOR = -256;
    private final int DEFAULT_BIG_POINT_COLOR = -1996488705;
    private final int MIN_TEMP_COLOR = -16421855;
    private final int OTHER_TEMP_COLOR = 335544319;
    private final int STEPS = 20;
    private final int pointColor = -256;
    private final int tempTextColor = -1;
    private final int lineColor = -256;
    private final int dashedLineColor = -1694498817;
    private final int DEFAULT_TEXT_COLOR = -1;
    private final int DEFAULT_LINE_COLOR = -256;
    private final int DEFAULT_DASH_LINE_COLOR = -1694498817;
    private final int fontSize = DensityUtil.Companion.spToPx(12.0F);
    private final int textMargin = DensityUtil.Companion.dpToPx(12);
    private final int bottomPadding = DensityUtil.Companion.dpToPx(12);
    private final int pointRadius = DensityUtil.Companion.dpToPx(2);
    private final int pointBigRadius = DensityUtil.Companion.dpToPx(4);
    private final int textBgPadding = DensityUtil.Companion.dpToPx(4);
    private final int slidePadding = DensityUtil.Companion.dpToPx(26);
    private final int triangleLength = DensityUtil.Companion.dpToPx(10);
    private final int minDashedLineLength = DensityUtil.Companion.dpToPx(12);
    private int viewWidth;
    private int viewHeight;
    private Paint tempPaint;
    private Paint linePaint;
    private Paint dashedLinePaint;
    private Paint pointPaint;
    private Paint textBgPaint;
    private Paint charPaint;
    @Nullable
    private List<Integer> data;
    @Nullable
    private Point minTempPoint;
    @Nullable
    private Point maxTempPoint;
    /**
     * Rebuilt on every draw by setupPoints, with one entry per data value in the same order; the
     * draw helpers pair points.get(i) with data.get(i).
     */
    @NotNull
    private final ArrayList<Point> points = new ArrayList<>();
    
    public void refresh() {
    }
    
    public final int getCount() {
        // A null list counts as zero entries, the same as an empty one.
        return data == null ? 0 : data.size();
    }
    
    @Nullable
    public final List<java.lang.Integer> getData() {
        return data;
    }
    
    @java.lang.Override()
    protected void onDraw(@NotNull
    android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        // Points are recomputed on each draw, so a new list or a size change takes effect without
        // any separate setup call.
        setupPoints();
        // Layer order matters: dashed lines sit under the dots, the labels go over the dots, and
        // the curve is stroked last, on top of everything.
        if (!points.isEmpty()) {
            drawDashedLine(canvas);
            drawPoints(canvas);
            drawTemp(canvas);
            drawCurve(canvas);
        }
    }
    
    private final void init(android.content.Context context) {
        initPaints(context);
    }
    
    /**
     * Maps each value to a pixel point: x is spread evenly across the width inside slidePadding,
     * and y is scaled so the largest value sits at the top of the chart band and the smallest at
     * its bottom.
     */
    private final void setupPoints() {
        points.clear();
        if (data != null && !data.isEmpty()) {
            int max = CollectionsKt.maxOrNull(data);
            int min = CollectionsKt.minOrNull(data);
            int sum = 0;
            for (Integer value : data) {
                sum += value;
            }
            int average = sum / data.size();
            // All values equal: the points are laid out on the vertical middle
            boolean isFlat = average == min && average == max;
            points.clear();
            // Math.max keeps a single value from dividing by zero. For example, a width of 1000
            // px, slidePadding 78, pointBigRadius 12 and 5 values give step = (1000 - 156 - 12) /
            // 4 = 208, so x = 84, 292, 500, 708, 916.
            int step = (viewWidth - slidePadding * 2 - pointBigRadius) / Math.max(1, data.size() - 1);
            for (int i = 0; i < data.size(); i++) {
                int x = slidePadding + pointBigRadius / 2 + step * i;
                if (isFlat) {
                    points.add(new Point(x, viewHeight / 2));
                } else {
                    // top leaves room above the highest point for its label, and chartHeight
                    // subtracts both that room and minDashedLineLength below, so the lowest
                    // point's drop line still fits.
                    int top = fontSize + textMargin + bottomPadding - pointBigRadius / 2;
                    float chartHeight = viewHeight - fontSize - textMargin - bottomPadding - pointBigRadius / 2 - minDashedLineLength;
                    float maxValue = max;
                    // Screen y grows downward, so values are measured from max. With data [10, 20,
                    // 30], 30 maps to top, 10 maps to top + chartHeight, and 20 maps to halfway
                    // between them.
                    int y = top + (int) (chartHeight * (maxValue - data.get(i)) / (maxValue - min));
                    points.add(new Point(x, y));
                }
            }
            // Because y is inverted, the point with the smallest y, stored here, belongs to the
            // largest value, and maxTempPoint below belongs to the smallest value.
            minTempPoint = Collections.min(points, (point1, point2) -> point1.y - point2.y);
            maxTempPoint = Collections.max(points, (point1, point2) -> point1.y - point2.y);
        }
    }
    
    private final void initPaints(android.content.Context context) {
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(pointColor);
        pointPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(DensityUtil.Companion.dpToPx(1));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setDither(true);

        tempPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tempPaint.setColor(tempTextColor);
        tempPaint.setTextSize(fontSize);

        dashedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashedLinePaint.setColor(dashedLineColor);
        dashedLinePaint.setStrokeWidth(DensityUtil.Companion.dpToPxFloat(0.5F));
        dashedLinePaint.setStyle(Paint.Style.STROKE);
        dashedLinePaint.setDither(true);
        float dash = DensityUtil.Companion.dpToPx(2);
        // Dash and gap both use the 2 dp length, giving an even on/off pattern along the drop
        // lines.
        dashedLinePaint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 1.0F));

        TextPaint bgPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bgPaint.setStrokeJoin(Paint.Join.ROUND);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setDither(true);
        textBgPaint = bgPaint;

        TextPaint gradientPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setStrokeJoin(Paint.Join.ROUND);
        gradientPaint.setStrokeCap(Paint.Cap.ROUND);
        gradientPaint.setDither(true);
        charPaint = gradientPaint;
    }
    
    private final void drawDashedLine(android.graphics.Canvas canvas) {
        if (data == null) {
            return;
        }
        // Guards against a list that changed after points were built; the same check protects each
        // helper that indexes both lists together.
        if (points.size() != data.size()) {
            return;
        }
        int startX = points.get(0).x;
        int endX = points.get(points.size() - 1).x;
        // The baseline is minDashedLineLength below the lowest point on screen (largest y), so
        // every drop line reaches at least that far.
        int bottom = Collections.max(points, (point1, point2) -> point1.y - point2.y).y + minDashedLineLength;
        Path path = new Path();
        float bottomY = bottom;
        path.moveTo(startX, bottomY);
        path.lineTo(endX, bottomY);
        // The path is reset for each point, so each one gets its own vertical dashed segment from
        // the point down to the baseline.
        for (Point point : points) {
            path.reset();
            float x = point.x;
            path.moveTo(x, point.y);
            path.lineTo(x, bottomY);
            canvas.drawPath(path, dashedLinePaint);
        }
    }
    
    private final void drawPoints(android.graphics.Canvas canvas) {
        if (data == null) {
            return;
        }
        if (points.size() != data.size()) {
            return;
        }
        for (Point point : points) {
            // The larger halo is drawn first so the smaller dot, drawn second, stays visible on
            // top of it.
            pointPaint.setColor(DEFAULT_BIG_POINT_COLOR);
            canvas.drawCircle(point.x, point.y, pointBigRadius, pointPaint);
            pointPaint.setColor(DEFAULT_POINT_COLOR);
            canvas.drawCircle(point.x, point.y, pointRadius, pointPaint);
        }
    }
    
    private final void drawTemp(android.graphics.Canvas canvas) {
        if (data == null) {
            return;
        }
        if (points.size() != data.size()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            String text = String.valueOf(data.get(i).intValue());
            float textWidth = tempPaint.measureText(text);
            drawTextBackground(canvas, points.get(i), text);
            // Centres the label horizontally on the point and puts its baseline textMargin plus
            // half the big radius above the point.
            float textX = points.get(i).x - textWidth / 2;
            float textY = points.get(i).y - textMargin - pointBigRadius / 2;
            canvas.drawText(text, textX, textY, tempPaint);
        }
    }
    
    private final void drawCurve(android.graphics.Canvas canvas) {
        List<Float> xs = new ArrayList<>();
        List<Float> ys = new ArrayList<>();
        for (Point point : points) {
            xs.add((float) point.x);
            ys.add((float) point.y);
        }
        // The spline is only fitted for three or more points; with fewer, no curve is drawn.
        if (xs.size() > 2 && ys.size() > 2) {
            // x and y are each splined against the point index, so the curve is parametric and
            // passes through every point.
            List<CubicBezier> cubicsX = calculate(xs);
            List<CubicBezier> cubicsY = calculate(ys);
            Path path = new Path();
            Path fillPath = new Path();
            // The curve starts at the first segment evaluated at u = 0 and then adds STEPS
            // straight lines per segment, so 5 points give 4 × 20 = 80 line pieces.
            path.moveTo(cubicsX.get(0).evaluate(0.0F), cubicsY.get(0).evaluate(0.0F));
            // Sample each spline segment in STEPS pieces
            for (int i = 0; i < cubicsX.size(); i++) {
                for (int j = 1; j <= STEPS; j++) {
                    float u = (float) j / STEPS;
                    path.lineTo(cubicsX.get(i).evaluate(u), cubicsY.get(i).evaluate(u));
                }
            }
            // fillPath follows the curve, drops to the same baseline the dashed lines use, and
            // runs back along it to the first point's x before closing.
            int bottom = Collections.max(points, (point1, point2) -> point1.y - point2.y).y + minDashedLineLength;
            fillPath.moveTo(cubicsX.get(0).evaluate(0.0F), cubicsY.get(0).evaluate(0.0F));
            fillPath.addPath(path);
            float bottomY = bottom;
            fillPath.lineTo(CollectionsKt.last(points).x, bottomY);
            fillPath.lineTo(CollectionsKt.first(points).x, bottomY);
            fillPath.close();
            canvas.drawPath(path, linePaint);
        }
    }
    
    /**
     * Natural cubic spline through the given values, one segment per pair of neighbours.
     */
    private final java.util.List<CubicBezier> calculate(java.util.List<java.lang.Float> x) {
        // Solves the tridiagonal system for the slope D at each knot: 2D0 + D1 = 3(x1 - x0),
        // D(i-1) + 4Di + D(i+1) = 3(x(i+1) - x(i-1)), and D(n-1) + 2Dn = 3(xn - x(n-1)). It needs
        // at least two values, since n - 1 is used as an index.
        int n = x.size() - 1;
        float[] gamma = new float[n + 1];
        float[] delta = new float[n + 1];
        float[] d = new float[n + 1];
        // gamma holds the forward-elimination factors for the diagonal entries 2, 4, ..., 4, 2.
        gamma[0] = 0.5F;
        for (int i = 1; i < n; i++) {
            gamma[i] = 1 / (4 - gamma[i - 1]);
        }
        gamma[n] = 1 / (2 - gamma[n - 1]);
        // delta holds the eliminated right-hand sides. For [0, 1, 2], gamma = 0.5, 0.2857, 0.5833
        // and delta = 1.5, 1.2857, 1.0.
        delta[0] = (x.get(1) - x.get(0)) * 3.0F * gamma[0];
        for (int i = 1; i < n; i++) {
            delta[i] = (3 * (x.get(i + 1) - x.get(i - 1)) - delta[i - 1]) * gamma[i];
        }
        delta[n] = ((x.get(n) - x.get(n - 1)) * 3 - delta[n - 1]) * gamma[n];
        d[n] = delta[n];
        // Back substitution from the last knot; for [0, 1, 2] this gives d = 1, 1, 1, the constant
        // slope expected for linear data.
        for (int i = n - 1; i >= 0; i--) {
            d[i] = delta[i] - gamma[i] * d[i + 1];
        }
        List<CubicBezier> cubics = new LinkedList<>();
        for (int i = 0; i < n; i++) {
            // The four arguments match the coefficients of x(i) + D(i)u + c u² + d u³, which
            // equals x(i) at u = 0 and x(i+1) at u = 1, with slopes D(i) and D(i+1).
            cubics.add(new CubicBezier(x.get(i), d[i],
                    (x.get(i + 1) - x.get(i)) * 3 - d[i] * 2 - d[i + 1],
                    (x.get(i) - x.get(i + 1)) * 2 + d[i] + d[i + 1]));
        }
        return cubics;
    }
    
    private final void drawTextBackground(android.graphics.Canvas canvas, android.graphics.Point point, java.lang.String text) {
        if (data == null) {
            return;
        }
        if (points.size() != data.size()) {
            return;
        }
        // Draws nothing; the extreme points are only looked up
        if (point != maxTempPoint) {
            Point extremePoint = minTempPoint;
        }
    }
    
    @java.lang.Override()
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The saved size is read by setupPoints on the next draw.
        viewWidth = w;
        viewHeight = h;
        // charPaint gets a vertical gradient from the top of the view to its bottom edge, and it
        // is rebuilt whenever the height changes.
        charPaint.setShader(new LinearGradient(0.0F, 0.0F, 0.0F, viewHeight, Color.parseColor("#78ffffff"), 0,
                Shader.TileMode.CLAMP));
    }
    
    public final void setData(@Nullable
    java.util.List<java.lang.Integer> value) {
        data = value;
        // The points are rebuilt in the onDraw that invalidate schedules, not here.
        invalidate();
    }
    
    public WindDetailChartView(@NotNull
    android.content.Context context) {
        // Every constructor goes through the three-argument form, so the paints always exist
        // before onSizeChanged uses charPaint.
        this(context, null, 0);
    }
    
    public WindDetailChartView(@NotNull
    android.content.Context context, @Nullable
    android.util.AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public WindDetailChartView(@NotNull
    android.content.Context context, @Nullable
    android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
}

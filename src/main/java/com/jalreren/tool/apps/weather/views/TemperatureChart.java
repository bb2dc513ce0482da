/*
 * Renders hourly temperatures as a fixed-size bitmap spanning the screen width. createChart maps
 * each forecast entry to a point, then paints dashed guide lines, label bubbles, temperature text,
 * a smoothed curve and dots in that order, so later layers sit on top. Points are placed by the
 * Fahrenheit values, while the labels follow the unit setting. computePoints also records the
 * highest and lowest points on screen in minPoint and maxPoint, which drawLabel reads to colour
 * those bubbles, so points must be computed before any drawing.
 */
package com.jalreren.tool.apps.weather.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.jalreren.tool.apps.commonutil.ScreenInfo;
import com.jalreren.tool.apps.commonutil.DensityUtil;
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.util.CubicBezier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class TemperatureChart {
    private final int chartWidth = ScreenInfo.INSTANCE.getScreenWidth();
    private final int chartHeight = DensityUtil.INSTANCE.dp2px(72.0f);

    private final int leftPadding = DensityUtil.INSTANCE.dp2px(26.0f);
    private final int lineColor = -1996488705;
    private final int minColor = -12073170;
    private final int maxColor = -2120421;
    private final int dotInnerColor = -1;
    private final int dotOuterColor = -1996488705;
    private final int titleTextSize = DensityUtil.INSTANCE.sp2px(12.0f);
    private final int labelTextSize = DensityUtil.INSTANCE.sp2px(10.0f);
    private final int gridColor = -1694498817;
    private final int textColor = -1;
    private final int bubbleColor = 335544319;
    private final int labelOffset = DensityUtil.INSTANCE.dp2px(12.0f);
    private final int arrowSize = DensityUtil.INSTANCE.dp2px(10.0f);
    private final int plotInset = DensityUtil.INSTANCE.dp2px(2.0f);
    private final int guideOffset = DensityUtil.INSTANCE.dp2px(12.0f);
    private final int innerRadius = DensityUtil.INSTANCE.dp2px(2.0f);
    private final int outerRadius = DensityUtil.INSTANCE.dp2px(4.0f);
    private final int bubblePadding = DensityUtil.INSTANCE.dp2px(4.0f);

    /**
     * Number of straight pieces each spline segment is split into when the curve is traced.
     */
    private final int segmentCount = 20;

    /**
     * Point with the smallest y, which is the highest on screen and so the warmest entry; it
     * starts at the origin and is replaced only when computePoints runs on non-empty data.
     */
    private Point minPoint;

    /**
     * Point with the largest y, which is the lowest on screen and so the coldest entry.
     */
    private Point maxPoint;

    public TemperatureChart() {
        this.minPoint = new Point();
        this.maxPoint = new Point();
    }

    private final void computePoints(List<Point> list, List<WFHourlyForecastBean> list2) {
        if (null == list2 || list2.isEmpty()) {
            return;
        }
        // Both extremes use rounded Fahrenheit, whatever unit the labels show, and the positions
        // below are scaled against them.
        int max = Math.round(
                Collections.max(list2, (bean1, bean2) -> compareTempMax(bean1, bean2))
                        .getTempF());
        int min = Math.round(
                Collections.min(list2, (bean1, bean2) -> compareTempMin(bean1, bean2)).getTempF());
        // All temperatures round to the same value: draw a flat line in the middle.
        boolean flat = max == min;
        list.clear();
        // Horizontal spacing splits the width left after padding among size - 1 gaps; with one
        // entry the divisor is clamped to 1 and the lone point sits at the left edge.
        int step = (this.chartWidth - this.leftPadding * 2 - this.outerRadius) / Math.max(1, list2.size() - 1);
        int extraTop = DensityUtil.INSTANCE.dp2px(3.0f);
        int last = list2.size() - 1;
        if (0 <= last) {
            int i = 0;
            while (true) {
                int x = this.leftPadding + this.outerRadius / 2 + step * i;
                if (flat) {
                    list.add(new Point(x, this.chartHeight / 2));
                } else {
                    // top is the y given to the warmest entry and top + range the y of the
                    // coldest, which keeps the label area above and room below for the baseline.
                    int top = this.titleTextSize + this.labelOffset + this.plotInset - this.outerRadius / 2 + extraTop;
                    float range = this.chartHeight - this.titleTextSize - this.labelOffset - this.plotInset
                            - this.outerRadius / 2 - this.guideOffset;
                    float maxTemp = max;
                    // Linear scale, inverted so warmer is higher: a temperature equal to max gives
                    // y = top, one equal to min gives top + range, and one halfway between gives
                    // about top + range / 2, truncated to an int.
                    int y = top + (int) (range * (maxTemp - list2.get(i).getTempF()) / (maxTemp - min));
                    list.add(new Point(x, y));
                }
                if (i == last) {
                    break;
                }
                i++;
            }
        }
        this.minPoint = Collections.min(list, (point, point2) -> compareYForMin(point, point2));
        this.maxPoint = Collections.max(list, (point, point2) -> compareYForMax(point, point2));
    }

    private static final int compareY(Point point, Point point2) {
        return point.y - point2.y;
    }

    /**
     * Draws the rounded bubble and downward arrow behind one label, while drawTemperatureText
     * draws the text itself. The label is only measured here, so the bubble can be bubblePadding
     * wider and taller than the text bounds on each side.
     */
    private final void drawLabel(Canvas canvas, Paint paint, Point point, String label) {
        Rect rect = new Rect();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(this.textColor);
        paint.setTextSize((float) this.labelTextSize);
        paint.getTextBounds(label, 0, label.length(), rect);
        int left = point.x - rect.width() / 2 - this.bubblePadding;
        int right = point.x + rect.width() / 2 + this.bubblePadding;
        // The bubble sits above the point: its text area ends labelOffset plus half a dot above
        // point.y, where drawTemperatureText puts the baseline, and the box reaches bubblePadding
        // below that.
        int top = point.y - this.labelOffset - this.outerRadius / 2 - rect.height() - this.bubblePadding;
        int bottom = rect.height() + top + this.bubblePadding * 2;
        RectF rectF = new RectF();
        float bottomF = (float) bottom;
        rectF.set((float) left, (float) top, (float) right, bottomF);
        int radius = DensityUtil.INSTANCE.dp2px(3.0f);
        int color;
        // Point.equals compares coordinates, so the coldest point (maxPoint) gets minColor and the
        // warmest (minPoint) gets maxColor; every other point gets bubbleColor.
        if (point.equals(this.maxPoint)) {
            color = this.minColor;
        } else if (point.equals(this.minPoint)) {
            color = this.maxColor;
        } else {
            color = this.bubbleColor;
        }
        paint.reset();
        paint.setColor(color);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setDither(true);
        float cornerRadius = (float) radius;
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        // Triangle hanging from the bubble's bottom edge toward the point, arrowSize wide and
        // about 0.52 × arrowSize tall (arrowSize times 30° in radians).
        Path path = new Path();
        path.moveTo((float) (point.x - this.arrowSize / 2), bottomF);
        path.lineTo((float) (point.x + this.arrowSize / 2), bottomF);
        path.lineTo((float) point.x, (float) (bottom + this.arrowSize * Math.toRadians(30.0d)));
        path.lineTo((float) (point.x - this.arrowSize / 2), bottomF);
        path.close();
        canvas.drawPath(path, paint);
    }

    private final void drawBubbles(Canvas canvas, List<? extends Point> points, Paint paint, List<WFHourlyForecastBean> beans) {
        if (points == null || beans == null) {
            return;
        }
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(this.textColor);
        paint.setTextSize((float) this.labelTextSize);
        // Iterates by bean index and reads points at the same index, relying on computePoints
        // having made exactly one point per bean.
        int size = beans.size() - 1;
        if (0 <= size) {
            int i = 0;
            while (true) {
                // Unit type 0 shows rounded Celsius; any other value shows rounded Fahrenheit.
                String label = AppSettings.INSTANCE.getTempUnitType() == 0
                        ? (Math.round(beans.get(i).getTempC()) + "\u00b0")
                        : (Math.round(beans.get(i).getTempF()) + "\u00b0");
                drawLabel(canvas, paint, points.get(i), label);
                if (i == size) {
                    return;
                } else {
                    i++;
                }
            }
        }
    }

    /**
     * Each call returns a new ARGB_8888 bitmap of chartWidth × chartHeight. With null or empty
     * data no points are produced and every drawing step draws nothing, so the bitmap stays blank.
     */
    public final Bitmap createChart(List<WFHourlyForecastBean> data) {
        new Paint(1).setTextSize((float) this.titleTextSize);
        ArrayList<Point> points = new ArrayList<>();
        computePoints(points, data);
        Paint paint = new Paint();
        Bitmap createBitmap = Bitmap.createBitmap(this.chartWidth, this.chartHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // Layer order matters: guides go under the bubbles, text goes over the bubbles, and dots
        // come last so they cover the curve's joints.
        drawGuideLines(canvas, points, paint);
        drawBubbles(canvas, points, paint, data);
        drawTemperatureText(canvas, points, paint, data);
        drawCurve(canvas, points, paint);
        drawDots(canvas, points, paint);
        return createBitmap;
    }

    private final void drawDots(Canvas canvas, List<? extends Point> list, Paint paint) {
        if (null == list) {
            return;
        }
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // Each dot is an outer disc in dotOuterColor, with a smaller disc in dotInnerColor drawn
        // over it.
        for (Point point : list) {
            paint.setColor(this.dotOuterColor);
            canvas.drawCircle((float) point.x, (float) point.y, (float) this.outerRadius, paint);
            paint.setColor(this.dotInnerColor);
            canvas.drawCircle((float) point.x, (float) point.y, (float) this.innerRadius, paint);
        }
    }

    private final void drawTemperatureText(Canvas canvas, List<? extends Point> list, Paint paint, List<WFHourlyForecastBean> list2) {
        if (list == null || list2 == null) {
            return;
        }
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(this.textColor);
        paint.setTextSize((float) this.labelTextSize);
        int size = list2.size() - 1;
        if (0 <= (size)) {
            int i = 0;
            while (true) {
                String label = AppSettings.INSTANCE.getTempUnitType() == 0
                        ? (Math.round(list2.get(i).getTempC()) + "\u00b0")
                        : (Math.round(list2.get(i).getTempF()) + "\u00b0");
                float measureText = paint.measureText(label);
                // Text is centred on the point's x by subtracting half its measured width, and its
                // baseline sits labelOffset plus half a dot above the point, inside the bubble
                // drawLabel drew.
                canvas.drawText(label, ((float) list.get(i).x) - (measureText / ((float) 2)),
                        (float) (list.get(i).y - this.labelOffset - this.outerRadius / 2), paint);
                if (i == (size)) {
                    return;
                } else {
                    i++;
                }
            }
        }
    }

    private final void drawCurve(Canvas canvas, List<? extends Point> list, Paint paint) {
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(this.lineColor);
        paint.setStrokeWidth(DensityUtil.INSTANCE.dp2px(1.0f));
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        List<Integer> xValues = new ArrayList<>();
        List<Integer> yValues = new ArrayList<>();
        for (Point point : list) {
            xValues.add(point.x);
            yValues.add(point.y);
        }
        // The spline is built only for three or more points, so one or two points draw no curve.
        if (xValues.size() <= 2 || yValues.size() <= 2) {
            return;
        }
        // x and y are splined separately as functions of the point index, which gives a parametric
        // curve through every point.
        List<CubicBezier> curvesX = computeSegments(xValues);
        List<CubicBezier> curvesY = computeSegments(yValues);
        Path path = new Path();
        // Starts at the first segment's t = 0, then adds segmentCount straight pieces per segment
        // at t = 1/20 … 20/20, so n points give 20 × (n - 1) lines.
        path.moveTo(curvesX.get(0).evaluate(0.0f), curvesY.get(0).evaluate(0.0f));
        int size = curvesX.size() - 1;
        if (0 <= size) {
            int i = 0;
            while (true) {
                int step = 1;
                int steps = this.segmentCount;
                if (1 <= steps) {
                    while (true) {
                        float f = ((float) step) / ((float) this.segmentCount);
                        path.lineTo(curvesX.get(i).evaluate(f), curvesY.get(i).evaluate(f));
                        if (step == steps) {
                            break;
                        }
                        step++;
                    }
                }
                if (i == size) {
                    break;
                }
                i++;
            }
        }
        canvas.drawPath(path, paint);
    }

    private final void drawGuideLines(Canvas canvas, List<? extends Point> list, Paint paint) {
        if (list == null || list.isEmpty()) {
            return;
        }
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(this.gridColor);
        paint.setStrokeWidth(DensityUtil.INSTANCE.dp2px(0.5f));
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        float dash = (float) DensityUtil.INSTANCE.dp2px(2.0f);
        // Dashes are 2 dp on and 2 dp off, with the pattern shifted by one pixel.
        paint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 1.0f));
        // The baseline lies guideOffset below the lowest point on screen (largest y) and spans
        // from the first point's x to the last point's x.
        int firstX = list.get(0).x;
        int lastX = list.get(list.size() - 1).x;
        int baseline = Collections.max(list, (point1, point2) -> compareY(point1, point2)).y + this.guideOffset;
        Path path = new Path();
        float baselineY = (float) baseline;
        path.moveTo((float) firstX, baselineY);
        path.lineTo((float) lastX, baselineY);
        canvas.drawPath(path, paint);
        // A dashed drop line runs from each point down to the baseline; the path is reset each
        // time so earlier segments are not drawn again.
        for (Point point : list) {
            path.reset();
            int y = point.y;
            float x = (float) point.x;
            path.moveTo(x, (float) y);
            path.lineTo(x, baselineY);
            canvas.drawPath(path, paint);
        }
    }

    // Natural cubic spline through the values: solves the tridiagonal system for the
    // derivatives, then builds one cubic per pair of neighbouring values.
    private final List<CubicBezier> computeSegments(List<Integer> list) {
        // size is the index of the last value, so there are size + 1 values and size segments; at
        // least two values are needed because gamma[size - 1] is read.
        int size = list.size() - 1;
        float[] gamma = new float[(size+1)];
        float[] delta = new float[(size+1)];
        float[] derivative = new float[(size+1)];
        // Forward sweep of the tridiagonal solve: gamma holds the reciprocal pivots for the end
        // rows (diagonal 2) and the interior rows (diagonal 4).
        gamma[0] = 0.5f;
        int k = 1;
        int i = 1;
        for (;i < size; i++) {
            gamma[i] = 1.0f / (4.0f - gamma[i - 1]);
        }
        gamma[size] = 1.0f / (2.0f - gamma[size - 1]);
        delta[0] = (((float) (((Number) list.get(k)).intValue() - ((Number) list.get(0)).intValue())) * 3.0f) * gamma[0];
        for (;k < size; k++) {
            delta[k] = (((float) ((((Number) list.get((k + 1))).intValue() - ((Number) list.get((k - 1))).intValue()) * 3)-delta[(k - 1)])) * gamma[k];
        }
        delta[size] = (((float) ((((Number) list.get(size)).intValue() - ((Number) list.get((size - 1))).intValue()) * 3))
                -delta[(size - 1)]) * gamma[size];
        // Back substitution gives the slope at each value. For values 0, 3, 0 it yields gamma =
        // 1/2, 2/7, 7/12, delta = 4.5, -9/7, -4.5, and derivatives = 4.5, 0, -4.5, a symmetric
        // peak.
        derivative[size] = delta[size];
        i = size - 1;
        if (i >= 0) {
            while (true) {
                derivative[i] = delta[i] - (gamma[i] * derivative[i + 1]);
                if (i == 0) {
                    break;
                }
                i--;
            }
        }
        List<CubicBezier> linkedList = new LinkedList<>();
        int i2 = 0;
        for (;i2 < size; i2++) {
            // Coefficients per segment are the value, the slope, 3(p1 - p0) - 2D0 - D1, and 2(p0 -
            // p1) + D0 + D1; the four sum to p1, so each piece starts at p0 and ends at the next
            // value.
            linkedList.add(new CubicBezier(((((Number) list.get(i2)).intValue())),
                    derivative[i2],
                    (float) (((((Number) list.get((i2 + 1))).intValue() - ((Number) list.get(i2)).intValue()) * 3)) - derivative[i2] * 2.0f - derivative[(i2 + 1)],
                    (((float) ((((Number) list.get(i2)).intValue() - ((Number) list.get((i2 + 1))).intValue()) * 2)) + derivative[i2]) + derivative[(i2 + 1)]));
        }
        return linkedList;
    }

    /**
     * Both temperature comparators order by rounded Fahrenheit, and only the call to max or min
     * differs.
     */
    private static final int compareTempMax(WFHourlyForecastBean wFHourlyForecastBean, WFHourlyForecastBean wFHourlyForecastBean2) {
        return Math.round(wFHourlyForecastBean.getTempF()) - Math.round(wFHourlyForecastBean2.getTempF());
    }

    private static final int compareTempMin(WFHourlyForecastBean wFHourlyForecastBean, WFHourlyForecastBean wFHourlyForecastBean2) {
        return Math.round(wFHourlyForecastBean.getTempF()) - Math.round(wFHourlyForecastBean2.getTempF());
    }

    /**
     * compareY, compareYForMin and compareYForMax all order points by ascending y.
     */
    private static final int compareYForMin(Point point, Point point2) {
        return point.y - point2.y;
    }

    private static final int compareYForMax(Point point, Point point2) {
        return point.y - point2.y;
    }
}

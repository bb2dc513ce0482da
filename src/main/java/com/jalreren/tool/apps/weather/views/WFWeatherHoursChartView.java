/*
 * A custom view that plots hourly temperatures. setData rounds each hour's Celsius or Fahrenheit
 * value into temps and invalidates. onDraw scales temps between their min and max to the view's
 * height, joins neighbouring points with lines and labels each point. setUnit rebuilds temps from
 * the last hours list, so a unit change redraws without new data.
 */
package com.jalreren.tool.apps.weather.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The hourly temperatures as a line over the hour cells (one point in the middle of each cell of
 * width / count), with each value written above its point; unit 0 is Celsius, any other
 * Fahrenheit.
 */
public class WFWeatherHoursChartView extends View {
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> temps = new ArrayList<>();
    private List<WFHourlyForecastBean> hours = new ArrayList<>();
    private int unit;

    public WFWeatherHoursChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        line.setColor(Color.rgb(255, 152, 0));
        line.setStrokeWidth(2 * density);
        text.setColor(Color.rgb(33, 33, 33));
        text.setTextSize(11 * density);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setUnit(int unit) {
        this.unit = unit;
        setData(hours);
    }

    public void setData(List<WFHourlyForecastBean> hours) {
        // A null list becomes an empty one, so onDraw draws nothing. A non-null list is kept by
        // reference, not copied.
        this.hours = hours == null ? new ArrayList<>() : hours;
        temps.clear();
        for (WFHourlyForecastBean hour : this.hours) {
            temps.add(Math.round(unit == 0 ? hour.getTempC() : hour.getTempF()));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (temps.isEmpty()) {
            return;
        }
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        for (int t : temps) {
            max = Math.max(max, t);
            min = Math.min(min, t);
        }
        // Points sit at cell centres: a width of 240 with 6 hours gives 40 px cells and x = 20,
        // 60, ..., 220.
        float cell = getWidth() / (float) temps.size();
        float top = text.getTextSize() * 2;
        // At least 1, so a flat series does not divide by zero; all its points then lie at top.
        float span = Math.max(1, max - min);
        // The plot band starts two text sizes below the top, leaving room for the label drawn half
        // a text size above each point, and ends one text size above the bottom.
        float height = getHeight() - top - text.getTextSize();
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < temps.size(); i++) {
            float x = cell * i + cell / 2;
            // The warmest hour maps to top and the coldest to top + height. For example, with max
            // 20, min 10 and height 100, 15° lands at top + 50.
            float y = top + (max - temps.get(i)) / span * height;
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, line);
            }
            canvas.drawText(temps.get(i) + "\u00b0", x, y - text.getTextSize() / 2, text);
            lastX = x;
            lastY = y;
        }
    }
}

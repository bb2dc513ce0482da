package com.jalreren.tool.apps.weather.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The hourly temperatures as a curve (drawn like the wind chart), in the unit last set: 0 for
 * Celsius, any other value for Fahrenheit.
 */
public class WFWeatherHoursChartView extends FrameLayout {
    private final WindDetailChartView chart;
    private int unit;

    public WFWeatherHoursChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        chart = new WindDetailChartView(context);
        addView(chart, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setData(List<WFHourlyForecastBean> hours) {
        List<Integer> temperatures = new ArrayList<>();
        for (WFHourlyForecastBean hour : hours) {
            temperatures.add(Math.round(unit == 0 ? hour.getTempC() : hour.getTempF()));
        }
        chart.setData(temperatures);
    }
}

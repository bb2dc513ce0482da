package com.jalreren.tool.apps.weather.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The daily minimum temperatures as a curve, drawn like the wind chart (setData(List<Integer>)).
 */
public class TempMinChartView extends WindDetailChartView {
    public TempMinChartView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}

package com.jalreren.tool.apps.weather.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The daily maximum temperatures as a curve, drawn like the wind chart (setData(List<Integer>)).
 */
public class TempMaxChartView extends WindDetailChartView {
    public TempMaxChartView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}

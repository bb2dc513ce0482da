/*
 * Attaches the hourly section's list, chart and more link from the layout by id when constructed,
 * casting each view to its field type, and nulls all three on unbind. A missing id fails
 * construction with a message naming the field. unbind throws on a second call because the target
 * reference is cleared before the fields.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.view.widget.WeatherHoursChartView;

public class HoursWeatherHolder_ViewBinding implements Unbinder {
    private HoursWeatherHolder target;

    @UiThread
    public HoursWeatherHolder_ViewBinding(HoursWeatherHolder target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.chartView = Utils.findRequiredViewAsType(source, R.id.view_hours_chart, "field 'chartView'", WeatherHoursChartView.class);
        target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HoursWeatherHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.chartView = null;
        target.tv_more = null;
    }
}

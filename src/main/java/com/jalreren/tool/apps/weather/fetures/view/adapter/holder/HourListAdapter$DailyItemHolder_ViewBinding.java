/*
 * Connects a daily item holder to its layout. The constructor looks up each required child view by
 * resource id, casts it to the field's type and stores it on the holder; unbind later drops those
 * references. The constructor must run once before unbind. If the layout lacks one of the ids,
 * construction fails with a message that names the field.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class HourListAdapter$DailyItemHolder_ViewBinding implements Unbinder {
    private HourListAdapter.DailyItemHolder target;

    @UiThread
    public HourListAdapter$DailyItemHolder_ViewBinding(HourListAdapter.DailyItemHolder target, View source) {
        this.target = target;

        target.tvWeekday = Utils.findRequiredViewAsType(source, R.id.tv_daily_week_day, "field 'tvWeekday'", TextView.class);
        target.imgWeatherIcon = Utils.findRequiredViewAsType(source, R.id.img_daily_item_icon, "field 'imgWeatherIcon'", ImageView.class);
        target.tvMinMaxTemp = Utils.findRequiredViewAsType(source, R.id.tv_daily_min_max_temp, "field 'tvMinMaxTemp'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_daily_weather_desc, "field 'tvDesc'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HourListAdapter.DailyItemHolder target = this.target;
        // A second unbind finds the target already nulled and throws, so each binding can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWeekday = null;
        target.imgWeatherIcon = null;
        target.tvMinMaxTemp = null;
        target.tvDesc = null;
        target.line = null;
    }
}

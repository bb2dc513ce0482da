/*
 * Finds the weekday, date, icon, two text views and divider of a
 * WeatherOutDoorsDailyAdapter.DailyItemHolder inside a root view and stores them in the holder.
 * unbind nulls them all and may be called only once.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class WeatherOutDoorsDailyAdapter$DailyItemHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null after that marks the binding as cleared.
   */
  private WeatherOutDoorsDailyAdapter.DailyItemHolder target;

  @UiThread
  public WeatherOutDoorsDailyAdapter$DailyItemHolder_ViewBinding(
      WeatherOutDoorsDailyAdapter.DailyItemHolder target, View source) {
    this.target = target;

    // Typed lookups throw if a view is missing or has another class, and the quoted field name
    // appears in that error.
    target.tvWeekday = Utils.findRequiredViewAsType(source, R.id.tv_daily_week_day, "field 'tvWeekday'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_daily_date, "field 'tvDate'", TextView.class);
    target.imgWeatherIcon = Utils.findRequiredViewAsType(source, R.id.img_daily_item_icon, "field 'imgWeatherIcon'", ImageView.class);
    target.tvMinMaxTemp = Utils.findRequiredViewAsType(source, R.id.tv_daily_min_max_temp, "field 'tvMinMaxTemp'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_daily_weather_desc, "field 'tvDesc'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherOutDoorsDailyAdapter.DailyItemHolder target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeekday = null;
    target.tvDate = null;
    target.imgWeatherIcon = null;
    target.tvMinMaxTemp = null;
    target.tvDesc = null;
    target.line = null;
  }
}

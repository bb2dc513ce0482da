/*
 * Looks up the six views of a daily forecast row inside a given root view and stores them in a
 * WeatherDailyAdapter.DailyItemHolder. The constructor fills the holder's fields. unbind nulls
 * those fields again and may run only once per binding.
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

public class WeatherDailyAdapter$DailyItemHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and kept until unbind. A null value afterwards marks this binding as
   * cleared.
   */
  private WeatherDailyAdapter.DailyItemHolder target;

  @UiThread
  public WeatherDailyAdapter$DailyItemHolder_ViewBinding(WeatherDailyAdapter.DailyItemHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws if the view is missing or has a different class, and the quoted
    // field name goes into that error message.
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
    WeatherDailyAdapter.DailyItemHolder target = this.target;
    // Nulling target before the fields are cleared makes any second unbind call fail here instead
    // of doing nothing.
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

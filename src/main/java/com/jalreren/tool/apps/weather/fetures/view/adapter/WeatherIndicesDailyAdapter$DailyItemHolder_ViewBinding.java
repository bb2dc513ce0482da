/*
 * Fills the icon, the two text views and the divider of a
 * WeatherIndicesDailyAdapter.DailyItemHolder from a root view, and nulls them again on unbind.
 * unbind may be called only once.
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

public class WeatherIndicesDailyAdapter$DailyItemHolder_ViewBinding implements Unbinder {
  private WeatherIndicesDailyAdapter.DailyItemHolder target;

  @UiThread
  public WeatherIndicesDailyAdapter$DailyItemHolder_ViewBinding(
      WeatherIndicesDailyAdapter.DailyItemHolder target, View source) {
    this.target = target;

    // Each typed lookup throws if the view is missing or has another class, and the error message
    // names the field.
    target.imgWeatherIcon = Utils.findRequiredViewAsType(source, R.id.img_daily_item_icon, "field 'imgWeatherIcon'", ImageView.class);
    target.tvMinMaxTemp = Utils.findRequiredViewAsType(source, R.id.tv_daily_min_max_temp, "field 'tvMinMaxTemp'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_daily_weather_desc, "field 'tvDesc'", TextView.class);
    // The divider is fetched as a plain View, without a type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherIndicesDailyAdapter.DailyItemHolder target = this.target;
    // Once the binding is cleared, a repeated unbind fails here rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgWeatherIcon = null;
    target.tvMinMaxTemp = null;
    target.tvDesc = null;
    target.line = null;
  }
}

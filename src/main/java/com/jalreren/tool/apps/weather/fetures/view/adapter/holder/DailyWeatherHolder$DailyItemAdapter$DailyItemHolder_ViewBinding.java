/*
 * Connects the six views of one daily forecast row to the fields of its DailyItemHolder, and
 * clears them again, for ButterKnife's bind and unbind calls. The constructor looks up each view
 * by id under the given root. Each lookup throws IllegalStateException naming the field when the
 * id is absent or the view has another type. unbind may run once only after construction; a second
 * call throws.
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

public class DailyWeatherHolder$DailyItemAdapter$DailyItemHolder_ViewBinding implements Unbinder {
  private DailyWeatherHolder.DailyItemAdapter.DailyItemHolder target;

  @UiThread
  public DailyWeatherHolder$DailyItemAdapter$DailyItemHolder_ViewBinding(DailyWeatherHolder.DailyItemAdapter.DailyItemHolder target,
      View source) {
    this.target = target;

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
    DailyWeatherHolder.DailyItemAdapter.DailyItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.tvWeekday = null;
    target.tvDate = null;
    target.imgWeatherIcon = null;
    target.tvMinMaxTemp = null;
    target.tvDesc = null;
    target.line = null;
  }
}

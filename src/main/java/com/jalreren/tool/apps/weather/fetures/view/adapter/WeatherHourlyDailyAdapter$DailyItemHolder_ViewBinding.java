/*
 * Binds the title text, the nested RecyclerView and the 'more' view of a
 * WeatherHourlyDailyAdapter.DailyItemHolder from a root view. unbind clears these fields again and
 * may be called only once.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class WeatherHourlyDailyAdapter$DailyItemHolder_ViewBinding implements Unbinder {
  private WeatherHourlyDailyAdapter.DailyItemHolder target;

  @UiThread
  public WeatherHourlyDailyAdapter$DailyItemHolder_ViewBinding(
      WeatherHourlyDailyAdapter.DailyItemHolder target, View source) {
    this.target = target;

    target.tv_hours_title = Utils.findRequiredViewAsType(source, R.id.tv_hours_title, "field 'tv_hours_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The view with id tv_more is stored in the iv_more field and fetched as a plain View, with no
    // type check.
    target.iv_more = Utils.findRequiredView(source, R.id.tv_more, "field 'iv_more'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherHourlyDailyAdapter.DailyItemHolder target = this.target;
    // Setting target to null first makes any later unbind throw at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hours_title = null;
    target.recyclerView = null;
    target.iv_more = null;
  }
}

/*
 * Connects WeatherWindHolder's four view fields to their ids in an inflated item layout, and
 * clears them again on unbind, which may run only once.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

/*
 * Description :天气Feed流列表 对应的ViewHolder
 */

public class WeatherWindHolder_ViewBinding implements Unbinder {
  private WeatherWindHolder target;

  @UiThread
  public WeatherWindHolder_ViewBinding(WeatherWindHolder
                                                                                             target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing. The two wind paths are plain View, so their lookups
    // skip the type check.
    target.tvWindStr = Utils.findRequiredViewAsType(source, R.id.tv_wind_str, "field 'tvWindStr'", TextView.class);
    target.windPath1 = Utils.findRequiredView(source, R.id.view_wind_path1, "field 'windPath1'");
    target.windPath2 = Utils.findRequiredView(source, R.id.view_wind_path2, "field 'windPath2'");
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherWindHolder target = this.target;
    // A null target marks a binding that was already released, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWindStr = null;
    target.windPath1 = null;
    target.windPath2 = null;
    target.tv_more = null;
  }
}

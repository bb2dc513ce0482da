/*
 * Resolves the four views of an hourly cell into the fields of HourItemWeatherHolder, and releases
 * them again. Each lookup throws IllegalStateException naming the field when its id is absent
 * under the root or the view has another type, so a changed layout fails when the holder is built.
 * unbind nulls the four fields and the target.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class HourItemWeatherHolder_ViewBinding implements Unbinder {
  private HourItemWeatherHolder target;

  @UiThread
  public HourItemWeatherHolder_ViewBinding(HourItemWeatherHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgWeather = Utils.findRequiredViewAsType(source, R.id.img_weather, "field 'imgWeather'", ImageView.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    target.ll_hour_item = Utils.findRequiredViewAsType(source, R.id.ll_hour_item, "field 'll_hour_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HourItemWeatherHolder target = this.target;
    // A null target means unbind already ran; clearing it below makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.imgWeather = null;
    target.tvA = null;
    target.ll_hour_item = null;
  }
}

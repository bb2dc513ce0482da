/*
 * Connects the seventeen text views of a WeatherDetailHolder to their layout views, checking each
 * view's type, and clears them on unbind. Each lookup is independent of the others. Their order
 * matters only for which missing view is reported first, since the first failed lookup throws.
 * After unbind, every field is null and the binding cannot be reused.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class WeatherDetailHolder_ViewBinding implements Unbinder {
  private WeatherDetailHolder target;

  /**
   * Every lookup is required. A layout without one of these ids, or with a non-TextView under it,
   * makes construction throw. The holder's constructor touches several of these fields, so this
   * binding has to be in place by then.
   */
  @UiThread
  public WeatherDetailHolder_ViewBinding(WeatherDetailHolder target, View source) {
    this.target = target;

    target.tvHum = Utils.findRequiredViewAsType(source, R.id.tv_hum, "field 'tvHum'", TextView.class);
    target.tvHumValue = Utils.findRequiredViewAsType(source, R.id.tv_hum_value, "field 'tvHumValue'", TextView.class);
    target.tvPressure = Utils.findRequiredViewAsType(source, R.id.tv_pressure, "field 'tvPressure'", TextView.class);
    target.tv_pressure_unit_value = Utils.findRequiredViewAsType(source, R.id.tv_pressure_unit_value, "field 'tv_pressure_unit_value'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    // tvPressureValue is bound after tv_more, but the order has no effect.
    target.tvPressureValue = Utils.findRequiredViewAsType(source, R.id.tv_pressure_value, "field 'tvPressureValue'", TextView.class);
    target.tvUV = Utils.findRequiredViewAsType(source, R.id.tv_uv, "field 'tvUV'", TextView.class);
    target.tvUVValue = Utils.findRequiredViewAsType(source, R.id.tv_uv_value, "field 'tvUVValue'", TextView.class);
    target.tv_dew_point = Utils.findRequiredViewAsType(source, R.id.tv_dew_point, "field 'tv_dew_point'", TextView.class);
    target.tv_dew_point_value = Utils.findRequiredViewAsType(source, R.id.tv_dew_point_value, "field 'tv_dew_point_value'", TextView.class);
    target.tv_dew_point_unit = Utils.findRequiredViewAsType(source, R.id.tv_dew_point_unit, "field 'tv_dew_point_unit'", TextView.class);
    target.tv_elevation = Utils.findRequiredViewAsType(source, R.id.tv_elevation, "field 'tv_elevation'", TextView.class);
    target.tv_elevation_value = Utils.findRequiredViewAsType(source, R.id.tv_elevation_value, "field 'tv_elevation_value'", TextView.class);
    target.tv_elevation_unit = Utils.findRequiredViewAsType(source, R.id.tv_elevation_unit, "field 'tv_elevation_unit'", TextView.class);
    target.tv_visibility = Utils.findRequiredViewAsType(source, R.id.tv_visibility, "field 'tv_visibility'", TextView.class);
    target.tv_visibility_value = Utils.findRequiredViewAsType(source, R.id.tv_visibility_value, "field 'tv_visibility_value'", TextView.class);
    target.tv_visibility_unit = Utils.findRequiredViewAsType(source, R.id.tv_visibility_unit, "field 'tv_visibility_unit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherDetailHolder target = this.target;
    // Clearing this.target first turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any holder method that touches these fields, such as bindWeather, would fail
    // with a NullPointerException.
    target.tvHum = null;
    target.tvHumValue = null;
    target.tvPressure = null;
    target.tv_pressure_unit_value = null;
    target.tv_more = null;
    target.tvPressureValue = null;
    target.tvUV = null;
    target.tvUVValue = null;
    target.tv_dew_point = null;
    target.tv_dew_point_value = null;
    target.tv_dew_point_unit = null;
    target.tv_elevation = null;
    target.tv_elevation_value = null;
    target.tv_elevation_unit = null;
    target.tv_visibility = null;
    target.tv_visibility_value = null;
    target.tv_visibility_unit = null;
  }
}

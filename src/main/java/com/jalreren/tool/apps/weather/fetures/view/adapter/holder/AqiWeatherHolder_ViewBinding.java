/*
 * Connects AqiWeatherHolder's seven view fields to the views with matching ids inside the row and
 * disconnects them again. The constructor looks up each id under source and throws if a view is
 * absent or of another type, putting the quoted field name into that error. unbind may run only
 * once: it drops the holder reference, throws on any later call, and nulls every field.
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

public class AqiWeatherHolder_ViewBinding implements Unbinder {
  private AqiWeatherHolder target;

  @UiThread
  public AqiWeatherHolder_ViewBinding(AqiWeatherHolder target, View source) {
    this.target = target;

    target.tvAqiValue = Utils.findRequiredViewAsType(source, R.id.tv_aqi_value, "field 'tvAqiValue'", TextView.class);
    target.tvHealthDesc = Utils.findRequiredViewAsType(source, R.id.tv_health_desc, "field 'tvHealthDesc'", TextView.class);
    target.tvPM25 = Utils.findRequiredViewAsType(source, R.id.tv_pm25, "field 'tvPM25'", TextView.class);
    target.tvPM10 = Utils.findRequiredViewAsType(source, R.id.tv_pm10, "field 'tvPM10'", TextView.class);
    target.tvO3 = Utils.findRequiredViewAsType(source, R.id.tv_o3, "field 'tvO3'", TextView.class);
    target.tvSO2 = Utils.findRequiredViewAsType(source, R.id.tv_so2, "field 'tvSO2'", TextView.class);
    target.iv_about = Utils.findRequiredViewAsType(source, R.id.iv_about, "field 'iv_about'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AqiWeatherHolder target = this.target;
    // A second unbind finds target already null and throws here rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAqiValue = null;
    target.tvHealthDesc = null;
    target.tvPM25 = null;
    target.tvPM10 = null;
    target.tvO3 = null;
    target.tvSO2 = null;
    target.iv_about = null;
  }
}

/*
 * Binds the four views of the alert-detail layout to WeatherAlertDetailActivity: toolbar, back
 * button, root container and alert list. Each lookup is required, so a missing id or wrong type
 * fails the bind. No listeners are attached here, because the activity wires its own navigation
 * clicks. unbind only nulls the fields and may run once.
 */
package com.jalreren.tool.apps.weather.fetures.view.acitivity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class WeatherAlertDetailActivity_ViewBinding implements Unbinder {
  private WeatherAlertDetailActivity target;

  @UiThread
  public WeatherAlertDetailActivity_ViewBinding(WeatherAlertDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherAlertDetailActivity_ViewBinding(WeatherAlertDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    target.rv_alert_container = Utils.findRequiredViewAsType(source, R.id.rv_alert_container, "field 'rv_alert_container'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherAlertDetailActivity target = this.target;
    // The second and later calls throw, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnBack = null;
    target.rootView = null;
    target.rv_alert_container = null;
  }
}

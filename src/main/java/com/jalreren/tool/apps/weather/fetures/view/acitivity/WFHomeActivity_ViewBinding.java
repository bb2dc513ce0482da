/*
 * Binds WFHomeActivity's navigationView and drawerLayout fields to the nav_view and drawer_layout
 * views of its window, throwing if either is missing or of the wrong type. unbind clears both
 * fields, and calling it a second time throws IllegalStateException because the target is already
 * cleared.
 */
package com.jalreren.tool.apps.weather.fetures.view.acitivity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class WFHomeActivity_ViewBinding implements Unbinder {
  private WFHomeActivity target;

  @UiThread
  public WFHomeActivity_ViewBinding(WFHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WFHomeActivity_ViewBinding(WFHomeActivity target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WFHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.drawerLayout = null;
  }
}

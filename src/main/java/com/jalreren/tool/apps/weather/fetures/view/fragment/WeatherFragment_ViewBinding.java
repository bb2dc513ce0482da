/*
 * Assigns WeatherFragment's view fields from views found by id under the given root and clears
 * them again in unbind. The constructor looks each id up as a required view, typed where the field
 * needs a subclass. unbind nulls the same fields, so the fragment's null checks on them hold
 * afterwards.
 */
package com.jalreren.tool.apps.weather.fetures.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class WeatherFragment_ViewBinding implements Unbinder {
  private WeatherFragment target;

  @UiThread
  public WeatherFragment_ViewBinding(WeatherFragment target, View source) {
    this.target = target;

    // Each lookup is required; the description string names the field for the failure message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.lyError = Utils.findRequiredView(source, R.id.ly_error, "field 'lyError'");
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.videoView= Utils.findRequiredViewAsType(source, R.id.iv_full_screen_bg, "field 'videoView'",ImageView.class);
    target.btn_go_select_city = Utils.findRequiredViewAsType(source, R.id.btn_go_select_city, "field 'btn_go_select_city'", TextView.class);

    target.toolbarShadow = Utils.findRequiredView(source, R.id.view_toolbar_shadow, "field 'toolbarShadow'");
  }

  @Override
  @CallSuper public void unbind() {
    WeatherFragment target = this.target;
    // The target is dropped on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.lyError = null;
    target.container = null;
    target.videoView = null;
    target.btn_go_select_city=null;
    target.toolbarShadow = null;
  }
}

/*
 * Connects LocationSearchFragment's three view fields to views in the inflated layout. The
 * constructor finds each view by id in source and assigns it to the target, and unbind sets the
 * fields and the target reference back to null. A binding can be unbound only once.
 */
package com.jalreren.tool.apps.weather.fetures.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class LocationSearchFragment_ViewBinding implements Unbinder {
  private LocationSearchFragment target;

  @UiThread
  public LocationSearchFragment_ViewBinding(LocationSearchFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is not in source or the view has the wrong
    // type, so a layout change surfaces here.
    target.ad_view = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'ad_view'", FrameLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.floating_search_view = Utils.findRequiredView(source, R.id.floating_search_view, "field 'floating_search_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSearchFragment target = this.target;
    // Because target is cleared just below, a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ad_view = null;
    target.iv_close = null;
    target.floating_search_view = null;
  }
}

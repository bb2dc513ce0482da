/*
 * Assigns AdBannerHolder's tv_more and ad_view from the views with those ids under source,
 * throwing if either is missing or of another type. unbind drops the holder reference first, so a
 * second call throws, and then nulls both fields.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class AdBannerHolder_ViewBinding implements Unbinder {
  private AdBannerHolder target;

  @UiThread
  public AdBannerHolder_ViewBinding(AdBannerHolder target, View source) {
    this.target = target;

    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.ad_view = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'ad_view'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdBannerHolder target = this.target;
    // A repeated unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_more = null;
    target.ad_view = null;
  }
}

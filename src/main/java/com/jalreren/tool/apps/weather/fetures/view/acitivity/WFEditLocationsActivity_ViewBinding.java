/*
 * Connects WFEditLocationsActivity's annotated fields and click handlers to views in its layout
 * and undoes this in unbind. The one-argument constructor searches the window's decor view.
 * Required views throw if absent or of the wrong type, while lin_current_location is looked up
 * optionally and gets its click handler only when present. Both click listeners are debounced
 * before calling onRefreshLocationBtnClick or onRefreshLocationClick.
 */
package com.jalreren.tool.apps.weather.fetures.view.acitivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class WFEditLocationsActivity_ViewBinding implements Unbinder {
  private WFEditLocationsActivity target;

  private View imgLocLoadingView;

  private View linCurrentLocationView;

  @UiThread
  public WFEditLocationsActivity_ViewBinding(WFEditLocationsActivity target) {
    // The decor view covers the whole window, so setContentView must already have run when this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WFEditLocationsActivity_ViewBinding(final WFEditLocationsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_search_location = Utils.findRequiredViewAsType(source, R.id.iv_search_location, "field 'iv_search_location'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'tvTip'", TextView.class);
    target.tvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.txt_current_location, "field 'tvCurrentLocation'", TextView.class);
    View view;
    // Looked up and cast in two steps so the raw view can be kept in imgLocLoadingView, letting
    // unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.img_anim_loading, "field 'imgLocLoading'");
    target.imgLocLoading = Utils.castView(view, R.id.img_anim_loading, "field 'imgLocLoading'", ImageView.class);
    imgLocLoadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshLocationBtnClick();
      }
    });
    target.tvEidtTitile = Utils.findRequiredViewAsType(source, R.id.tv_edit_city_title, "field 'tvEidtTitile'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    // A plain findViewById that may return null, matching the @Optional handler; no listener is
    // attached when the view is missing.
    view = source.findViewById(R.id.lin_current_location);
    if (view != null) {
      linCurrentLocationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRefreshLocationClick();
        }
      });
    }
    // Unlike the click binding above, every entry here is required, so a missing
    // lin_current_location still throws at this point.
    target.editViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.tv_current_local_title, "field 'editViews'"), 
        Utils.findRequiredView(source, R.id.lin_current_location, "field 'editViews'"), 
        Utils.findRequiredView(source, R.id.tv_edit_city_title, "field 'editViews'"), 
        Utils.findRequiredView(source, R.id.recycler_view, "field 'editViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    WFEditLocationsActivity target = this.target;
    // A second unbind throws IllegalStateException because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_search_location = null;
    target.tvTip = null;
    target.tvCurrentLocation = null;
    target.imgLocLoading = null;
    target.tvEidtTitile = null;
    target.recyclerView = null;
    target.btnBack = null;
    target.progressBar = null;
    target.rootView = null;
    target.editViews = null;

    imgLocLoadingView.setOnClickListener(null);
    imgLocLoadingView = null;
    // Only present when the optional view was found at bind time.
    if (linCurrentLocationView != null) {
      linCurrentLocationView.setOnClickListener(null);
      linCurrentLocationView = null;
    }
  }
}

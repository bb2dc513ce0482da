/*
 * Connects WeatherIndicesDetailActivity's view fields to views found in its layout and routes taps
 * to its handlers. The constructor looks up each view under a root (the window's decor view by
 * default), assigns the fields and attaches debounced click listeners. unbind() reverses this: it
 * nulls the fields, removes the listeners, and may run only once.
 */
package com.jalreren.tool.apps.weather.fetures.view.acitivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class WeatherIndicesDetailActivity_ViewBinding implements Unbinder {
  private WeatherIndicesDetailActivity target;

  /**
   * The back and retry views are kept here so unbind can remove their listeners; the retry view
   * has no field on the activity.
   */
  private View viewBack;

  private View viewRetry;

  @UiThread
  public WeatherIndicesDetailActivity_ViewBinding(WeatherIndicesDetailActivity target) {
    // Using the decor view as the root lets lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherIndicesDetailActivity_ViewBinding(final WeatherIndicesDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field if the id is missing or the
    // view has another type.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = view;
    viewBack = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so onBackClick
    // does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.adview_parent = Utils.findRequiredViewAsType(source, R.id.adview_parent, "field 'adview_parent'", FrameLayout.class);
    target.tvDailyTitle = Utils.findRequiredViewAsType(source, R.id.tv_daily_title, "field 'tvDailyTitle'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressWheel.class);
    target.view_fail = Utils.findRequiredViewAsType(source, R.id.view_fail, "field 'view_fail'", LinearLayout.class);
    // The retry view is looked up without a requirement, matching the handler's @Optional: a
    // missing view leaves viewRetry null and attaches no listener.
    view = source.findViewById(R.id.tv_retry);
    if (view != null) {
      viewRetry = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRetry();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherIndicesDetailActivity target = this.target;
    // The cleared target marks the binding as spent, so a second unbind throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.toolbar = null;
    target.btnBack = null;
    target.recyclerView = null;
    target.adview_parent = null;
    target.tvDailyTitle = null;
    target.loading = null;
    target.view_fail = null;

    // viewBack is never null here because it came from a required lookup; viewRetry may be null
    // and is checked first.
    viewBack.setOnClickListener(null);
    viewBack = null;
    if (viewRetry != null) {
      viewRetry.setOnClickListener(null);
      viewRetry = null;
    }
  }
}

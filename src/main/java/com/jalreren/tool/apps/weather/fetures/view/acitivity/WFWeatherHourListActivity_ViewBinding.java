/*
 * Binds the hourly-list layout to the fields of WFWeatherHourListActivity and routes clicks to its
 * onBackClick and onRetry. Without an explicit root, the decor view of the activity window is
 * searched. Every field lookup is required, so a missing id or wrong widget type fails the bind.
 * The tv_retry view is looked up leniently, so its click handler is attached only if the layout
 * has one. unbind nulls the fields and removes both listeners, and a second call throws.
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

public class WFWeatherHourListActivity_ViewBinding implements Unbinder {
  private WFWeatherHourListActivity target;

  /**
   * Held only so unbind can remove the click listener it set.
   */
  private View btnBackView;

  /**
   * Null when the layout lacks tv_retry, which is why unbind guards it.
   */
  private View retryView;

  @UiThread
  public WFWeatherHourListActivity_ViewBinding(WFWeatherHourListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WFWeatherHourListActivity_ViewBinding(final WFWeatherHourListActivity target,
      View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = view;
    btnBackView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks calls onBackClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvDailyTitle = Utils.findRequiredViewAsType(source, R.id.tv_daily_title, "field 'tvDailyTitle'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressWheel.class);
    target.view_fail = Utils.findRequiredViewAsType(source, R.id.view_fail, "field 'view_fail'", LinearLayout.class);
    // Optional lookup: unlike the fields above, a missing retry view is not an error.
    view = source.findViewById(R.id.tv_retry);
    if (view != null) {
      retryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRetry();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    WFWeatherHourListActivity target = this.target;
    // Reached on a repeated unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.toolbar = null;
    target.btnBack = null;
    target.recyclerView = null;
    target.tvDailyTitle = null;
    target.loading = null;
    target.view_fail = null;

    // Detaching the listener releases the anonymous class's hold on the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    if (retryView != null) {
      retryView.setOnClickListener(null);
      retryView = null;
    }
  }
}

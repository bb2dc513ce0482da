/*
 * Connects WeatherOutDoorsDetailActivity's view fields to views in its layout and routes taps on
 * the back button, more-info row and retry view. The constructor finds each view under a root (the
 * decor view by default), assigns the fields and attaches debounced listeners. unbind() nulls the
 * fields, detaches the listeners and refuses a second call. Every lookup except retry is required,
 * so a layout missing one of those ids fails at binding.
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

public class WeatherOutDoorsDetailActivity_ViewBinding implements Unbinder {
  private WeatherOutDoorsDetailActivity target;

  private View viewBack;

  /**
   * The raw views are kept so unbind can detach their listeners after the activity's fields have
   * been nulled.
   */
  private View viewMoreInfo;

  private View viewRetry;

  @UiThread
  public WeatherOutDoorsDetailActivity_ViewBinding(WeatherOutDoorsDetailActivity target) {
    // The decor view as root lets lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherOutDoorsDetailActivity_ViewBinding(final WeatherOutDoorsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the quoted field if the id is missing or the
    // view has another type.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = view;
    viewBack = view;
    // The debouncing listener drops quick repeat taps, so a double tap closes the screen only
    // once.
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
    // The more-info row is looked up as a plain view, then cast separately. This keeps the uncast
    // view for the listener while the field gets the LinearLayout type. Because the lookup is
    // required, the handler's @Optional does not let this row be absent.
    view = Utils.findRequiredView(source, R.id.rl_more_info, "field 'rl_more_info'");
    target.rl_more_info = Utils.castView(view, R.id.rl_more_info, "field 'rl_more_info'", LinearLayout.class);
    viewMoreInfo = view;
    // Debouncing stops a double tap from opening two copies of WeatherIndicesDetailActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.obMoreInfoClick();
      }
    });
    // Retry is the only optional lookup: if it is missing, viewRetry stays null and no listener is
    // set.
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
    WeatherOutDoorsDetailActivity target = this.target;
    // The cleared target marks the binding as spent, so calling unbind again throws.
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
    target.rl_more_info = null;

    // viewBack and viewMoreInfo came from required lookups and cannot be null here; only viewRetry
    // needs the check.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMoreInfo.setOnClickListener(null);
    viewMoreInfo = null;
    if (viewRetry != null) {
      viewRetry.setOnClickListener(null);
      viewRetry = null;
    }
  }
}

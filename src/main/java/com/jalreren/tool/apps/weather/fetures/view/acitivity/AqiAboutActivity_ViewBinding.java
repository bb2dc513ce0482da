/*
 * Butter Knife binding for AqiAboutActivity. It fills the toolbar, back button, list and root
 * fields from the given view tree, routes back button clicks to onBackClick, and unbind releases
 * the fields and the listener. A missing id throws during binding, and unbind may only succeed
 * once.
 */
package com.jalreren.tool.apps.weather.fetures.view.acitivity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class AqiAboutActivity_ViewBinding implements Unbinder {
  private AqiAboutActivity target;

  /**
   * Kept apart from target.btnBack so unbind can still detach the listener after that field is
   * nulled.
   */
  private View viewBtnBack;

  @UiThread
  public AqiAboutActivity_ViewBinding(AqiAboutActivity target) {
    // This form binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AqiAboutActivity_ViewBinding(final AqiAboutActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = view;
    viewBtnBack = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not call
    // onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AqiAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnBack = null;
    target.recyclerView = null;
    target.rootView = null;

    // Detaching the listener drops its reference to the activity held by the anonymous class.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}

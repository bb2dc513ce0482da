/*
 * Binds NotificationsFragment's two view fields to views looked up by id in the inflated layout,
 * and unbind clears them again.
 */
package com.jalreren.tool.apps.weather.fetures.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  @UiThread
  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    target.view_fail = Utils.findRequiredViewAsType(source, R.id.view_fail, "field 'view_fail'", LinearLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_widget_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_fail = null;
    target.mRecycler = null;
  }
}

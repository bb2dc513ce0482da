/*
 * Binds the fragment's two view fields from an inflated view and clears them again. The
 * constructor looks up view_fail and fragment_widget_recycler by id and type. The lookup is the
 * required kind and names each field in its error text. unbind nulls both fields and its own
 * target.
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

public class WidgetLocalFragment_ViewBinding implements Unbinder {
  private WidgetLocalFragment target;

  @UiThread public WidgetLocalFragment_ViewBinding(WidgetLocalFragment target, View source) {
    this.target = target;

    target.view_fail = Utils.findRequiredViewAsType(source, R.id.view_fail, "field 'view_fail'", LinearLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_widget_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @CallSuper
  @Override public void unbind() {
    WidgetLocalFragment target = this.target;
    // The target is nulled below, so a second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_fail = null;
    target.mRecycler = null;
  }
}

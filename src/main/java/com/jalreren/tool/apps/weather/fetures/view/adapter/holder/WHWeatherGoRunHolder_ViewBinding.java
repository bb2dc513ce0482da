/*
 * Connects the seven views of a WHWeatherGoRunHolder to their layout views by resource id,
 * checking each view's type, and clears them again on unbind. The constructor must run before the
 * holder touches these fields. After unbind they are null, and a second unbind throws.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.channelapi.view.DashBoardView;

public class WHWeatherGoRunHolder_ViewBinding implements Unbinder {
  private WHWeatherGoRunHolder target;

  @UiThread
  public WHWeatherGoRunHolder_ViewBinding(WHWeatherGoRunHolder target, View source) {
    this.target = target;

    target.dashBoardView = Utils.findRequiredViewAsType(source, R.id.dashBoardView, "field 'dashBoardView'", DashBoardView.class);
    target.tv_gorun_title = Utils.findRequiredViewAsType(source, R.id.tv_gorun_title, "field 'tv_gorun_title'", TextView.class);
    target.tv_gorun_desc = Utils.findRequiredViewAsType(source, R.id.tv_gorun_desc, "field 'tv_gorun_desc'", TextView.class);
    target.tv_gorun_value = Utils.findRequiredViewAsType(source, R.id.tv_gorun_value, "field 'tv_gorun_value'", TextView.class);
    target.tv_gorun_value_total = Utils.findRequiredViewAsType(source, R.id.tv_gorun_value_total, "field 'tv_gorun_value_total'", TextView.class);
    target.iv_indices_mark = Utils.findRequiredViewAsType(source, R.id.iv_indices_mark, "field 'iv_indices_mark'", ImageView.class);
    // The field tv_more is looked up by the more_details id, not by an id with its own name.
    // Renaming either one means changing this line and the holder's @BindView.
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.more_details, "field 'tv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WHWeatherGoRunHolder target = this.target;
    // Nulling this.target first makes a second call fail here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dashBoardView = null;
    target.tv_gorun_title = null;
    target.tv_gorun_desc = null;
    target.tv_gorun_value = null;
    target.tv_gorun_value_total = null;
    target.iv_indices_mark = null;
    target.tv_more = null;
  }
}

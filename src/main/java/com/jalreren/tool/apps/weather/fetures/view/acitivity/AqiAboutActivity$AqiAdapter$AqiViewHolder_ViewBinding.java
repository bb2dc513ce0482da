/*
 * Butter Knife binding for the AQI row holder. The constructor looks up each view by id inside the
 * row and stores it in the holder's fields, and unbind clears them again. Each lookup throws if
 * its id is missing, and unbind may only succeed once.
 */
package com.jalreren.tool.apps.weather.fetures.view.acitivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class AqiAboutActivity$AqiAdapter$AqiViewHolder_ViewBinding implements Unbinder {
  private AqiAboutActivity.AqiAdapter.AqiViewHolder target;

  @UiThread
  public AqiAboutActivity$AqiAdapter$AqiViewHolder_ViewBinding(AqiAboutActivity.AqiAdapter.AqiViewHolder target, View source) {
    this.target = target;

    // color_circle and v_line stay plain View; the other views are cast to the TextView or
    // ImageView type their fields declare.
    target.color_circle = Utils.findRequiredView(source, R.id.color_circle, "field 'color_circle'");
    target.tv_aqi = Utils.findRequiredViewAsType(source, R.id.tv_aqi, "field 'tv_aqi'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.iv_emoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'iv_emoji'", ImageView.class);
    target.tv_implications = Utils.findRequiredViewAsType(source, R.id.tv_implications, "field 'tv_implications'", TextView.class);
    target.tv_statement = Utils.findRequiredViewAsType(source, R.id.tv_statement, "field 'tv_statement'", TextView.class);
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AqiAboutActivity.AqiAdapter.AqiViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.color_circle = null;
    target.tv_aqi = null;
    target.tv_level = null;
    target.iv_emoji = null;
    target.tv_implications = null;
    target.tv_statement = null;
    target.v_line = null;
  }
}

/*
 * Connects the views of a SunRiseHolder to their layout views and disconnects them again. The
 * constructor looks up five views in the source view by resource id, checks each view's type, and
 * stores it in the holder's fields. unbind clears those fields and the stored holder, so it works
 * only once for each binding.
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
import com.jalreren.tool.apps.weather.fetures.view.widget.SunMoonRiseSetView;

public class SunRiseHolder_ViewBinding implements Unbinder {
  private SunRiseHolder target;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw if an id is missing or a view has the
   * wrong type. The quoted field name appears in that error message. lyMoonPhase is stored as a
   * plain View, so its type is not checked.
   */
  @UiThread
  public SunRiseHolder_ViewBinding(SunRiseHolder target, View source) {
    this.target = target;

    target.sunRiseSetView = Utils.findRequiredViewAsType(source, R.id.sun_rise_view, "field 'sunRiseSetView'", SunMoonRiseSetView.class);
    target.imgMoonPhase = Utils.findRequiredViewAsType(source, R.id.img_moon_phase, "field 'imgMoonPhase'", ImageView.class);
    target.tvMoonPhase = Utils.findRequiredViewAsType(source, R.id.tv_moon_phase_desc, "field 'tvMoonPhase'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.lyMoonPhase = Utils.findRequiredView(source, R.id.ly_moon_phase, "field 'lyMoonPhase'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SunRiseHolder target = this.target;
    // Clearing this.target first makes a second unbind call fail here rather than null out fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sunRiseSetView = null;
    target.imgMoonPhase = null;
    target.tvMoonPhase = null;
    target.tv_more = null;
    target.lyMoonPhase = null;
  }
}

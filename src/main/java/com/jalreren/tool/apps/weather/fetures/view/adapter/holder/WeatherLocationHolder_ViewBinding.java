/*
 * Connects WeatherLocationHolder's annotated view fields to the views of an inflated item layout,
 * and releases them again. The constructor looks up each of the 17 ids in source and assigns the
 * result straight to the holder's package-private fields; unbind sets the same fields back to
 * null. The constructor must run before the holder touches any view field, and unbind may run only
 * once.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

/*
 * Description :天气Feed流列表，定位view
 */

public class WeatherLocationHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind clears it, so a null value also marks a binding that has
   * already been released.
   */
  private WeatherLocationHolder target;

  @UiThread
  public WeatherLocationHolder_ViewBinding(WeatherLocationHolder
                                                                                             target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or, for the typed variant, if
    // the view is not of the given class. The quoted field name appears in that error message.
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_temp_detail, "field 'tvDetail'", TextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tv_loc_humidity, "field 'tvHumidity'", TextView.class);
    target.tvFeelTemp = Utils.findRequiredViewAsType(source, R.id.tv_feel_temp, "field 'tvFeelTemp'", TextView.class);
    target.tvTempUnit = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit, "field 'tvTempUnit'", TextView.class);
    target.weatherFeedView_parent2 = Utils.findRequiredViewAsType(source, R.id.weatherFeedView_parent2, "field 'weatherFeedView_parent2'", RelativeLayout.class);
    // alarm_tips_container, item_video and iv_radar_scan are declared as plain View, so the
    // untyped lookup is used and no class is checked.
    target.alarm_tips_container = Utils.findRequiredView(source, R.id.alarm_tips_container, "field 'alarm_tips_container'");
    target.item_video = Utils.findRequiredView(source, R.id.item_video, "field 'item_video'");
    target.iv_alarm_icon = Utils.findRequiredViewAsType(source, R.id.iv_alarm_icon, "field 'iv_alarm_icon'", ImageView.class);
    target.iv_weather_icon = Utils.findRequiredViewAsType(source, R.id.iv_weather_icon, "field 'iv_weather_icon'", ImageView.class);
    target.tv_alarm_tips = Utils.findRequiredViewAsType(source, R.id.tv_alarm_tips, "field 'tv_alarm_tips'", TextView.class);
    target.tv_alarm_radar_tips = Utils.findRequiredViewAsType(source, R.id.tv_alarm_radar_tips, "field 'tv_alarm_radar_tips'", TextView.class);
    target.iv_small_thumbnail1 = Utils.findRequiredViewAsType(source, R.id.iv_small_thumbnail1, "field 'iv_small_thumbnail1'", ImageView.class);
    target.tv_small_title = Utils.findRequiredViewAsType(source, R.id.tv_small_title, "field 'tv_small_title'", TextView.class);
    target.iv_radar_scan = Utils.findRequiredView(source, R.id.iv_radar_scan, "field 'iv_radar_scan'");
    target.ll_alert_container = Utils.findRequiredViewAsType(source, R.id.ll_alert_container, "field 'll_alert_container'", LinearLayout.class);
    target.tv_alert_content = Utils.findRequiredViewAsType(source, R.id.tv_alert_content, "field 'tv_alert_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherLocationHolder target = this.target;
    // A second unbind throws instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the view tree be garbage-collected while the holder object
    // lives on; any later access to these fields finds null.
    target.tvTemp = null;
    target.tvDetail = null;
    target.tvHumidity = null;
    target.tvFeelTemp = null;
    target.tvTempUnit = null;
    target.weatherFeedView_parent2 = null;
    target.alarm_tips_container = null;
    target.item_video = null;
    target.iv_alarm_icon = null;
    target.iv_weather_icon = null;
    target.tv_alarm_tips = null;
    target.tv_alarm_radar_tips = null;
    target.iv_small_thumbnail1 = null;
    target.tv_small_title = null;
    target.iv_radar_scan = null;
    target.ll_alert_container = null;
    target.tv_alert_content = null;
  }
}

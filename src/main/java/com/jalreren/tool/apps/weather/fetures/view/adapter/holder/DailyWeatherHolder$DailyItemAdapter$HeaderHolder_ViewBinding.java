/*
 * Fills the single headline TextView of the daily list's header row, and clears it, in the same
 * way as the row binding. The constructor throws IllegalStateException naming 'head_line' if that
 * view is missing or is not a TextView. unbind nulls the field and throws on a second call.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class DailyWeatherHolder$DailyItemAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private DailyWeatherHolder.DailyItemAdapter.HeaderHolder target;

  @UiThread
  public DailyWeatherHolder$DailyItemAdapter$HeaderHolder_ViewBinding(DailyWeatherHolder.DailyItemAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.head_line = Utils.findRequiredViewAsType(source, R.id.head_line, "field 'head_line'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyWeatherHolder.DailyItemAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_line = null;
  }
}

/*
 * Binds HotCityListAdapter.ItemHolder's five view fields from a row view: the letter header, the
 * city name and second-line text, the row container and the divider line. unbind nulls target
 * first, so a second call throws IllegalStateException, and then releases each field.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.view.widget.RobotoTextView;

public class HotCityListAdapter$ItemHolder_ViewBinding implements Unbinder {
    private HotCityListAdapter.ItemHolder target;

    @UiThread
    public HotCityListAdapter$ItemHolder_ViewBinding(HotCityListAdapter.ItemHolder target, View source) {
        this.target = target;

        target.tvAlpha = Utils.findRequiredViewAsType(source, R.id.tv_alpha, "field 'tvAlpha'", TextView.class);
        // Both text fields are cast to RobotoTextView, so the layout must use that class at
        // tv_city_name and tv_city_timezone or binding throws.
        target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", RobotoTextView.class);
        target.tvCityTimeZone = Utils.findRequiredViewAsType(source, R.id.tv_city_timezone, "field 'tvCityTimeZone'", RobotoTextView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HotCityListAdapter.ItemHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAlpha = null;
        target.tvCityName = null;
        target.tvCityTimeZone = null;
        target.llMain = null;
        target.lineView = null;
    }
}

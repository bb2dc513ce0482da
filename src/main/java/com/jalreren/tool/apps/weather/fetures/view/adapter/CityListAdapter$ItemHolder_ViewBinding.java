/*
 * Binds CityListAdapter.ItemHolder's letter header, city name and clickable row container by id,
 * checking each view's type, and clears them on unbind. target is nulled first, so a second unbind
 * throws IllegalStateException.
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

public class CityListAdapter$ItemHolder_ViewBinding implements Unbinder {
    private CityListAdapter.ItemHolder target;

    @UiThread
    public CityListAdapter$ItemHolder_ViewBinding(CityListAdapter.ItemHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the row layout lacks the id
        // or the view there has another class.
        target.tvAlpha = Utils.findRequiredViewAsType(source, R.id.tv_alpha, "field 'tvAlpha'", TextView.class);
        target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityListAdapter.ItemHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAlpha = null;
        target.tvCityName = null;
        target.llMain = null;
    }
}

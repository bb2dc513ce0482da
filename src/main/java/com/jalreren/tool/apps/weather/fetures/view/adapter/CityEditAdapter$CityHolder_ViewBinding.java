/*
 * Assigns CityEditAdapter.CityHolder's city text, delete button and divider from the row view when
 * the holder calls ButterKnife.bind, and nulls them again on unbind.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class CityEditAdapter$CityHolder_ViewBinding implements Unbinder {
    private CityEditAdapter.CityHolder target;

    @UiThread
    public CityEditAdapter$CityHolder_ViewBinding(CityEditAdapter.CityHolder target, View source) {
        this.target = target;

        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        // btnView and line are fetched as plain View with findRequiredView, so only their presence
        // is checked, not their type.
        target.btnView = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnView'");
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CityEditAdapter.CityHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Because target is nulled before the fields, a repeated unbind throws
        // IllegalStateException.
        this.target = null;

        target.tvCity = null;
        target.btnView = null;
        target.line = null;
    }
}

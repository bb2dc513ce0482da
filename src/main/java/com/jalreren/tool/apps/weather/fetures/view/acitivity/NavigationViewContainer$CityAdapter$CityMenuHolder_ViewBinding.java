/*
 * Binds the two views of one row in the drawer's city list into the holder's fields when the
 * binding is created, and sets them back to null on unbind, which may run only once per binding.
 */
package com.jalreren.tool.apps.weather.fetures.view.acitivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class NavigationViewContainer$CityAdapter$CityMenuHolder_ViewBinding implements Unbinder {
    private NavigationViewContainer.CityAdapter.CityMenuHolder target;

    @UiThread
    public NavigationViewContainer$CityAdapter$CityMenuHolder_ViewBinding(NavigationViewContainer.CityAdapter.CityMenuHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the row layout lacks the id or holds another view
        // type there. The quoted field name only labels that error, so a wrong layout fails while
        // the holder is being built.
        target.tvCityName = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
        target.fl_city=(RelativeLayout)Utils.findRequiredViewAsType(source, R.id.fl_city, "field 'fl_city'", RelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        NavigationViewContainer.CityAdapter.CityMenuHolder target = this.target;
        // target is cleared before the fields, so a second unbind finds it null and throws instead
        // of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvCityName = null;
        target.fl_city=null;
    }
}

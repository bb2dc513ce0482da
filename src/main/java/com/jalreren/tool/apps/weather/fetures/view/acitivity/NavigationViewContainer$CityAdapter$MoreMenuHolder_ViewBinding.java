/*
 * Binds the label and arrow views of the toggle row at the end of the drawer's city list into its
 * holder, and clears them again on unbind. A binding can be released only once.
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

public class NavigationViewContainer$CityAdapter$MoreMenuHolder_ViewBinding implements Unbinder {
    private NavigationViewContainer.CityAdapter.MoreMenuHolder target;

    @UiThread
    public NavigationViewContainer$CityAdapter$MoreMenuHolder_ViewBinding(NavigationViewContainer.CityAdapter.MoreMenuHolder target, View source) {
        this.target = target;
        // Both lookups fail at construction, with the quoted field name in the error, when the row
        // layout lacks the id or has another view type under it.
        target.tvMore = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.tvArrow = (ImageView) Utils.findRequiredViewAsType(source, R.id.img_arraw, "field 'tvArrow'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        NavigationViewContainer.CityAdapter.MoreMenuHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind call hit the check above and throw.
        this.target = null;
        target.tvMore = null;
        target.tvArrow = null;
    }
}

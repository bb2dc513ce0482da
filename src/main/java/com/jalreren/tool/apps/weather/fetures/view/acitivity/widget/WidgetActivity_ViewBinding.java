/*
 * Fills WidgetActivity's four ButterKnife-bound view fields and later clears them. The
 * constructors look up each view by id under a root view and assign it to the target, and unbind
 * sets the fields back to null.
 */
package com.jalreren.tool.apps.weather.fetures.view.acitivity.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalreren.tool.apps.weather.R;

public class WidgetActivity_ViewBinding implements Unbinder {
    private WidgetActivity target;

    @UiThread
    public WidgetActivity_ViewBinding(WidgetActivity target) {
        // With no root given, lookups start at the window's decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WidgetActivity_ViewBinding(WidgetActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field from the
        // description string, if the id is absent or the view has another type.
        target.mTab = Utils.findRequiredViewAsType(source, R.id.fragment_widget_tab, "field 'mTab'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_widget_viewPager, "field 'mViewPager'", ViewPager.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WidgetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind throws the exception above. The view fields
        // are then nulled so the activity no longer holds the views.
        this.target = null;

        target.mTab = null;
        target.mViewPager = null;
        target.iv_close = null;
        target.container = null;
    }
}

/*
 * Connects NotificationPreviewFragment's annotated fields to the inflated views and sends clicks
 * on the down view to onApplyClick. The constructor looks up each view in the source view and
 * fails if any is missing or has the wrong type. unbind reverses this once, clearing the fields
 * and the click listener so the destroyed view tree is no longer held.
 */
package com.jalreren.tool.apps.weather.fetures.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class NotificationPreviewFragment_ViewBinding implements Unbinder {
    private NotificationPreviewFragment target;

    private View downView;

    @UiThread
    public NotificationPreviewFragment_ViewBinding(final NotificationPreviewFragment target, View source) {
        this.target = target;

        View view;
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.fragment_popup_icon, "field 'mIcon'", ImageView.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.fragment_popup_container, "field 'mContainer'", LinearLayout.class);
        target.fragment_popup_container_parent = Utils.findRequiredViewAsType(source, R.id.fragment_popup_container_parent, "field 'fragment_popup_container_parent'", LinearLayout.class);
        // The down view is kept in downView as well as in mDown, so unbind can still remove its
        // listener after the fragment's field is cleared.
        view = Utils.findRequiredView(source, R.id.fragment_popup_down, "field 'mDown'");
        target.mDown = Utils.castView(view, R.id.fragment_popup_down, "field 'mDown'", TextView.class);
        downView = view;
        // The debouncing listener ignores repeat clicks until its posted reset runs; this adds to
        // the button disabling itself in onApplyClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onApplyClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationPreviewFragment target = this.target;
        // A second unbind throws instead of passing silently, because the first call sets target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcon = null;
        target.mContainer = null;
        target.fragment_popup_container_parent = null;
        target.mDown = null;

        downView.setOnClickListener(null);
        downView = null;
    }
}

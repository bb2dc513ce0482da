/*
 * Connects the btn_ok view in WidgetTipDialogFragment's layout to its onApplyClick method. The
 * view is optional: when the layout lacks it, no listener is attached and unbind has nothing to
 * remove. unbind may run only once, after which the target is cleared.
 */
package com.jalreren.tool.apps.weather.fetures.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jalreren.tool.apps.weather.R;

public class WidgetTipDialogFragment_ViewBinding implements Unbinder {
    private WidgetTipDialogFragment target;

    private View okView;

    @UiThread
    public WidgetTipDialogFragment_ViewBinding(final WidgetTipDialogFragment target, View source) {
        this.target = target;

        View view;
        view = source.findViewById(R.id.btn_ok);
        if (view != null) {
            okView = view;
            // The debouncing listener ignores repeat clicks until its posted reset runs.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onApplyClick();
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        WidgetTipDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        if (okView != null) {
            okView.setOnClickListener(null);
            okView = null;
        }
    }
}

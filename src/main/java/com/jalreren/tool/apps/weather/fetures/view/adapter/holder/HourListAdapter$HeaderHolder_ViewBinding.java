/*
 * Attaches the header holder's single title text view from its layout on construction and nulls
 * that field on unbind; a second unbind throws because the stored target is cleared first.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class HourListAdapter$HeaderHolder_ViewBinding implements Unbinder {
    private HourListAdapter.HeaderHolder target;

    @UiThread
    public HourListAdapter$HeaderHolder_ViewBinding(HourListAdapter.HeaderHolder target, View source) {
        this.target = target;

        // The lookup fails with an error naming head_line if the layout lacks that id.
        target.head_line = Utils.findRequiredViewAsType(source, R.id.head_line, "field 'head_line'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HourListAdapter.HeaderHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.head_line = null;
    }
}

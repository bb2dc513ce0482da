/*
 * Shows the manual widget tip as a plain inflated layout. onApplyClick reports confirmation
 * through the listener inherited from BaseDialogFragment, then closes the dialog.
 */
package com.jalreren.tool.apps.weather.fetures.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.view.dialog.base.BaseDialogFragment;

/** Tells how to add a widget by hand where the launcher cannot pin one. */
public class WidgetTipDialogFragment extends BaseDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wf_dialog_widget_tip, container, false);
    }

    void onApplyClick() {
        // Without a listener, the dialog just closes.
        if (listener != null) {
            listener.onConfirm();
        }
        dismissAllowingStateLoss();
    }
}

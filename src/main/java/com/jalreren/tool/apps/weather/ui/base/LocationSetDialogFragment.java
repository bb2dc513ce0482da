/*
 * Keeps its message, check setting and two actions in plain fields that the caller sets before
 * show; none of them is saved across recreation. onCreateDialog builds an AlertDialog from them: a
 * fixed title, the location as the message, confirm and cancel buttons and, when visibleCheck is
 * on, a single checkbox as the dialog's view.
 */
package com.jalreren.tool.apps.weather.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.settings.AppSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks whether a location becomes the default one. "Never remind" (shown unless hidden with
 * setVisibleCheck(false)) stores AppSettings.isNeverLDialog, which callers read to skip the
 * dialog. Confirm runs the confirm action, cancel or dismissal by back the cancel action.
 */
public class LocationSetDialogFragment extends DialogFragment {
    @Nullable
    private String title;
    private boolean visibleCheck = true;
    @Nullable
    private Function0<Unit> onConfirm;
    @Nullable
    private Function0<Unit> onCancel;

    public void setTitle(@Nullable String title) {
        this.title = title;
        // Also updates a dialog that is already showing. Before onCreateDialog runs, only the
        // field is set, and it is read there.
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).setMessage(title);
        }
    }

    public void setLocationName(@Nullable String name) {
        setTitle(name);
    }

    public void setVisibleCheck(boolean visibleCheck) {
        this.visibleCheck = visibleCheck;
    }

    public void setOnConfirm(@Nullable Function0<Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }

    /**
     * setOkListener and setCancelListener are other names for setOnConfirm and setOnCancel.
     */
    public void setOkListener(@Nullable Function0<Unit> okListener) {
        setOnConfirm(okListener);
    }

    public void setOnCancel(@Nullable Function0<Unit> onCancel) {
        this.onCancel = onCancel;
    }

    public void setCancelListener(@Nullable Function0<Unit> cancelListener) {
        setOnCancel(cancelListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt after the activity was recreated, it no longer has the title, the check setting
        // and the actions that its caller set, so it closes.
        if (onConfirm == null) {
            // A caller that sets only the cancel action also ends up here, so a confirm action
            // must be set before show.
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.set_default_location)
                .setMessage(title == null ? "" : title)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    if (onConfirm != null) {
                        onConfirm.invoke();
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    if (onCancel != null) {
                        onCancel.invoke();
                    }
                });
        if (visibleCheck) {
            CheckBox never = new CheckBox(requireContext());
            never.setText(R.string.never_remind);
            // Each toggle writes the setting at once, even if the dialog is then cancelled;
            // unchecking it again stores false.
            never.setOnCheckedChangeListener((button, checked) -> AppSettings.INSTANCE.setNeverLDialog(checked));
            builder.setView(never);
        }
        return builder.create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Reached on back or an outside touch, so the cancel action runs once per way of closing.
        if (onCancel != null) {
            onCancel.invoke();
        }
    }
}

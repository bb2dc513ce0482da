package com.jalreren.tool.apps.weather.ui.home;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows the place the device location was found in; "other city" runs the change action (the
 * city search), the other button just closes.
 */
public final class WFLocationConfirmDialogFragment extends DialogFragment {
    @NonNull
    public static final Companion Companion = new Companion();
    @Nullable
    private String locationName;
    @Nullable
    private Function0<Unit> onChange;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt after the activity was recreated, it no longer has the place and the change
        // action that show() handed in, so it closes.
        if (onChange == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.switch_location_title)
                .setMessage(locationName == null ? getString(R.string.my_location) : locationName)
                .setPositiveButton(R.string.ok_know, null)
                .setNegativeButton(R.string.other_city, (dialog, which) -> {
                    if (onChange != null) {
                        onChange.invoke();
                    }
                })
                .create();
    }

    public static final class Companion {
        private Companion() {
        }

        public void show(@NonNull FragmentManager fragmentManager, @Nullable WFLocationBean location,
                         @NonNull Function0<Unit> onChange) {
            WFLocationConfirmDialogFragment dialog = new WFLocationConfirmDialogFragment();
            dialog.locationName = location == null ? null : location.getLocationName();
            dialog.onChange = onChange;
            dialog.show(fragmentManager, "WFLocationConfirmDialogFragment");
        }
    }
}

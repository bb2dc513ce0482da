/*
 * Subclasses must implement onInitialize, which runs from onViewCreated only when onCreateView
 * returns a view.
 */
package com.jalreren.tool.apps.weather.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog base: onInitialize runs once the view is created.
 */
public abstract class WFBaseDialogFragment extends DialogFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super, so requireView() works inside the hook.
        onInitialize();
    }

    public abstract void onInitialize();
}

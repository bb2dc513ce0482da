/*
 * onInitialize runs from onViewCreated, which is called only when onCreateView returns a view. A
 * dialog built purely in onCreateDialog never reaches the hook.
 */
package com.jalreren.tool.apps.weather.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * AppCompat dialog base: onInitialize runs once the view is created.
 */
public abstract class WFBaseAppCompatDialogFragment extends AppCompatDialogFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super, so getView() already returns the view inside the hook.
        onInitialize();
    }

    public void onInitialize() {
    }
}

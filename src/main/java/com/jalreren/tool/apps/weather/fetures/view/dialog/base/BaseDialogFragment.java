/*
 * Gives the legacy dialogs ButterKnife binding for the lifetime of their view, plus slots for two
 * callback shapes and a dismiss hook, which subclasses and same-package code read.
 */
package com.jalreren.tool.apps.weather.fetures.view.dialog.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the legacy dialogs: binds the subclass's ButterKnife views and holds the callbacks that
 * DialogHelper hands in.
 */
public class BaseDialogFragment extends DialogFragment {

    public interface BaseWeatherDialogCallback {
        void onConfirm();

        void onCancel();
    }

    public interface DialogCallback {
        void onApply();

        void onCancel();
    }

    protected BaseWeatherDialogCallback listener;
    protected DialogCallback callback;
    Runnable onDismiss;
    private Unbinder unbinder;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds after the subclass's onCreateView has returned the view, so the annotated fields
        // point into it.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding clears the bound view fields when the view goes; nulling the binder keeps
            // a repeat call from unbinding twice.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismiss != null) {
            // Runs after the framework's own dismiss handling, whichever way the dialog was
            // closed.
            onDismiss.run();
        }
    }
}

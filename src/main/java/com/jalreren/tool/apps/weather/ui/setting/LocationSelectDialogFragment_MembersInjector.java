package com.jalreren.tool.apps.weather.ui.setting;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the field of LocationSelectDialogFragment that the graph injects (AppComponentImpl calls it).
 */
public final class LocationSelectDialogFragment_MembersInjector {
    private LocationSelectDialogFragment_MembersInjector() {
    }

    public static void injectFactory(LocationSelectDialogFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}

package com.jalreren.tool.apps.weather.ui.theme.widget;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the field of WidgetStyleFragment that the graph injects (AppComponentImpl calls it).
 */
public final class WidgetStyleFragment_MembersInjector {
    private WidgetStyleFragment_MembersInjector() {
    }

    public static void injectFactory(WidgetStyleFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}

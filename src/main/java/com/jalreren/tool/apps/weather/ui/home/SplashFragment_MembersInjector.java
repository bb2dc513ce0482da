package com.jalreren.tool.apps.weather.ui.home;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the field of SplashFragment that the graph injects (AppComponentImpl calls it).
 */
public final class SplashFragment_MembersInjector {
    private SplashFragment_MembersInjector() {
    }

    public static void injectFactory(SplashFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}

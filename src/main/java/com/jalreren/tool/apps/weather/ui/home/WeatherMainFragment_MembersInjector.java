package com.jalreren.tool.apps.weather.ui.home;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the field of WeatherMainFragment that the graph injects (AppComponentImpl calls it).
 */
public final class WeatherMainFragment_MembersInjector {
    private WeatherMainFragment_MembersInjector() {
    }

    public static void injectViewModelFactory(WeatherMainFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}

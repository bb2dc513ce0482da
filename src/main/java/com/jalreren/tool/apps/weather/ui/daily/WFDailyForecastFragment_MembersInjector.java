package com.jalreren.tool.apps.weather.ui.daily;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the field of WFDailyForecastFragment that the graph injects (AppComponentImpl calls it).
 */
public final class WFDailyForecastFragment_MembersInjector {
    private WFDailyForecastFragment_MembersInjector() {
    }

    public static void injectFactory(WFDailyForecastFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}

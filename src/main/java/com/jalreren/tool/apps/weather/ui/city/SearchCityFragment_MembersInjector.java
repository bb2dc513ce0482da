package com.jalreren.tool.apps.weather.ui.city;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the field of SearchCityFragment that the graph injects (AppComponentImpl calls it).
 */
public final class SearchCityFragment_MembersInjector {
    private SearchCityFragment_MembersInjector() {
    }

    public static void injectFactory(SearchCityFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}

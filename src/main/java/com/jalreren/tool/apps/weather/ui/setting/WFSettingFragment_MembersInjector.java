package com.jalreren.tool.apps.weather.ui.setting;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the field of WFSettingFragment that the graph injects (AppComponentImpl calls it).
 */
public final class WFSettingFragment_MembersInjector {
    private WFSettingFragment_MembersInjector() {
    }

    public static void injectFactory(WFSettingFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}

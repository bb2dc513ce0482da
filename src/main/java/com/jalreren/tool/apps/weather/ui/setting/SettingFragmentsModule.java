package com.jalreren.tool.apps.weather.ui.setting;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Registers the settings screen's fragment and its location sheet for android injection under
 * ApplicationScope.
 */
@Module
public abstract class SettingFragmentsModule {
    @ApplicationScope
    @ContributesAndroidInjector
    public abstract WFSettingFragment contributeWFSettingFragment();

    @ApplicationScope
    @ContributesAndroidInjector
    public abstract LocationSelectDialogFragment contributeLocationSelectDialogFragment();
}

/*
 * Dagger module that generates an AndroidInjector for AlertFragment, so the fragment can be
 * injected when it attaches.
 */
package com.jalreren.tool.apps.weather.ui.alert;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Registers AlertFragment for android injection under ApplicationScope.
 */
@Module
public abstract class AlertFragmentModule {
    @ApplicationScope
    @ContributesAndroidInjector
    public abstract AlertFragment contributeAlertFragment();
}

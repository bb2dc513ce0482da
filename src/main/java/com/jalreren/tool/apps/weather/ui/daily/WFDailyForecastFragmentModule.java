/*
 * Lets dagger.android generate an injector subcomponent for WFDailyForecastFragment, scoped with
 * ApplicationScope, from this abstract method alone.
 */
package com.jalreren.tool.apps.weather.ui.daily;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Registers WFDailyForecastFragment for android injection under ApplicationScope.
 */
@Module
public abstract class WFDailyForecastFragmentModule {
    @ApplicationScope
    @ContributesAndroidInjector
    public abstract WFDailyForecastFragment contributeWFDailyForecastFragment();
}

/*
 * Lets dagger.android generate an injector subcomponent for SearchCityFragment, scoped with
 * ApplicationScope, from this abstract method alone.
 */
package com.jalreren.tool.apps.weather.ui.city;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Registers SearchCityFragment for android injection under ApplicationScope.
 */
@Module
public abstract class SearchCityModule {
    @ApplicationScope
    @ContributesAndroidInjector
    public abstract SearchCityFragment contributeSearchCityFragment();
}

/*
 * Lets dagger.android generate an injector subcomponent for BriefFragment, scoped with
 * ApplicationScope, from this abstract method alone.
 */
package com.jalreren.tool.apps.weather.ui.brief;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Registers BriefFragment for android injection under ApplicationScope.
 */
@Module
public abstract class BriefFragmentModule {
    @ApplicationScope
    @ContributesAndroidInjector
    public abstract BriefFragment contributeBriefFragment();
}

package com.jalreren.tool.apps.weather.ui.home;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

/**
 * The type Home fragment providers module.
 */
@Module
public abstract class HomeFragmentProvidersModule {

    /**
     * Contribute fragment aqi levels fragment.
     *
     * @return the aqi levels fragment
     */
    @ApplicationScope
    @ContributesAndroidInjector
    @NotNull
    public abstract AqiLevelsFragment contributeFragment();

}

/*
 * Pairs a generated fragment subcomponent with a map entry through which a ViewModel factory can
 * build HourlyForecastViewModel.
 */
package com.jalreren.tool.apps.weather.ui.hourlyforecast;

import androidx.lifecycle.ViewModel;

import com.jalreren.tool.apps.weather.di.ApplicationScope;
import com.jalreren.tool.apps.weather.di.ViewModelKey;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import dagger.multibindings.IntoMap;

import org.jetbrains.annotations.NotNull;

/**
 * Contributes the hourly forecast fragment injector and binds its ViewModel into the ViewModel map.
 */
@Module
public abstract class HourlyForecastModule {

    @ApplicationScope
    @ContributesAndroidInjector()
    @NotNull
    public abstract HourlyForecastFragment contributeHourlyForecastFragment();

    /**
     * The key must match the class the fragment requests from the factory, or the map lookup finds
     * no entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(HourlyForecastViewModel.class)
    @NotNull
    public abstract ViewModel bindHourlyForecastViewModel(@NotNull HourlyForecastViewModel viewModel);
}

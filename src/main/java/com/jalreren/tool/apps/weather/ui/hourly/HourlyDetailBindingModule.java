/*
 * Registers HourlyForecastViewModel in a Dagger map of ViewModel bindings keyed by its class, and
 * has dagger-android generate an injector subcomponent for HourlyDetailFragment.
 */
package com.jalreren.tool.apps.weather.ui.hourly;

import androidx.lifecycle.ViewModel;

import com.jalreren.tool.apps.weather.di.ApplicationScope;
import com.jalreren.tool.apps.weather.di.ViewModelKey;
import com.jalreren.tool.apps.weather.ui.hourlyforecast.HourlyForecastViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.IntoMap;

import org.jetbrains.annotations.NotNull;

@Module
public abstract class HourlyDetailBindingModule {
    @IntoMap
    @Binds
    @ViewModelKey(HourlyForecastViewModel.class)
    @NotNull
    public abstract ViewModel bindViewModel(@NotNull HourlyForecastViewModel weatherEventViewModel);

    /**
     * The generated subcomponent carries ApplicationScope, so bindings with that scope are shared
     * inside each injector instance it creates.
     */
    @ContributesAndroidInjector
    @ApplicationScope
    @NotNull
    public abstract HourlyDetailFragment contributeHourlyDetailInjector();
}

/*
 * Declares, for the component that installs it, a Dagger-built injector subcomponent for
 * DailyDetailFragment and a ForecastViewModel entry in the multibound ViewModel map.
 */
package com.jalreren.tool.apps.weather.ui.dailydetail;

import androidx.lifecycle.ViewModel;

import com.jalreren.tool.apps.weather.di.ApplicationScope;
import com.jalreren.tool.apps.weather.di.ViewModelKey;
import com.jalreren.tool.apps.weather.ui.daily.ForecastViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.IntoMap;

import org.jetbrains.annotations.NotNull;

@Module
public abstract class DailyDetailBindingModule {

    @ApplicationScope
    @ContributesAndroidInjector
    @NotNull
    public abstract DailyDetailFragment contributeFragment();

    /**
     * Adds no new instance: the map entry keyed by ForecastViewModel.class resolves to whatever
     * binding supplies ForecastViewModel.
     */
    @ViewModelKey(ForecastViewModel.class)
    @Binds
    @IntoMap
    @NotNull
    public abstract ViewModel bindViewModel(@NotNull ForecastViewModel viewModel);
}

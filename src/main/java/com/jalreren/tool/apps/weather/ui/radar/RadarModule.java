/*
 * Dagger module for the radar screen. It puts RadarViewModel into the ViewModel map under its
 * class key, and it asks dagger-android to generate injectors for three radar fragments, each in
 * ApplicationScope.
 */
package com.jalreren.tool.apps.weather.ui.radar;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.ViewModel;

import com.jalreren.tool.apps.weather.di.ApplicationScope;
import com.jalreren.tool.apps.weather.di.ViewModelKey;

import dagger.android.ContributesAndroidInjector;

import dagger.Binds;
import dagger.multibindings.IntoMap;

@dagger.Module
public abstract class RadarModule {

    /**
     * The map entry is keyed by RadarViewModel.class, so code that injects the ViewModel map finds
     * this model by that class, and Dagger builds it through its Inject constructor.
     */
    @ViewModelKey(RadarViewModel.class)
    @Binds
    @IntoMap
    @NotNull
    public abstract ViewModel bindViewModel(@NotNull RadarViewModel action);

    @ApplicationScope
    @ContributesAndroidInjector
    @NotNull
    public abstract WFRadarFragment contributeRadarFragment();

    @ApplicationScope
    @ContributesAndroidInjector
    @NotNull
    public abstract WFFeatureRadarFragment contributeMapFragment();

    @ApplicationScope
    @ContributesAndroidInjector
    @NotNull
    public abstract WFFeatureRadarParentFragment contributeLegendFragment();

}

/*
 * Adds WFDailyForecastFragment's injector factory to dagger.android's class-keyed map and declares
 * the subcomponent that supplies that factory. The class is never instantiated; its private
 * constructor and abstract method exist only for the annotations.
 */
package com.jalreren.tool.apps.weather.ui.daily;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects WFDailyForecastFragment (AppComponentImpl implements it by hand).
 */
@Module(subcomponents = WFDailyForecastActivityModule.WFDailyForecastFragmentSubcomponent.class)
public abstract class WFDailyForecastActivityModule {
    private WFDailyForecastActivityModule() {
    }

    /**
     * The ClassKey has to match the fragment type the subcomponent injects, since injection looks
     * factories up by the fragment's class.
     */
    @Binds
    @IntoMap
    @ClassKey(WFDailyForecastFragment.class)
    abstract AndroidInjector.Factory<?> bindWFDailyForecastFragmentSubcomponentFactory(WFDailyForecastFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface WFDailyForecastFragmentSubcomponent extends AndroidInjector<WFDailyForecastFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WFDailyForecastFragment> {
        }
    }
}

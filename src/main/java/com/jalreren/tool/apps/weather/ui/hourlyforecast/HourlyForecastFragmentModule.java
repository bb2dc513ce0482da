/*
 * Puts into Dagger's injector-factory map, under the HourlyForecastFragment class key, a factory
 * that builds a subcomponent able to inject that fragment. The dispatching injector looks the
 * factory up by that key when the fragment asks to be injected.
 */
package com.jalreren.tool.apps.weather.ui.hourlyforecast;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = {HourlyForecastFragmentModule.HourlyForecastFragmentSubcomponent.class}
)
public abstract class HourlyForecastFragmentModule {
    // The module only declares abstract bindings and is never instantiated.
    private HourlyForecastFragmentModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(HourlyForecastFragment.class)
    abstract AndroidInjector.Factory<?> bindInjectorFactory(
            HourlyForecastFragmentSubcomponent.HourlyForecastFragmentSubcomponentBuilder builder);

    @ApplicationScope
    @Subcomponent
    public interface HourlyForecastFragmentSubcomponent extends AndroidInjector<HourlyForecastFragment> {
        @Subcomponent.Factory
        interface HourlyForecastFragmentSubcomponentBuilder extends AndroidInjector.Factory<HourlyForecastFragment> {
        }
    }
}

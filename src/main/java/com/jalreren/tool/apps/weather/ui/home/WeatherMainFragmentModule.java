/*
 * Wires injection for WeatherMainFragment. The nested subcomponent receives the fragment through
 * its factory's create call and injects its members, and the factory is keyed by
 * WeatherMainFragment.class in the injector map.
 */
package com.jalreren.tool.apps.weather.ui.home;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = {
            WeatherMainFragmentModule.WeatherMainFragmentSubcomponent.class
    }
)
public abstract class WeatherMainFragmentModule {

    // No instance is needed, since every binding here is abstract.
    private WeatherMainFragmentModule() {}

    /**
     * The interface Third fragment subcomponent.
     */
    @Subcomponent
    @ApplicationScope
    public interface WeatherMainFragmentSubcomponent
            extends AndroidInjector<WeatherMainFragment> {

        /**
         * The interface Factory.
         */
        @Subcomponent.Factory
        interface Factory
                extends AndroidInjector.Factory<WeatherMainFragment> {}
    }

    // Removing this entry leaves the subcomponent declared but unreachable from dispatch.
    @Binds
    @ClassKey(value = WeatherMainFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?>
    bindWeatherMainFragmentSubcomponentBuilder(WeatherMainFragmentSubcomponent.Factory builder);
}

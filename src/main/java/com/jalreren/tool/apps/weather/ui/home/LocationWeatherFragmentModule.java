package com.jalreren.tool.apps.weather.ui.home;

import com.jalreren.tool.apps.weather.di.ApplicationScope;
import com.jalreren.tool.apps.weather.ui.home.weather.LocationWeatherFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects LocationWeatherFragment, which lives in the weather
 * subpackage.
 */
@Module(
    subcomponents = {
            LocationWeatherFragmentModule.LocationWeatherFragmentSubcomponent.class
    }
)
public abstract class LocationWeatherFragmentModule {

    // There are only abstract bindings, so no instances are created.
    private LocationWeatherFragmentModule() {}

    /**
     * The interface Sixth fragment subcomponent.
     */
    @Subcomponent
    @ApplicationScope
    public interface LocationWeatherFragmentSubcomponent
            extends AndroidInjector<LocationWeatherFragment> {

        /**
         * The interface Factory.
         */
        @Subcomponent.Factory
        interface Factory
                extends AndroidInjector.Factory<LocationWeatherFragment> {}
    }

    // Keys this factory by LocationWeatherFragment. The key must match the subcomponent's type
    // argument for dispatch to work.
    @Binds
    @ClassKey(value = LocationWeatherFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?>
    bindLocationWeatherFragmentSubcomponentBuilder(LocationWeatherFragmentSubcomponent.Factory builder);
}

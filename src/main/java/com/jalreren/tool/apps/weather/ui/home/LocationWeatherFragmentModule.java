package com.jalreren.tool.apps.weather.ui.home;

import com.jalreren.tool.apps.weather.di.ApplicationScope;
import com.jalreren.tool.apps.weather.ui.home.weather.WFWeatherFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects WFWeatherFragment, which lives in the weather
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
            extends AndroidInjector<WFWeatherFragment> {

        /**
         * The interface Factory.
         */
        @Subcomponent.Factory
        interface Factory
                extends AndroidInjector.Factory<WFWeatherFragment> {}
    }

    // Keys this factory by WFWeatherFragment. The key must match the subcomponent's type
    // argument for dispatch to work.
    @Binds
    @ClassKey(value = WFWeatherFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?>
    bindLocationWeatherFragmentSubcomponentBuilder(LocationWeatherFragmentSubcomponent.Factory builder);
}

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
            SixthFragmentSubcomponentModule.SixthFragmentSubcomponent.class
    }
)
public abstract class SixthFragmentSubcomponentModule {

    // There are only abstract bindings, so no instances are created.
    private SixthFragmentSubcomponentModule() {}

    /**
     * The interface Sixth fragment subcomponent.
     */
    @Subcomponent
    @ApplicationScope
    public interface SixthFragmentSubcomponent
            extends AndroidInjector<LocationWeatherFragment> {

        /**
         * The interface Builder.
         */
        @Subcomponent.Factory
        interface Builder
                extends AndroidInjector.Factory<LocationWeatherFragment> {}
    }

    // Keys this factory by LocationWeatherFragment. The key must match the subcomponent's type
    // argument for dispatch to work.
    @Binds
    @ClassKey(value = LocationWeatherFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?>
    bindSixthFragmentSubcomponentBuilder(SixthFragmentSubcomponent.Builder builder);
}

package com.jalreren.tool.apps.weather.ui.home;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects WeatherMainFragment.
 */
@Module(
    subcomponents = {
            ThirdFragmentSubcomponentModule.ThirdFragmentSubcomponent.class
    }
)
public abstract class ThirdFragmentSubcomponentModule {

    // There are only abstract bindings, so no instances are created.
    private ThirdFragmentSubcomponentModule() {}

    /**
     * The interface Third fragment subcomponent.
     */
    @Subcomponent
    @ApplicationScope
    public interface ThirdFragmentSubcomponent
            extends AndroidInjector<WeatherMainFragment> {

        /**
         * The interface Builder.
         */
        @Subcomponent.Factory
        interface Builder
                extends AndroidInjector.Factory<WeatherMainFragment> {}
    }

    // Keys this factory by WeatherMainFragment, matching the subcomponent's injected type.
    @Binds
    @ClassKey(value = WeatherMainFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?>
    bindThirdFragmentSubcomponentBuilder(ThirdFragmentSubcomponent.Builder builder);
}

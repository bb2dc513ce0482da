package com.jalreren.tool.apps.weather.ui.home;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects SplashFragment.
 */
@Module(
    subcomponents = {
            FourthFragmentSubcomponentModule.FourthFragmentSubcomponent.class
    }
)
public abstract class FourthFragmentSubcomponentModule {

    // There are only abstract bindings, so no instances are created.
    private FourthFragmentSubcomponentModule() {}

    /**
     * The interface Fourth fragment subcomponent.
     */
    @Subcomponent
    @ApplicationScope
    public interface FourthFragmentSubcomponent
            extends AndroidInjector<SplashFragment> {

        /**
         * The interface Builder.
         */
        @Subcomponent.Factory
        interface Builder
                extends AndroidInjector.Factory<SplashFragment> {}
    }

    // Keys this factory by SplashFragment, matching the subcomponent's injected type.
    @Binds
    @ClassKey(value = SplashFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?>
    bindFourthFragmentSubcomponentBuilder(FourthFragmentSubcomponent.Builder builder);
}

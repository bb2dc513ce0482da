/*
 * Wires injection for SplashFragment: the nested subcomponent injects one SplashFragment, and its
 * factory is keyed by SplashFragment.class in the map that dispatching injectors read.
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
            SplashFragmentModule.SplashFragmentSubcomponent.class
    }
)
public abstract class SplashFragmentModule {

    // Only abstract bindings live here, so no module instance is created.
    private SplashFragmentModule() {}

    /**
     * The interface Fourth fragment subcomponent.
     */
    @Subcomponent
    @ApplicationScope
    public interface SplashFragmentSubcomponent
            extends AndroidInjector<SplashFragment> {

        /**
         * The interface Factory.
         */
        @Subcomponent.Factory
        interface Factory
                extends AndroidInjector.Factory<SplashFragment> {}
    }

    // Two entries with this same key in one component are rejected as a duplicate map key.
    @Binds
    @ClassKey(value = SplashFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?>
    bindSplashFragmentSubcomponentBuilder(SplashFragmentSubcomponent.Factory builder);
}

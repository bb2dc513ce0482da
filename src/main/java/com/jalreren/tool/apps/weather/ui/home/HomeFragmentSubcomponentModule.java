package com.jalreren.tool.apps.weather.ui.home;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The type Home fragment subcomponent module.
 */
@Module(
    subcomponents = {
            HomeFragmentSubcomponentModule.HomeFragmentSubcomponent.class
    }
)
public abstract class HomeFragmentSubcomponentModule {

    // Not instantiable: the module has only abstract @Binds methods and a nested subcomponent.
    // That subcomponent's factory is keyed by AqiLevelsFragment in the dispatching map so the
    // fragment can be injected.
    private HomeFragmentSubcomponentModule() {}

    /**
     * The interface Home fragment subcomponent.
     */
    @Subcomponent
    @ApplicationScope
    public interface HomeFragmentSubcomponent
            extends AndroidInjector<AqiLevelsFragment> {

        /**
         * The interface Factory.
         */
        @Subcomponent.Factory
        interface Factory
                extends AndroidInjector.Factory<AqiLevelsFragment> {}
    }

    /**
     * Binds the home fragment subcomponent builder.
     *
     * @param builder the builder
     * @return the android injector factory
     */
    @Binds
    @ClassKey(value = AqiLevelsFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?>
    bindHomeFragmentSubcomponentBuilder(HomeFragmentSubcomponent.Factory builder);
}

package com.jalreren.tool.apps.weather.ui.home;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects SettingsDrawerFragment.
 */
@Module(
    subcomponents = {
            SecondFragmentSubcomponentModule.SecondFragmentSubcomponent.class
    }
)
public abstract class SecondFragmentSubcomponentModule {

    // This module is never instantiated; it holds only bindings.
    private SecondFragmentSubcomponentModule() {}

    /**
     * The interface Second fragment subcomponent.
     */
    @Subcomponent
    @ApplicationScope
    public interface SecondFragmentSubcomponent
            extends AndroidInjector<SettingsDrawerFragment> {

        /**
         * The interface Builder.
         */
        @Subcomponent.Factory
        interface Builder
                extends AndroidInjector.Factory<SettingsDrawerFragment> {}
    }

    // Keys this factory by SettingsDrawerFragment. The key must equal the subcomponent's type
    // argument.
    @Binds
    @ClassKey(value = SettingsDrawerFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?>
    bindSecondFragmentSubcomponentBuilder(SecondFragmentSubcomponent.Builder builder);
}

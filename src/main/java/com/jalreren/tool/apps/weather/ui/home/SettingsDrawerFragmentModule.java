/*
 * Wires injection for SettingsDrawerFragment through dagger.android. Each fragment instance gets
 * its own subcomponent, created by the nested factory, which is looked up in the class-keyed map
 * by the fragment's exact class.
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
            SettingsDrawerFragmentModule.SettingsDrawerFragmentSubcomponent.class
    }
)
public abstract class SettingsDrawerFragmentModule {

    // The private constructor blocks instantiation, and nothing here needs an instance.
    private SettingsDrawerFragmentModule() {}

    /**
     * The interface Second fragment subcomponent.
     */
    @Subcomponent
    @ApplicationScope
    public interface SettingsDrawerFragmentSubcomponent
            extends AndroidInjector<SettingsDrawerFragment> {

        /**
         * The interface Factory.
         */
        @Subcomponent.Factory
        interface Factory
                extends AndroidInjector.Factory<SettingsDrawerFragment> {}
    }

    // Binding the factory interface as AndroidInjector.Factory<?> lets it sit in one map shared
    // with other fragments' factories.
    @Binds
    @ClassKey(value = SettingsDrawerFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?>
    bindSettingsDrawerFragmentSubcomponentBuilder(SettingsDrawerFragmentSubcomponent.Factory builder);
}

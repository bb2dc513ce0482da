/*
 * Declares a subcomponent that injects LocalManagerFragment. It also binds that subcomponent's
 * factory into a map keyed by the fragment class, where dispatching Android injection can find it.
 */
package com.jalreren.tool.apps.weather.ui.locationmanager;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.IntoMap;

@Module(subcomponents = LocationManagerFragmentModule.LocalManagerFragmentSubcomponent.class)
public abstract class LocationManagerFragmentModule {
    /**
     * Private, because the module holds only abstract bindings and is never instantiated.
     */
    private LocationManagerFragmentModule() {
    }

    @Subcomponent
    @ApplicationScope
    public interface LocalManagerFragmentSubcomponent extends dagger.android.AndroidInjector<LocalManagerFragment> {
        /**
         * The factory that builds the subcomponent for one fragment instance.
         */
        @Subcomponent.Factory
        interface Builder extends dagger.android.AndroidInjector.Factory<LocalManagerFragment> {
        }
    }

    // Ensures that LocalManagerFragmentSubcomponent is installed, and its Builder is bound.
    @dagger.Binds
    @dagger.multibindings.ClassKey(LocalManagerFragment.class)
    @IntoMap
    abstract dagger.android.AndroidInjector.Factory<?> bindFragmentInjectorFactory(LocalManagerFragmentSubcomponent.Builder impl);

}

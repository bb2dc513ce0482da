/*
 * Binds AlertFragment's subcomponent factory into the class-keyed injector map.
 * DispatchingAndroidInjector looks up that map by the fragment's class when it injects.
 */
package com.jalreren.tool.apps.weather.ui.alert;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects AlertFragment (AppComponentImpl implements it by hand).
 */
@Module(subcomponents = AlertFragmentSubcomponentModule.AlertFragmentSubcomponent.class)
public abstract class AlertFragmentSubcomponentModule {
    /**
     * Holds only abstract binding declarations, so it is never instantiated.
     */
    private AlertFragmentSubcomponentModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(AlertFragment.class)
    abstract AndroidInjector.Factory<?> bindAlertFragmentSubcomponentFactory(AlertFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface AlertFragmentSubcomponent extends AndroidInjector<AlertFragment> {
        /**
         * Dagger calls this factory to create one subcomponent per fragment it injects.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AlertFragment> {
        }
    }
}

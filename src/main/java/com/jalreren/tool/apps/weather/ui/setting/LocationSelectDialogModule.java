/*
 * Adds this sheet's subcomponent factory to the multibound map of injector factories, keyed by
 * LocationSelectDialogFragment.class. Android injection can then find the injector from the
 * fragment's class.
 */
package com.jalreren.tool.apps.weather.ui.setting;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects LocationSelectDialogFragment (AppComponentImpl implements it by hand).
 */
@Module(subcomponents = LocationSelectDialogModule.LocationSelectDialogSubcomponent.class)
public abstract class LocationSelectDialogModule {
    /**
     * Holds only abstract bindings, so the class is never instantiated.
     */
    private LocationSelectDialogModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(LocationSelectDialogFragment.class)
    abstract AndroidInjector.Factory<?> bindLocationSelectDialogSubcomponentFactory(LocationSelectDialogSubcomponent.Factory factory);

    /**
     * Has no modules of its own; it only injects the fragment's members.
     */
    @Subcomponent
    public interface LocationSelectDialogSubcomponent extends AndroidInjector<LocationSelectDialogFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LocationSelectDialogFragment> {
        }
    }
}

package com.jalreren.tool.apps.weather.ui.locationmanager;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import e.h_2;
import e.k_2;
import e.m.d_2;

/**
 * The private constructor keeps this binding holder from being instantiated. The key on the bound
 * Builder must name LocalManagerFragment, the type the subcomponent injects.
 */
@h_2(subcomponents = LocationManagerFragmentModule.LocalManagerFragmentSubcomponent.class)
public abstract class LocationManagerFragmentModule {
    private LocationManagerFragmentModule() {
    }

    @k_2
    @ApplicationScope
    public interface LocalManagerFragmentSubcomponent extends dagger.android.d_2<LocalManagerFragment> {
        @k_2.b
        interface Builder extends dagger.android.d_2.b<LocalManagerFragment> {
        }
    }

    // Ensures that LocalManagerFragmentSubcomponent is installed, and its Builder is bound.
    @e.a
    @e.m.a(LocalManagerFragment.class)
    @d_2
    abstract dagger.android.d_2.b<?> bindFragmentInjectorFactory(LocalManagerFragmentSubcomponent.Builder impl);

}

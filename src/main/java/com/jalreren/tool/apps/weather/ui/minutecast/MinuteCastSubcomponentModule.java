package com.jalreren.tool.apps.weather.ui.minutecast;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import e.h_2;
import e.k_2;

/**
 * The private constructor blocks instances. The key on the bound Builder must name
 * MinuteCastFragment, the type this subcomponent injects.
 */
@h_2(subcomponents = MinuteCastSubcomponentModule.MinuteCastFragmentSubcomponent.class)
public abstract class MinuteCastSubcomponentModule {
    private MinuteCastSubcomponentModule() {
    }

    @k_2
    @ApplicationScope
    public interface MinuteCastFragmentSubcomponent extends dagger.android.d_2<MinuteCastFragment> {
        @k_2.b
        interface Builder extends dagger.android.d_2.b<MinuteCastFragment> {
        }
    }

    // Ensures that MinuteCastFragmentSubcomponent is installed, and its Builder is bound.
    @e.a
    @e.m.a(MinuteCastFragment.class)
    @e.m.d_2
    abstract dagger.android.d_2.b<?> bindMinuteCastFragmentInjectorFactory(MinuteCastFragmentSubcomponent.Builder impl);

}

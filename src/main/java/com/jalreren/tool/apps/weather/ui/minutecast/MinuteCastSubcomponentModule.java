/*
 * Declares the MinuteCastFragment subcomponent and puts its factory into the Android injector map
 * under the fragment's class. That map entry is how a MinuteCastFragment finds the injector that
 * fills it.
 */
package com.jalreren.tool.apps.weather.ui.minutecast;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import dagger.Module;
import dagger.Subcomponent;

@Module(subcomponents = MinuteCastSubcomponentModule.MinuteCastFragmentSubcomponent.class)
public abstract class MinuteCastSubcomponentModule {
    private MinuteCastSubcomponentModule() {
    }

    @Subcomponent
    @ApplicationScope
    public interface MinuteCastFragmentSubcomponent extends dagger.android.AndroidInjector<MinuteCastFragment> {
        /**
         * Factory that creates one subcomponent for each fragment instance it injects.
         */
        @Subcomponent.Factory
        interface Builder extends dagger.android.AndroidInjector.Factory<MinuteCastFragment> {
        }
    }

    // Ensures that MinuteCastFragmentSubcomponent is installed, and its Builder is bound.
    @dagger.Binds
    @dagger.multibindings.ClassKey(MinuteCastFragment.class)
    @dagger.multibindings.IntoMap
    abstract dagger.android.AndroidInjector.Factory<?> bindMinuteCastFragmentInjectorFactory(MinuteCastFragmentSubcomponent.Builder impl);

}

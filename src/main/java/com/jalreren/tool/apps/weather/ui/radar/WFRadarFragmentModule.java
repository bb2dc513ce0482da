/*
 * Declares a dagger-android subcomponent for WFRadarFragment and binds its factory into the
 * class-keyed injector map, so a DispatchingAndroidInjector can find how to inject that fragment.
 */
package com.jalreren.tool.apps.weather.ui.radar;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = WFRadarFragmentModule.WFRadarFragmentSubcomponent.class)
public abstract class WFRadarFragmentModule {
    /**
     * The module only holds abstract binding declarations and is never built.
     */
    private WFRadarFragmentModule() {
    }

    @dagger.Binds
    @IntoMap
    @dagger.multibindings.ClassKey(WFRadarFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFragmentBuilder(WFRadarFragmentSubcomponent.WFRadarFragmentSubcomponentBuilder builder);

    @ApplicationScope
    @dagger.Subcomponent
    public interface WFRadarFragmentSubcomponent extends dagger.android.AndroidInjector<WFRadarFragment> {
        /**
         * Dagger writes the implementation; its create method takes the fragment and returns a
         * subcomponent that injects it.
         */
        @dagger.Subcomponent.Factory
        interface WFRadarFragmentSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<WFRadarFragment> {
        }
    }
}

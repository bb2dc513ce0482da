/*
 * Registers a dagger-android subcomponent whose factory builds injectors for
 * WFFeatureRadarParentFragment, keyed in the injector map by that class.
 */
package com.jalreren.tool.apps.weather.ui.radar;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = WFRadarLegendFragmentModule.WFRadarLegendFragmentSubcomponent.class)
public abstract class WFRadarLegendFragmentModule {
    private WFRadarLegendFragmentModule() {
    }

    /**
     * The ClassKey must match the fragment's exact runtime class, because the dispatching injector
     * looks up entries by the instance's own class.
     */
    @dagger.Binds
    @IntoMap
    @dagger.multibindings.ClassKey(WFFeatureRadarParentFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFragmentBuilder(WFRadarLegendFragmentSubcomponent.WFRadarLegendFragmentSubcomponentBuilder builder);

    @ApplicationScope
    @dagger.Subcomponent
    public interface WFRadarLegendFragmentSubcomponent extends dagger.android.AndroidInjector<WFFeatureRadarParentFragment> {
        /**
         * Dagger implements this factory; create takes the fragment instance and returns the
         * subcomponent that injects it.
         */
        @dagger.Subcomponent.Factory
        interface WFRadarLegendFragmentSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<WFFeatureRadarParentFragment> {
        }
    }
}

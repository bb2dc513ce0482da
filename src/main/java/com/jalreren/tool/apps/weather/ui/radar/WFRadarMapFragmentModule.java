/*
 * Binds the subcomponent factory for WFFeatureRadarFragment into the class-keyed map of
 * AndroidInjector factories, so dagger-android can inject that fragment when it attaches.
 */
package com.jalreren.tool.apps.weather.ui.radar;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = WFRadarMapFragmentModule.WFRadarMapFragmentSubcomponent.class)
public abstract class WFRadarMapFragmentModule {
    private WFRadarMapFragmentModule() {
    }

    /**
     * Binds rather than Provides: the map value is the subcomponent factory that Dagger generates.
     */
    @dagger.Binds
    @IntoMap
    @dagger.multibindings.ClassKey(WFFeatureRadarFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFragmentBuilder(WFRadarMapFragmentSubcomponent.WFRadarMapFragmentSubcomponentBuilder builder);

    @ApplicationScope
    @dagger.Subcomponent
    public interface WFRadarMapFragmentSubcomponent extends dagger.android.AndroidInjector<WFFeatureRadarFragment> {
        @dagger.Subcomponent.Factory
        interface WFRadarMapFragmentSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<WFFeatureRadarFragment> {
        }
    }
}

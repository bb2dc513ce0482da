package com.jalreren.tool.apps.weather.ui.radar;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import e.m.d_2;

@e.h_2(subcomponents = WFRadarMapFragmentModule.WFRadarMapFragmentSubcomponent.class)
public abstract class WFRadarMapFragmentModule {
    /**
     * The constructor is private and the class is abstract, with no instance members to call.
     */
    private WFRadarMapFragmentModule() {
    }

    /**
     * Bound under WFFeatureRadarFragment.class, the same type the map subcomponent and
     * WFRadarMapFragmentInjector handle.
     */
    @e.a
    @d_2
    @e.m.a(WFFeatureRadarFragment.class)
    abstract dagger.android.d_2.b<?> bindFragmentBuilder(WFRadarMapFragmentSubcomponent.WFRadarMapFragmentSubcomponentBuilder builder);

    @ApplicationScope
    @e.k_2
    public interface WFRadarMapFragmentSubcomponent extends dagger.android.d_2<WFFeatureRadarFragment> {
        @e.k_2.b
        interface WFRadarMapFragmentSubcomponentBuilder extends dagger.android.d_2.b<WFFeatureRadarFragment> {
        }
    }
}

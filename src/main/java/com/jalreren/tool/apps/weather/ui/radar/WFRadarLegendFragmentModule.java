package com.jalreren.tool.apps.weather.ui.radar;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import e.m.d_2;

@e.h_2(subcomponents = WFRadarLegendFragmentModule.WFRadarLegendFragmentSubcomponent.class)
public abstract class WFRadarLegendFragmentModule {
    private WFRadarLegendFragmentModule() {
    }

    /**
     * Bound under WFFeatureRadarParentFragment.class, matching the legend subcomponent's type
     * parameter and WFRadarLegendFragmentInjector.
     */
    @e.a
    @d_2
    @e.m.a(WFFeatureRadarParentFragment.class)
    abstract dagger.android.d_2.b<?> bindFragmentBuilder(WFRadarLegendFragmentSubcomponent.WFRadarLegendFragmentSubcomponentBuilder builder);

    @ApplicationScope
    @e.k_2
    public interface WFRadarLegendFragmentSubcomponent extends dagger.android.d_2<WFFeatureRadarParentFragment> {
        @e.k_2.b
        interface WFRadarLegendFragmentSubcomponentBuilder extends dagger.android.d_2.b<WFFeatureRadarParentFragment> {
        }
    }
}

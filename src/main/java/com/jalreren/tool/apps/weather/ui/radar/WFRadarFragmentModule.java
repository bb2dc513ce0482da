package com.jalreren.tool.apps.weather.ui.radar;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import e.m.d_2;

@e.h_2(subcomponents = WFRadarFragmentModule.WFRadarFragmentSubcomponent.class)
public abstract class WFRadarFragmentModule {
    /**
     * The constructor is private, so this abstract class is never instantiated.
     */
    private WFRadarFragmentModule() {
    }

    /**
     * The builder is bound under WFRadarFragment.class, the same type its subcomponent handles.
     */
    @e.a
    @d_2
    @e.m.a(WFRadarFragment.class)
    abstract dagger.android.d_2.b<?> bindFragmentBuilder(WFRadarFragmentSubcomponent.WFRadarFragmentSubcomponentBuilder builder);

    @ApplicationScope
    @e.k_2
    public interface WFRadarFragmentSubcomponent extends dagger.android.d_2<WFRadarFragment> {
        @e.k_2.b
        interface WFRadarFragmentSubcomponentBuilder extends dagger.android.d_2.b<WFRadarFragment> {
        }
    }
}

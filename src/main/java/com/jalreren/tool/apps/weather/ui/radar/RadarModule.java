package com.jalreren.tool.apps.weather.ui.radar;

import androidx.lifecycle.k0;

import com.jalreren.tool.apps.weather.di.ApplicationScope;
import com.jalreren.tool.apps.weather.di.ViewModelKey;

import dagger.android.e_2;

import e.a;
import e.m.d_2;

@e.h_2
public abstract class RadarModule {

    /**
     * The key must be RadarViewModel.class, the class WFRadarActivity asks its factory for.
     */
    @ViewModelKey(RadarViewModel.class)
    @a
    @d_2
    @l.b.a.d_2
    public abstract k0 bindViewModel(@l.b.a.d_2 RadarViewModel action);

    @ApplicationScope
    @e_2
    @l.b.a.d_2
    public abstract WFRadarFragment contributeRadarFragment();

    /**
     * "Map" here means WFFeatureRadarFragment, and contributeLegendFragment below covers
     * WFFeatureRadarParentFragment.
     */
    @ApplicationScope
    @e_2
    @l.b.a.d_2
    public abstract WFFeatureRadarFragment contributeMapFragment();

    @ApplicationScope
    @e_2
    @l.b.a.d_2
    public abstract WFFeatureRadarParentFragment contributeLegendFragment();

}

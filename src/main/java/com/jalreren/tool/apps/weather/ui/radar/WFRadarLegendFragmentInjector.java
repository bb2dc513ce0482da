package com.jalreren.tool.apps.weather.ui.radar;

import g.a.c_2;

/**
 * Named for the legend but typed on WFFeatureRadarParentFragment, as are
 * WFRadarLegendFragmentModule and contributeLegendFragment.
 */
public final class WFRadarLegendFragmentInjector implements e.g_2<WFFeatureRadarParentFragment> {
  private final c_2<dagger.android.j_2<Object>> androidInjector;

  public WFRadarLegendFragmentInjector(c_2<dagger.android.j_2<Object>> androidInjector) {
    this.androidInjector = androidInjector;
  }

  public static e.g_2<WFFeatureRadarParentFragment> create(c_2<dagger.android.j_2<Object>> androidInjector) {
    return new WFRadarLegendFragmentInjector(androidInjector);
  }

  @Override
  public void a(WFFeatureRadarParentFragment instance) {
    // Only androidInjector is applied here. Unlike the activity injector, this one sets no
    // factory.
    dagger.android.support.j_2.a(instance, androidInjector.get());
  }
}

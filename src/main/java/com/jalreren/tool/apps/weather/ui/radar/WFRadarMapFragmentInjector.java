package com.jalreren.tool.apps.weather.ui.radar;

import g.a.c_2;

/**
 * Named for the map but typed on WFFeatureRadarFragment, as are WFRadarMapFragmentModule and
 * contributeMapFragment.
 */
public final class WFRadarMapFragmentInjector implements e.g_2<WFFeatureRadarFragment> {
  private final c_2<dagger.android.j_2<Object>> androidInjector;

  public WFRadarMapFragmentInjector(c_2<dagger.android.j_2<Object>> androidInjector) {
    this.androidInjector = androidInjector;
  }

  public static e.g_2<WFFeatureRadarFragment> create(c_2<dagger.android.j_2<Object>> androidInjector) {
    return new WFRadarMapFragmentInjector(androidInjector);
  }

  @Override
  public void a(WFFeatureRadarFragment instance) {
    // androidInjector is read on each call, not once at construction.
    dagger.android.support.j_2.a(instance, androidInjector.get());
  }
}

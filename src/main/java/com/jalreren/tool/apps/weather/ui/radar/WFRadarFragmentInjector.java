package com.jalreren.tool.apps.weather.ui.radar;

import androidx.lifecycle.n0;

import g.a.c_2;

public final class WFRadarFragmentInjector implements e.g_2<WFRadarFragment> {
  private final c_2<dagger.android.j_2<Object>> androidInjector;

  private final c_2<n0.b> viewModelFactory;

  public WFRadarFragmentInjector(c_2<dagger.android.j_2<Object>> androidInjector,
      c_2<n0.b> viewModelFactory) {
    this.androidInjector = androidInjector;
    this.viewModelFactory = viewModelFactory;
  }

  public static e.g_2<WFRadarFragment> create(c_2<dagger.android.j_2<Object>> androidInjector,
      c_2<n0.b> viewModelFactory) {
    return new WFRadarFragmentInjector(androidInjector, viewModelFactory);
  }

  /**
   * This writes WFRadarFragment.factory directly, so that field must stay visible within this
   * package.
   */
  @e.l.i_2("com.jalreren.tool.apps.weather.ui.radar.WFRadarFragment.factory")
  public static void injectFactory(WFRadarFragment instance, n0.b factory) {
    instance.factory = factory;
  }

  @Override
  public void a(WFRadarFragment instance) {
    dagger.android.support.j_2.a(instance, androidInjector.get());
    injectFactory(instance, viewModelFactory.get());
  }
}

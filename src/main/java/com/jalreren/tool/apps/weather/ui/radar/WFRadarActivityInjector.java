package com.jalreren.tool.apps.weather.ui.radar;

import androidx.lifecycle.n0;

import g.a.c_2;

public final class WFRadarActivityInjector implements e.g_2<WFRadarActivity> {
  private final c_2<dagger.android.j_2<Object>> androidInjector;

  private final c_2<n0.b> viewModelFactory;

  public WFRadarActivityInjector(c_2<dagger.android.j_2<Object>> androidInjector,
      c_2<n0.b> viewModelFactory) {
    this.androidInjector = androidInjector;
    this.viewModelFactory = viewModelFactory;
  }

  public static e.g_2<WFRadarActivity> create(
      c_2<dagger.android.j_2<Object>> androidInjector, c_2<n0.b> viewModelFactory) {
    return new WFRadarActivityInjector(androidInjector, viewModelFactory);
  }

  /**
   * This writes the public field directly, so WFRadarActivity.factory must stay non-private.
   */
  @e.l.i_2("com.jalreren.tool.apps.weather.ui.radar.WFRadarActivity.factory")
  public static void injectFactory(WFRadarActivity instance, n0.b factory) {
    instance.factory = factory;
  }

  @Override
  public void a(WFRadarActivity instance) {
    dagger.android.support.c_2.a(instance, androidInjector.get());
    injectFactory(instance, viewModelFactory.get());
  }
}

package com.jalreren.tool.apps.weather.ui.radar;

import android.app.Application;

import g.a.c_2;

import com.jalreren.tool.apps.commonutil.SpUtils;

public final class RadarViewModelFactory implements e.l.g_2<RadarViewModel> {
  private final c_2<Application> applicationProvider;

  private final c_2<SpUtils> spUtilsProvider;

  public RadarViewModelFactory(c_2<Application> applicationProvider,
      c_2<SpUtils> spUtilsProvider) {
    this.applicationProvider = applicationProvider;
    this.spUtilsProvider = spUtilsProvider;
  }

  /**
   * This is static so a RadarViewModel can be built from plain values without any providers.
   */
  public static RadarViewModel newInstance(Application application, SpUtils sputils) {
    return new RadarViewModel(application, sputils);
  }

  public static RadarViewModelFactory create(c_2<Application> applicationProvider,
      c_2<SpUtils> spUtilsProvider) {
    return new RadarViewModelFactory(applicationProvider, spUtilsProvider);
  }

  @Override
  public RadarViewModel get() {
    return newInstance(applicationProvider.get(), spUtilsProvider.get());
  }
}

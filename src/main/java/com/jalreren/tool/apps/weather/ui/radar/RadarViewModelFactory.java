/*
 * Dagger factory that builds a new RadarViewModel on each get, taking the Application and SpUtils
 * from their providers at that moment rather than when the factory is built.
 */
package com.jalreren.tool.apps.weather.ui.radar;

import android.app.Application;

import javax.inject.Provider;

import com.jalreren.tool.apps.commonutil.SpUtils;

public final class RadarViewModelFactory implements dagger.internal.Factory<RadarViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SpUtils> spUtilsProvider;

  public RadarViewModelFactory(Provider<Application> applicationProvider,
      Provider<SpUtils> spUtilsProvider) {
    this.applicationProvider = applicationProvider;
    this.spUtilsProvider = spUtilsProvider;
  }

  /**
   * Lets generated code build the ViewModel directly from values it already holds, without going
   * through the providers.
   */
  public static RadarViewModel newInstance(Application application, SpUtils sputils) {
    return new RadarViewModel(application, sputils);
  }

  public static RadarViewModelFactory create(Provider<Application> applicationProvider,
      Provider<SpUtils> spUtilsProvider) {
    return new RadarViewModelFactory(applicationProvider, spUtilsProvider);
  }

  @Override
  public RadarViewModel get() {
    // Nothing is cached, so two get calls return two separate instances.
    return newInstance(applicationProvider.get(), spUtilsProvider.get());
  }
}

package com.jalreren.tool.apps.weather.ui.setting;

import android.app.Application;

import com.jalreren.tool.apps.weather.repository.CityRepository;
import com.jalreren.tool.apps.weather.repository.WeatherRepository;

import e.l.g_2;

import g.a.c_2;

public final class SettingViewModelFactory implements g_2<WFSettingViewModel> {
  private final c_2<Application> applicationProvider;

  private final c_2<WeatherRepository> repositoryProvider;

  private final c_2<CityRepository> preferencesProvider;

  public SettingViewModelFactory(c_2<Application> applicationProvider,
      c_2<WeatherRepository> repositoryProvider, c_2<CityRepository> preferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public WFSettingViewModel get() {
    // Every call reads all three providers again and builds a new view model; nothing is cached
    // here, so any sharing has to come from the providers.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), preferencesProvider.get());
  }

  public static SettingViewModelFactory create(c_2<Application> applicationProvider,
      c_2<WeatherRepository> repositoryProvider, c_2<CityRepository> preferencesProvider) {
    return new SettingViewModelFactory(applicationProvider, repositoryProvider, preferencesProvider);
  }

  /**
   * Builds from ready instances; the argument order must match the WFSettingViewModel constructor.
   */
  public static WFSettingViewModel newInstance(Application application,
      WeatherRepository repository, CityRepository preferences) {
    return new WFSettingViewModel(application, repository, preferences);
  }
}

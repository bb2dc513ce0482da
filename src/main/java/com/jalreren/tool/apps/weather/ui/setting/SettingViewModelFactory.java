/*
 * Builds WFSettingViewModel instances for Dagger: get() pulls one Application, one
 * WeatherRepository and one CityRepository from the held providers and hands them to newInstance,
 * which calls the view-model constructor directly. create wraps three providers into a factory, so
 * each get() call yields a new view model.
 */
package com.jalreren.tool.apps.weather.ui.setting;

import android.app.Application;

import com.jalreren.tool.apps.weather.repository.CityRepository;
import com.jalreren.tool.apps.weather.repository.WeatherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingViewModelFactory implements Factory<WFSettingViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<WeatherRepository> repositoryProvider;

  /**
   * Supplies the CityRepository that newInstance receives as its third argument, where it is named
   * preferences.
   */
  private final Provider<CityRepository> preferencesProvider;

  public SettingViewModelFactory(Provider<Application> applicationProvider,
      Provider<WeatherRepository> repositoryProvider, Provider<CityRepository> preferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public WFSettingViewModel get() {
    // The providers are queried on every call, in constructor-argument order, and no instance is
    // cached here.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), preferencesProvider.get());
  }

  public static SettingViewModelFactory create(Provider<Application> applicationProvider,
      Provider<WeatherRepository> repositoryProvider, Provider<CityRepository> preferencesProvider) {
    return new SettingViewModelFactory(applicationProvider, repositoryProvider, preferencesProvider);
  }

  public static WFSettingViewModel newInstance(Application application,
      WeatherRepository repository, CityRepository preferences) {
    return new WFSettingViewModel(application, repository, preferences);
  }
}

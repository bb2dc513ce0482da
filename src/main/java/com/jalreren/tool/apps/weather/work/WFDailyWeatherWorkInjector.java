/*
 * Dagger members injector that fills the repository field of a WFDailyWeatherWork after the object
 * already exists. injectMembers asks the stored provider for a repository on each call and passes
 * it to the static injectRepository, which can also be called directly with a repository the
 * caller already holds.
 */
package com.jalreren.tool.apps.weather.work;

import com.jalreren.tool.apps.weather.repository.WeatherRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WFDailyWeatherWorkInjector implements MembersInjector<WFDailyWeatherWork> {
  private final Provider<WeatherRepository> repositoryProvider;

  public WFDailyWeatherWorkInjector(Provider<WeatherRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<WFDailyWeatherWork> create(Provider<WeatherRepository> repositoryProvider) {
    return new WFDailyWeatherWorkInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(WFDailyWeatherWork instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.jalreren.tool.apps.weather.work.WFDailyWeatherWork.repository")
  public static void injectRepository(WFDailyWeatherWork instance, WeatherRepository repository) {
    instance.repository = repository;
  }
}

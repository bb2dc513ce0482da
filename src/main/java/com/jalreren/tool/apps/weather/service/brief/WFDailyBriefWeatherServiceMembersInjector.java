/*
 * Fills the repository field of WFDailyBriefWeatherService. AndroidInjection in onCreate ends up
 * calling injectMembers, which takes a repository from the wrapped provider and writes it through
 * injectRepository.
 */
package com.jalreren.tool.apps.weather.service.brief;

import com.jalreren.tool.apps.weather.repository.WeatherRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WFDailyBriefWeatherServiceMembersInjector implements MembersInjector<WFDailyBriefWeatherService> {
  private final Provider<WeatherRepository> repositoryProvider;

  public WFDailyBriefWeatherServiceMembersInjector(Provider<WeatherRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<WFDailyBriefWeatherService> create(
      Provider<WeatherRepository> repositoryProvider) {
    return new WFDailyBriefWeatherServiceMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(WFDailyBriefWeatherService instance) {
    // The repository is fetched from the provider on every injection, not once when this injector
    // is created.
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Static so a component can assign the field directly. The annotation records which field is
   * written.
   */
  @InjectedFieldSignature("com.jalreren.tool.apps.weather.service.brief.WFDailyBriefWeatherService.repository")
  public static void injectRepository(WFDailyBriefWeatherService instance,
      WeatherRepository repository) {
    instance.repository = repository;
  }
}

package com.jalreren.tool.apps.weather.service.brief;

import com.jalreren.tool.apps.weather.repository.WeatherApiRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger-generated injector for the service's repository field. AndroidInjection.inject in
 * onCreate runs it before super.onCreate.
 */
public final class WFDailyBriefWeatherServiceMembersInjector implements MembersInjector<WFDailyBriefWeatherService> {
  private final Provider<WeatherApiRepository> repositoryProvider;

  public WFDailyBriefWeatherServiceMembersInjector(Provider<WeatherApiRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<WFDailyBriefWeatherService> create(
      Provider<WeatherApiRepository> repositoryProvider) {
    return new WFDailyBriefWeatherServiceMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(WFDailyBriefWeatherService instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * The signature string names the field, so renaming repository means regenerating this class.
   */
  @InjectedFieldSignature("com.jalreren.tool.apps.weather.service.brief.WFDailyBriefWeatherService.repository")
  public static void injectRepository(WFDailyBriefWeatherService instance,
      WeatherApiRepository repository) {
    instance.repository = repository;
  }
}

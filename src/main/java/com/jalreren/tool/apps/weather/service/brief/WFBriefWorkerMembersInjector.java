package com.jalreren.tool.apps.weather.service.brief;

import com.jalreren.tool.apps.weather.repository.WeatherApiRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger-generated injector that sets WFBriefWorker.repository. The worker's constructor reaches
 * it through the app component.
 */
public final class WFBriefWorkerMembersInjector implements MembersInjector<com.jalreren.tool.apps.weather.service.brief.WFBriefWorker> {
  private final Provider<WeatherApiRepository> repositoryProvider;

  public WFBriefWorkerMembersInjector(Provider<WeatherApiRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<com.jalreren.tool.apps.weather.service.brief.WFBriefWorker> create(
      Provider<WeatherApiRepository> repositoryProvider) {
    return new WFBriefWorkerMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(com.jalreren.tool.apps.weather.service.brief.WFBriefWorker instance) {
    // Calls get() on every injection, so whether instances are shared depends on the provider's
    // scope.
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.jalreren.tool.apps.weather.service.brief.WFBriefWorker.repository")
  public static void injectRepository(com.jalreren.tool.apps.weather.service.brief.WFBriefWorker instance,
      WeatherApiRepository repository) {
    instance.repository = repository;
  }
}

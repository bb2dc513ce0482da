/*
 * Fills the repository field of WFBriefWorker. create wraps a Provider of WeatherRepository, and
 * injectMembers asks that provider for a repository on each call and writes it through
 * injectRepository.
 */
package com.jalreren.tool.apps.weather.service.brief;

import com.jalreren.tool.apps.weather.repository.WeatherRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WFBriefWorkerMembersInjector implements MembersInjector<com.jalreren.tool.apps.weather.service.brief.WFBriefWorker> {
  private final Provider<WeatherRepository> repositoryProvider;

  public WFBriefWorkerMembersInjector(Provider<WeatherRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<com.jalreren.tool.apps.weather.service.brief.WFBriefWorker> create(
      Provider<WeatherRepository> repositoryProvider) {
    return new WFBriefWorkerMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(com.jalreren.tool.apps.weather.service.brief.WFBriefWorker instance) {
    // The provider is queried at injection time, not at construction, so each worker gets whatever
    // the binding yields at that moment.
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Static so a component can set the field directly. The annotation names the field being
   * written.
   */
  @InjectedFieldSignature("com.jalreren.tool.apps.weather.service.brief.WFBriefWorker.repository")
  public static void injectRepository(com.jalreren.tool.apps.weather.service.brief.WFBriefWorker instance,
      WeatherRepository repository) {
    instance.repository = repository;
  }
}

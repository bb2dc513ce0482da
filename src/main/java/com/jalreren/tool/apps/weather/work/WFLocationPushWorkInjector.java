/*
 * Sets the repository field of an existing WFLocationPushWork on behalf of Dagger. Each
 * injectMembers call gets a repository from the stored provider and delegates to the static
 * injectRepository, which does the assignment and can also take a repository obtained elsewhere;
 * create only wraps the constructor.
 */
package com.jalreren.tool.apps.weather.work;

import com.jalreren.tool.apps.weather.repository.WeatherRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WFLocationPushWorkInjector implements MembersInjector<WFLocationPushWork> {
  private final Provider<WeatherRepository> repositoryProvider;

  public WFLocationPushWorkInjector(Provider<WeatherRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<WFLocationPushWork> create(Provider<WeatherRepository> repositoryProvider) {
    return new WFLocationPushWorkInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(WFLocationPushWork instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.jalreren.tool.apps.weather.work.WFLocationPushWork.repository")
  public static void injectRepository(WFLocationPushWork instance, WeatherRepository repository) {
    instance.repository = repository;
  }
}

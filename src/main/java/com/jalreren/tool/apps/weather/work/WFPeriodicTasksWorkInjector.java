/*
 * Dagger members injector for WFPeriodicTasksWork that assigns its repository field on an instance
 * built elsewhere. The provider is kept from construction or create, and every injectMembers call
 * draws a repository from it and hands it to the static injectRepository, which writes the field
 * and is usable on its own.
 */
package com.jalreren.tool.apps.weather.work;

import com.jalreren.tool.apps.weather.repository.WeatherRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WFPeriodicTasksWorkInjector implements MembersInjector<WFPeriodicTasksWork> {
  private final Provider<WeatherRepository> repositoryProvider;

  public WFPeriodicTasksWorkInjector(Provider<WeatherRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<WFPeriodicTasksWork> create(Provider<WeatherRepository> repositoryProvider) {
    return new WFPeriodicTasksWorkInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(WFPeriodicTasksWork instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.jalreren.tool.apps.weather.work.WFPeriodicTasksWork.repository")
  public static void injectRepository(WFPeriodicTasksWork instance, WeatherRepository repository) {
    instance.repository = repository;
  }
}

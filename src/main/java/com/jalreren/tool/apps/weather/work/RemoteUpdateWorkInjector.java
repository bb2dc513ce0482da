/*
 * Fills the two repository fields of a WFRemoteUpdateWork with values from Dagger providers.
 * injectMembers takes one value from each provider per call and passes it to the static setters,
 * which write the fields directly. The weather repository is set before the location repository.
 * create is a static factory that wraps the same two providers.
 */
package com.jalreren.tool.apps.weather.work;

import com.jalreren.tool.apps.weather.repository.CityRepository;
import com.jalreren.tool.apps.weather.repository.WeatherRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class RemoteUpdateWorkInjector implements MembersInjector<WFRemoteUpdateWork> {
  private final Provider<WeatherRepository> weatherRepositoryProvider;

  private final Provider<CityRepository> locationRepositoryProvider;

  public RemoteUpdateWorkInjector(
      Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<CityRepository> locationRepositoryProvider) {
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public void injectMembers(WFRemoteUpdateWork instance) {
    // Each call asks the providers again, so whether the work objects share repositories depends
    // on how the providers are bound.
    injectWeatherRepository(instance, weatherRepositoryProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  public static MembersInjector<WFRemoteUpdateWork> create(
      Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<CityRepository> locationRepositoryProvider) {
    return new RemoteUpdateWorkInjector(weatherRepositoryProvider, locationRepositoryProvider);
  }

  /**
   * The annotation string names the target field; this setter writes a CityRepository into the
   * field called locationRepository.
   */
  @InjectedFieldSignature("com.jalreren.tool.apps.weather.work.WFRemoteUpdateWork.locationRepository")
  public static void injectLocationRepository(WFRemoteUpdateWork instance,
      CityRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  @InjectedFieldSignature("com.jalreren.tool.apps.weather.work.WFRemoteUpdateWork.weatherRepository")
  public static void injectWeatherRepository(WFRemoteUpdateWork instance,
      WeatherRepository weatherRepository) {
    instance.weatherRepository = weatherRepository;
  }
}

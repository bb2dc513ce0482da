/*
 * Fills the two repository fields of a WFWidgetUpdateWork with values from Dagger providers. Each
 * injectMembers call takes a fresh value from both providers and passes it to the static setters,
 * which assign the fields directly, weather repository first. The static create method only wraps
 * the given providers in a new injector.
 */
package com.jalreren.tool.apps.weather.work;

import com.jalreren.tool.apps.weather.repository.CityRepository;
import com.jalreren.tool.apps.weather.repository.WeatherRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WidgetUpdateWorkInjector implements MembersInjector<WFWidgetUpdateWork> {
  private final Provider<WeatherRepository> weatherRepositoryProvider;

  private final Provider<CityRepository> locationRepositoryProvider;

  public WidgetUpdateWorkInjector(
      Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<CityRepository> locationRepositoryProvider) {
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public void injectMembers(WFWidgetUpdateWork instance) {
    // Nothing here checks the provided values, so whatever the provider returns, null included, is
    // stored in the field.
    injectWeatherRepository(instance, weatherRepositoryProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  public static MembersInjector<WFWidgetUpdateWork> create(
      Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<CityRepository> locationRepositoryProvider) {
    return new WidgetUpdateWorkInjector(weatherRepositoryProvider, locationRepositoryProvider);
  }

  @InjectedFieldSignature("com.jalreren.tool.apps.weather.work.WFWidgetUpdateWork.locationRepository")
  public static void injectLocationRepository(WFWidgetUpdateWork instance,
      CityRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  /**
   * The annotation string names the target field; this setter writes a WeatherRepository into the
   * field called weatherRepository.
   */
  @InjectedFieldSignature("com.jalreren.tool.apps.weather.work.WFWidgetUpdateWork.weatherRepository")
  public static void injectWeatherRepository(WFWidgetUpdateWork instance,
      WeatherRepository weatherRepository) {
    instance.weatherRepository = weatherRepository;
  }
}

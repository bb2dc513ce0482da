/*
 * Builds LocationManagerViewModel instances for Dagger. get reads the application and both
 * repositories from their providers and passes them to newInstance, which calls the injected
 * constructor. No instance is cached, so each get call builds a new ViewModel that starts its own
 * city subscription.
 */
package com.jalreren.tool.apps.weather.ui.locationmanager;

import android.app.Application;

import com.jalreren.tool.apps.weather.repository.CityRepository;
import com.jalreren.tool.apps.weather.repository.WeatherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationManagerViewModelFactory implements Factory<LocationManagerViewModel> {

    private final Provider<Application> application;

    private final Provider<CityRepository> locateRepository;

    private final Provider<WeatherRepository> apiRepository;

    public LocationManagerViewModelFactory(Provider<Application> application, Provider<CityRepository> locateRepository, Provider<WeatherRepository> apiRepository) {
        this.application = application;
        this.locateRepository = locateRepository;
        this.apiRepository = apiRepository;
    }

    @Override
    public LocationManagerViewModel get() {
        // Providers are read on every call, in constructor order: application, city repository,
        // weather repository.
        return newInstance(application.get(), locateRepository.get(), apiRepository.get());
    }

    public static LocationManagerViewModel newInstance(Application application, CityRepository locateRepository, WeatherRepository apiRepository) {
        return new LocationManagerViewModel(application, locateRepository, apiRepository);
    }

    /**
     * Does the same as the constructor, exposed as a static entry point.
     */
    public static LocationManagerViewModelFactory create(Provider<Application> application, Provider<CityRepository> locateRepository, Provider<WeatherRepository> apiRepository) {
        return new LocationManagerViewModelFactory(application, locateRepository, apiRepository);
    }
}

package com.jalreren.tool.apps.weather.ui.locationmanager;

import android.app.Application;

import com.jalreren.tool.apps.weather.repository.CityRepository;
import com.jalreren.tool.apps.weather.repository.WeatherRepository;

import e.l.g_2;

import g.a.c_2;

/**
 * Builds a LocationManagerViewModel from fresh provider values. Nothing is cached here, so every
 * get() returns a new instance.
 */
public final class LocationManagerViewModelFactory implements g_2<LocationManagerViewModel> {

    private final c_2<Application> application;

    private final c_2<CityRepository> locateRepository;

    private final c_2<WeatherRepository> apiRepository;

    public LocationManagerViewModelFactory(c_2<Application> application, c_2<CityRepository> locateRepository, c_2<WeatherRepository> apiRepository) {
        this.application = application;
        this.locateRepository = locateRepository;
        this.apiRepository = apiRepository;
    }

    @Override
    public LocationManagerViewModel get() {
        return newInstance(application.get(), locateRepository.get(), apiRepository.get());
    }

    /**
     * Skips the providers, so the caller supplies all three dependencies directly.
     */
    public static LocationManagerViewModel newInstance(Application application, CityRepository locateRepository, WeatherRepository apiRepository) {
        return new LocationManagerViewModel(application, locateRepository, apiRepository);
    }

    public static LocationManagerViewModelFactory create(c_2<Application> application, c_2<CityRepository> locateRepository, c_2<WeatherRepository> apiRepository) {
        return new LocationManagerViewModelFactory(application, locateRepository, apiRepository);
    }
}

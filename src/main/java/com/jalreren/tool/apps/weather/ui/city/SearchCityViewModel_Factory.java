/*
 * Keeps providers for SearchCityViewModel's three constructor arguments and resolves them only
 * inside get(). Each call therefore builds a separate view model from whatever the providers
 * return at that moment. Instances are made only through the static create, because the
 * constructor is private.
 */
package com.jalreren.tool.apps.weather.ui.city;

import android.app.Application;

import com.jalreren.tool.apps.weather.repository.CityRepository;
import com.jalreren.tool.apps.weather.repository.WeatherRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new SearchCityViewModel on every get().
 */
public final class SearchCityViewModel_Factory implements Factory<SearchCityViewModel> {
    /**
     * Providers are stored unresolved, so creating the factory triggers no dependency lookup.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<WeatherRepository> weatherRepositoryProvider;
    private final Provider<CityRepository> cityRepositoryProvider;

    private SearchCityViewModel_Factory(Provider<Application> applicationProvider, Provider<WeatherRepository> weatherRepositoryProvider,
                                        Provider<CityRepository> cityRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.weatherRepositoryProvider = weatherRepositoryProvider;
        this.cityRepositoryProvider = cityRepositoryProvider;
    }

    public static SearchCityViewModel_Factory create(Provider<Application> applicationProvider, Provider<WeatherRepository> weatherRepositoryProvider,
                                                     Provider<CityRepository> cityRepositoryProvider) {
        return new SearchCityViewModel_Factory(applicationProvider, weatherRepositoryProvider, cityRepositoryProvider);
    }

    @Override
    public SearchCityViewModel get() {
        // The arguments follow the constructor's order: application, then weather repository, then
        // city repository.
        return new SearchCityViewModel(applicationProvider.get(), weatherRepositoryProvider.get(), cityRepositoryProvider.get());
    }
}

/*
 * Dagger factory that builds HourlyForecastViewModel instances from an Application provider and a
 * WeatherRepository provider, which are held for the factory's lifetime.
 */
package com.jalreren.tool.apps.weather.ui.hourlyforecast;

import android.app.Application;

import com.jalreren.tool.apps.weather.repository.WeatherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HourlyForecastViewModel_Factory implements Factory<HourlyForecastViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<WeatherRepository> apiRepositoryProvider;

    public HourlyForecastViewModel_Factory(Provider<Application> applicationProvider, Provider<WeatherRepository> apiRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.apiRepositoryProvider = apiRepositoryProvider;
    }

    @Override
    public HourlyForecastViewModel get() {
        // Reads both providers on every call and returns a new view model each time, so this
        // factory caches no instance.
        return newInstance(this.applicationProvider.get(), this.apiRepositoryProvider.get());
    }

    public static HourlyForecastViewModel_Factory create(Provider<Application> applicationProvider, Provider<WeatherRepository> apiRepositoryProvider) {
        return new HourlyForecastViewModel_Factory(applicationProvider, apiRepositoryProvider);
    }

    /**
     * Static constructor for callers that already hold the two dependencies themselves rather than
     * providers.
     */
    public static HourlyForecastViewModel newInstance(Application application, WeatherRepository apiRepository) {
        return new HourlyForecastViewModel(application, apiRepository);
    }
}

/*
 * Builds ForecastViewModel instances for dependency injection from two providers, one for the
 * Application and one for the WeatherRepository. get() reads both providers and passes their
 * values to the constructor through newInstance.
 */
package com.jalreren.tool.apps.weather.ui.daily;

import android.app.Application;

import com.jalreren.tool.apps.weather.repository.WeatherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForecastViewModel_Factory implements Factory<ForecastViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<WeatherRepository> apiRepositoryProvider;

    public ForecastViewModel_Factory(Provider<Application> applicationProvider, Provider<WeatherRepository> apiRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.apiRepositoryProvider = apiRepositoryProvider;
    }

    @Override
    public ForecastViewModel get() {
        // The providers are read again on every call, so each get() returns a new ViewModel built
        // from the providers' current values.
        return newInstance(
                this.applicationProvider.get(),
                this.apiRepositoryProvider.get());
    }

    public static ForecastViewModel_Factory create(Provider<Application> applicationProvider, Provider<WeatherRepository> apiRepositoryProvider) {
        return new ForecastViewModel_Factory(applicationProvider, apiRepositoryProvider);
    }

    /**
     * Takes ready-made dependencies and skips the providers.
     */
    public static ForecastViewModel newInstance(Application application, WeatherRepository apiRepository) {
        return new ForecastViewModel(application, apiRepository);
    }
}

/*
 * Builds WFWeatherPagerViewModel instances. get() resolves the application, weather repository and
 * city repository from their providers and passes them, in that order, to newInstance, which calls
 * the constructor. The constructor and create only store the providers, so each get() asks them
 * again and returns a new view model. newInstance can also be called directly with values already
 * in hand.
 */
package com.jalreren.tool.apps.weather.ui.home;

import android.app.Application;

import com.jalreren.tool.apps.weather.repository.CityRepository;
import com.jalreren.tool.apps.weather.repository.WeatherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherPagerViewModelFactory implements Factory<WFWeatherPagerViewModel> {
    private final Provider<Application> applicationProvider;
    /**
     * Despite the field names, routeProvider supplies the WeatherRepository and pagerProvider
     * supplies the CityRepository.
     */
    private final Provider<WeatherRepository> routeProvider;
    private final Provider<CityRepository> pagerProvider;

    public WeatherPagerViewModelFactory(Provider<Application> applicationProvider, Provider<WeatherRepository> routeProvider, Provider<CityRepository> pagerProvider) {
        this.applicationProvider = applicationProvider;
        this.routeProvider = routeProvider;
        this.pagerProvider = pagerProvider;
    }


    public static WFWeatherPagerViewModel newInstance(Application application, WeatherRepository weatherRepository, CityRepository cityRepository) {
        return new WFWeatherPagerViewModel(application, weatherRepository, cityRepository);
    }

    public static WeatherPagerViewModelFactory create(Provider<Application> applicationProvider, Provider<WeatherRepository> routeProvider, Provider<CityRepository> pagerProvider) {
        return new WeatherPagerViewModelFactory(applicationProvider,routeProvider,pagerProvider);
    }

    @Override
    public WFWeatherPagerViewModel get() {
        return newInstance(applicationProvider.get(), routeProvider.get(), pagerProvider.get());
    }
}

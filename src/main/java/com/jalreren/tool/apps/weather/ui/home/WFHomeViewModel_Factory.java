/*
 * Dagger factory for WFHomeViewModel. create() stores five providers. Each get() takes one value
 * from every provider and passes them, in constructor order, to a new view model, so this class
 * never caches an instance.
 */
package com.jalreren.tool.apps.weather.ui.home;

import android.app.Application;

import com.jalreren.tool.apps.commonutil.SpUtils;
import com.jalreren.tool.apps.weather.repository.CityRepository;
import com.jalreren.tool.apps.weather.repository.FirebaseRepository;
import com.jalreren.tool.apps.weather.repository.WeatherRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new WFHomeViewModel on every get().
 */
public final class WFHomeViewModel_Factory implements Factory<WFHomeViewModel> {
    /**
     * The providers are only asked for values inside get(). Whether the repositories are shared
     * between view models therefore depends on how each provider is scoped.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<FirebaseRepository> firebaseRepositoryProvider;
    private final Provider<CityRepository> cityRepositoryProvider;
    private final Provider<WeatherRepository> weatherRepositoryProvider;
    private final Provider<SpUtils> spUtilsProvider;

    /**
     * The constructor is private, so instances come only from create().
     */
    private WFHomeViewModel_Factory(Provider<Application> applicationProvider, Provider<FirebaseRepository> firebaseRepositoryProvider,
                                    Provider<CityRepository> cityRepositoryProvider, Provider<WeatherRepository> weatherRepositoryProvider,
                                    Provider<SpUtils> spUtilsProvider) {
        this.applicationProvider = applicationProvider;
        this.firebaseRepositoryProvider = firebaseRepositoryProvider;
        this.cityRepositoryProvider = cityRepositoryProvider;
        this.weatherRepositoryProvider = weatherRepositoryProvider;
        this.spUtilsProvider = spUtilsProvider;
    }

    public static WFHomeViewModel_Factory create(Provider<Application> applicationProvider, Provider<FirebaseRepository> firebaseRepositoryProvider,
                                                 Provider<CityRepository> cityRepositoryProvider, Provider<WeatherRepository> weatherRepositoryProvider,
                                                 Provider<SpUtils> spUtilsProvider) {
        return new WFHomeViewModel_Factory(applicationProvider, firebaseRepositoryProvider, cityRepositoryProvider, weatherRepositoryProvider, spUtilsProvider);
    }

    @Override
    public WFHomeViewModel get() {
        // The argument order must match the WFHomeViewModel constructor. That constructor
        // subscribes to the city list straight away, so each get() starts a new subscription.
        return new WFHomeViewModel(applicationProvider.get(), firebaseRepositoryProvider.get(), cityRepositoryProvider.get(),
                weatherRepositoryProvider.get(), spUtilsProvider.get());
    }
}

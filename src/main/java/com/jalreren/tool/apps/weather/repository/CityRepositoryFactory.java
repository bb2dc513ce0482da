/*
 * Dagger factory for CityRepository. get() asks each of the three providers for a value and passes
 * them to newInstance, which calls the @Inject constructor with api service, DAO and database in
 * that order.
 */
package com.jalreren.tool.apps.weather.repository;

import com.jalreren.tool.apps.weather.api.WFWeatherApiService;
import com.jalreren.tool.apps.weather.dao.WeatherApiDao;
import com.jalreren.tool.apps.weather.dao.WeatherDb;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityRepositoryFactory implements Factory<CityRepository> {
    private final Provider<WFWeatherApiService> apiServiceProvider;
    private final Provider<WeatherApiDao> cityDaoProvider;
    private final Provider<WeatherDb> databaseProvider;

    public CityRepositoryFactory(Provider<WFWeatherApiService> apiServiceProvider, Provider<WeatherApiDao> cityDaoProvider, Provider<WeatherDb> databaseProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.cityDaoProvider = cityDaoProvider;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Creates a new CityRepository on every call; nothing here caches it, so a single shared
     * instance depends on how the component uses this factory.
     */
    @Override
    public CityRepository get() {
        return newInstance(apiServiceProvider.get(), cityDaoProvider.get(), databaseProvider.get());
    }


    public static CityRepository newInstance(WFWeatherApiService apiService, WeatherApiDao cityDao, WeatherDb database) {
        return new CityRepository(apiService, cityDao, database);
    }

    /**
     * Static entry point that only wraps the providers; no provider is read until get().
     */
    public static CityRepositoryFactory create(Provider<WFWeatherApiService> apiServiceProvider, Provider<WeatherApiDao> cityDaoProvider, Provider<WeatherDb> databaseProvider) {
        return new CityRepositoryFactory(apiServiceProvider, cityDaoProvider, databaseProvider);
    }
}

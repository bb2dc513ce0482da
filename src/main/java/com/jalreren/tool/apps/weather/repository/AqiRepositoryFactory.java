/*
 * Dagger factory that builds a WeatherRepository, not an AQI-specific type, from three providers.
 * get() pulls a fresh value from each provider and passes them to newInstance, which calls the
 * repository constructor in the order api service, AQI service, DAO.
 */
package com.jalreren.tool.apps.weather.repository;

import com.jalreren.tool.apps.weather.api.AqiService;
import com.jalreren.tool.apps.weather.api.WFWeatherApiService;
import com.jalreren.tool.apps.weather.dao.WeatherApiDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AqiRepositoryFactory implements Factory<WeatherRepository> {
    private final Provider<AqiService> aqiServiceProvider;
    private final Provider<WeatherApiDao> cityDaoProvider;
    private final Provider<WFWeatherApiService> apiServiceProvider;

    /**
     * The parameter order (api, AQI, DAO) differs from the field declaration order; create and
     * newInstance follow the same api, AQI, DAO order.
     */
    public AqiRepositoryFactory(Provider<WFWeatherApiService> apiServiceProvider,
                                Provider<AqiService> aqiServiceProvider,
                                Provider<WeatherApiDao> cityDaoProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.aqiServiceProvider = aqiServiceProvider;
        this.cityDaoProvider = cityDaoProvider;
    }

    /**
     * Builds a new repository on each call; nothing here caches the result.
     */
    @Override
    public WeatherRepository get() {
        return newInstance(apiServiceProvider.get(), aqiServiceProvider.get(), cityDaoProvider.get());
    }


    public static WeatherRepository newInstance(WFWeatherApiService apiService, AqiService aqiService, WeatherApiDao cityDao) {
        return new WeatherRepository(apiService, aqiService, cityDao);
    }

    public static AqiRepositoryFactory create(Provider<WFWeatherApiService> apiServiceProvider, Provider<AqiService> aqiServiceProvider, Provider<WeatherApiDao> cityDaoProvider) {
        return new AqiRepositoryFactory(apiServiceProvider, aqiServiceProvider, cityDaoProvider);
    }
}

/*
 * Resolves the WeatherApiDao binding: it gets a WeatherDb from its provider and asks
 * AppModule.provideWeatherDao for that database's DAO.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.dao.WeatherApiDao;
import com.jalreren.tool.apps.weather.dao.WeatherDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherDaoFactory implements Factory<WeatherApiDao> {
    private final AppModule module;

    private final Provider<WeatherDb> weatherDbProvider;

    public WeatherDaoFactory(AppModule module, Provider<WeatherDb> weatherDbProvider) {
        this.module = module;
        this.weatherDbProvider = weatherDbProvider;
    }

    @Override
    public WeatherApiDao get() {
        // Each call asks the provider again, so the DAO comes from whichever WeatherDb the
        // provider returns at that moment.
        return proxyProvideWeatherDao(module, weatherDbProvider.get());
    }

    /**
     * A null result fails at once with the message below.
     */
    public static WeatherApiDao proxyProvideWeatherDao(AppModule instance, WeatherDb db) {
        return Preconditions.checkNotNull(
                instance.provideWeatherDao(db), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WeatherDaoFactory create(AppModule module, Provider<WeatherDb> weatherDbProvider) {
        return new WeatherDaoFactory(module, weatherDbProvider);
    }
}

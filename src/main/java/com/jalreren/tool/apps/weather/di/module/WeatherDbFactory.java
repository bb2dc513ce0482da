/*
 * Builds the Room WeatherDb binding through AppModule.provideWeatherDb, using the App supplied by
 * its provider.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.dao.WeatherDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherDbFactory implements Factory<WeatherDb> {
    private final AppModule module;

    private final Provider<App> appProvider;

    public WeatherDbFactory(AppModule module, Provider<App> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public WeatherDb get() {
        // Each get runs the module's Room builder again, which creates a new database object.
        return proxyProvideWeatherDb(module, appProvider.get());
    }

    /**
     * The App argument is the Context Room uses to open the database file; a null result fails
     * with the message below.
     */
    public static WeatherDb proxyProvideWeatherDb(AppModule instance, App app) {
        return Preconditions.checkNotNull(
                instance.provideWeatherDb(app), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WeatherDbFactory create(AppModule module, Provider<App> appProvider) {
        return new WeatherDbFactory(module, appProvider);
    }
}

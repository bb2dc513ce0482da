/*
 * Produces the Application binding: each get call takes the App from its provider and passes it to
 * AppModule.provideApplication, and nothing is cached here.
 */
package com.jalreren.tool.apps.weather.di.module;

import android.app.Application;

import com.jalreren.tool.apps.weather.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationFactory implements Factory<Application> {
    private final AppModule module;

    private final Provider<App> appProvider;

    public ApplicationFactory(AppModule module, Provider<App> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public Application get() {
        return proxyProvideApplication(module, appProvider.get());
    }

    /**
     * A static entry point that needs no factory instance; if the module returns null,
     * Preconditions fails at once with the message below, so the null never reaches an injected
     * field.
     */
    public static Application proxyProvideApplication(AppModule instance, App application) {
        return Preconditions.checkNotNull(
                instance.provideApplication(application), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationFactory create(AppModule module, Provider<App> appProvider) {
        return new ApplicationFactory(module, appProvider);
    }
}

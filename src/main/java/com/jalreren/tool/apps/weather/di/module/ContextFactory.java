/*
 * Produces the Context binding in two steps: the App is read from the injected provider when get
 * runs, then AppModule.provideContext turns it into its application context.
 */
package com.jalreren.tool.apps.weather.di.module;

import android.content.Context;

import com.jalreren.tool.apps.weather.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Factory<Context> {
    private final AppModule module;

    private final Provider<App> appProvider;

    public ContextFactory(AppModule module, Provider<App> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public Context get() {
        // The constructor only stores the provider and get reads it, so creating this factory does
        // not need the App to exist yet.
        return proxyProvideContext(module, appProvider.get());
    }

    /**
     * Fails with the given message if the module returns null.
     */
    public static Context proxyProvideContext(AppModule instance, App application) {
        return Preconditions.checkNotNull(
                instance.provideContext(application), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ContextFactory create(AppModule module, Provider<App> appProvider) {
        return new ContextFactory(module, appProvider);
    }
}

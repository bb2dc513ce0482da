/*
 * Builds the AqiService binding by calling AppModule.provideAqiService on every get, so each call
 * yields a new Retrofit-backed service.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.api.AqiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AqiServiceFactory implements Factory<AqiService> {
    private final AppModule module;

    public AqiServiceFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public AqiService get() {
        return proxyProvideAqiService(module);
    }

    /**
     * A null from the module causes an immediate runtime failure instead of being returned.
     */
    public static AqiService proxyProvideAqiService(AppModule instance) {
        return Preconditions.checkNotNull(
                instance.provideAqiService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AqiServiceFactory create(AppModule module) {
        return new AqiServiceFactory(module);
    }
}

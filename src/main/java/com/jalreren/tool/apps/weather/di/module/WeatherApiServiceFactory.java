/*
 * Supplies WFWeatherApiService: each get takes an ApiHeaderInterceptor from its provider and
 * passes it to AppModule.provideWeatherApiService. That method wraps the interceptor in an OkHttp
 * client and returns a Retrofit service built on it.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.api.ApiHeaderInterceptor;
import com.jalreren.tool.apps.weather.api.WFWeatherApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherApiServiceFactory implements Factory<WFWeatherApiService> {
    private final AppModule module;

    /**
     * Kept as a provider so the interceptor is resolved only when get runs, not when this factory
     * is constructed.
     */
    private final Provider<ApiHeaderInterceptor> interceptorProvider;

    public WeatherApiServiceFactory(AppModule module,
                                    Provider<ApiHeaderInterceptor> interceptorProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public WFWeatherApiService get() {
        return proxyProvideWeatherApiService(module, interceptorProvider.get());
    }

    /**
     * Usable without a factory instance; a null from the module becomes a failure carrying the
     * message below.
     */
    public static WFWeatherApiService proxyProvideWeatherApiService(
            AppModule instance, ApiHeaderInterceptor oauthInterceptor) {
        return Preconditions.checkNotNull(
                instance.provideWeatherApiService(oauthInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WeatherApiServiceFactory create(AppModule module,
                                                  Provider<ApiHeaderInterceptor> interceptorProvider) {
        return new WeatherApiServiceFactory(module, interceptorProvider);
    }
}

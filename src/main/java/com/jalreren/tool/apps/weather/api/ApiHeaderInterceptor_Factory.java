/*
 * A Dagger factory for ApiHeaderInterceptor. create() wraps the provider once, and each get() asks
 * that provider for a repository and builds a fresh interceptor around it, so this class caches no
 * instance.
 */
package com.jalreren.tool.apps.weather.api;

import com.jalreren.tool.apps.weather.repository.FirebaseRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new ApiHeaderInterceptor on every get() from the FirebaseRepository provider.
 */
public final class ApiHeaderInterceptor_Factory implements Factory<ApiHeaderInterceptor> {
    private final Provider<FirebaseRepository> firebaseRepositoryProvider;

    private ApiHeaderInterceptor_Factory(Provider<FirebaseRepository> firebaseRepositoryProvider) {
        this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    }

    public static ApiHeaderInterceptor_Factory create(Provider<FirebaseRepository> firebaseRepositoryProvider) {
        return new ApiHeaderInterceptor_Factory(firebaseRepositoryProvider);
    }

    @Override
    public ApiHeaderInterceptor get() {
        return new ApiHeaderInterceptor(firebaseRepositoryProvider.get());
    }
}

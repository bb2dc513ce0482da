/*
 * Provides FirebaseRemoteConfig by taking a Context from its provider and calling
 * AppModule.provideRemoteConfig. That method initializes Firebase with the context before it
 * returns the shared instance.
 */
package com.jalreren.tool.apps.weather.di.module;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public RemoteConfigFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public FirebaseRemoteConfig get() {
        // The Context provider is read only when get runs, so the order in which the factories are
        // built does not matter.
        return proxyProvideRemoteConfig(module, contextProvider.get());
    }

    /**
     * A null from the module stops with the message below instead of reaching the caller.
     */
    public static FirebaseRemoteConfig proxyProvideRemoteConfig(AppModule instance, Context context) {
        return Preconditions.checkNotNull(
                instance.provideRemoteConfig(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RemoteConfigFactory create(AppModule module, Provider<Context> contextProvider) {
        return new RemoteConfigFactory(module, contextProvider);
    }
}

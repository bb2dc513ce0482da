/*
 * Dagger factory that wraps a FirebaseRemoteConfig provider and builds a FirebaseRepository from
 * it. create only stores the provider, and each get() reads it and constructs a new repository.
 */
package com.jalreren.tool.apps.weather.repository;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigFactory implements Factory<FirebaseRepository> {
    private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

    public RemoteConfigFactory(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public FirebaseRepository get() {
        return newInstance(remoteConfigProvider.get());
    }


    /**
     * Passes the config straight to the FirebaseRepository constructor.
     */
    public static FirebaseRepository newInstance(FirebaseRemoteConfig remoteConfig) {
        return new FirebaseRepository(remoteConfig);
    }

    public static RemoteConfigFactory create(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
        return new RemoteConfigFactory(remoteConfigProvider);
    }
}

/*
 * Fills a LocalManagerFragment's injected members. injectMembers first hands the fragment the
 * Android injector through the DaggerFragment member injector, then sets its
 * ViewModelProvider.Factory field. Both values come from providers that are read at each
 * injection, so both must be bound before injectMembers runs.
 */
package com.jalreren.tool.apps.weather.ui.locationmanager;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LocalManagerFragmentInjector implements MembersInjector<LocalManagerFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    public LocalManagerFragmentInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<ViewModelProvider.Factory> viewModelFactory) {
        this.androidInjector = androidInjector;
        this.viewModelFactory = viewModelFactory;
    }

    public static MembersInjector<LocalManagerFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<ViewModelProvider.Factory> viewModelFactory) {
        return new LocalManagerFragmentInjector(androidInjector, viewModelFactory);
    }

    /**
     * Static, so the field can be set without a provider. It assigns the value as given, null
     * included; the annotation records which field it writes.
     */
    @InjectedFieldSignature("com.jalreren.tool.apps.weather.ui.locationmanager.LocalManagerFragment.factory")
    public static void injectFactory(LocalManagerFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(LocalManagerFragment instance) {
        // The Android injector goes in before the factory, and each get() asks its provider again
        // for every fragment injected.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
        injectFactory(instance, viewModelFactory.get());
    }
}

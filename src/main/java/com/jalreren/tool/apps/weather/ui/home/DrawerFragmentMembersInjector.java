/*
 * Fills a SettingsDrawerFragment's injected members from two providers. The constructor and create
 * only store the providers, so nothing is resolved until injectMembers runs. injectMembers calls
 * get() on each provider per call and hands the results to static setters: the Dagger support
 * fragment's own injector method for the dispatching injector, and the local injectFactory.
 * Because injectFactory is static and public, other code can assign the field directly without
 * going through a provider.
 */
package com.jalreren.tool.apps.weather.ui.home;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger members injector for SettingsDrawerFragment. It sets the injector-provided value, then the
 * factory field.
 */
public final class DrawerFragmentMembersInjector implements MembersInjector<SettingsDrawerFragment> {

    private final Provider<DispatchingAndroidInjector<Object>> injectorProvider;
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public DrawerFragmentMembersInjector(Provider<DispatchingAndroidInjector<Object>> injectorProvider,
                                         Provider<ViewModelProvider.Factory> factoryProvider) {
        this.injectorProvider = injectorProvider;
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<SettingsDrawerFragment> create(Provider<DispatchingAndroidInjector<Object>> injectorProvider,
                                                         Provider<ViewModelProvider.Factory> factoryProvider) {
        return new DrawerFragmentMembersInjector(injectorProvider, factoryProvider);
    }

    @Override
    public void injectMembers(SettingsDrawerFragment instance) {
        // The base-class injector runs before the factory field is set. Both values come from a
        // fresh provider.get() on each call, so whether two fragments share an instance depends on
        // how the providers are scoped.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, injectorProvider.get());
        injectFactory(instance, factoryProvider.get());
    }

    @InjectedFieldSignature("com.jalreren.tool.apps.weather.ui.home.SettingsDrawerFragment.factory")
    public static void injectFactory(SettingsDrawerFragment instance, ViewModelProvider.Factory factory) {
        // This is a direct field write from another class, so the factory field on
        // SettingsDrawerFragment cannot be private.
        instance.factory = factory;
    }
}

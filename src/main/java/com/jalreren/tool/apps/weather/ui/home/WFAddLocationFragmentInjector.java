/*
 * Dagger members injector for WFAddLocationFragment. It gets the Android injector and the
 * view-model factory from their providers and sets them on the fragment. injectMembers fills both
 * fields in a fixed order. The static injectFactory can also set the factory on its own.
 */
package com.jalreren.tool.apps.weather.ui.home;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WFAddLocationFragmentInjector implements MembersInjector<WFAddLocationFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    /**
     * Produces the ViewModelProvider.Factory that the fragment later passes to ViewModelProviders.
     */
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public WFAddLocationFragmentInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<ViewModelProvider.Factory> factoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<WFAddLocationFragment> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
        return new WFAddLocationFragmentInjector(androidInjectorProvider, factoryProvider);
    }

    @Override
    public void injectMembers(WFAddLocationFragment instance) {
        // Fills the DaggerFragment base-class injector first, then this class's own factory field.
        // Each get() call asks its provider for a value at injection time.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        injectFactory(instance, factoryProvider.get());
    }

    @InjectedFieldSignature("com.jalreren.tool.apps.weather.ui.home.WFAddLocationFragment.factory")
    public static void injectFactory(WFAddLocationFragment instance, ViewModelProvider.Factory factory) {
        // Writes the field directly, which is why the factory field is public.
        instance.factory = factory;
    }
}

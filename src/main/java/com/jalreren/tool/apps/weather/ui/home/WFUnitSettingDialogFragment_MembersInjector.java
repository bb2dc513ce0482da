/*
 * Fills the two injected fields of WFUnitSettingDialogFragment: its Android injector and its view
 * model factory. The constructor keeps one provider for each, and injectMembers asks both for a
 * value on every call and writes them into the given instance. The static helpers let the same
 * assignments run without an injector object.
 */
package com.jalreren.tool.apps.weather.ui.home;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WFUnitSettingDialogFragment_MembersInjector implements MembersInjector<WFUnitSettingDialogFragment> {
    /**
     * Values are fetched from the providers at each injection, not cached here.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public WFUnitSettingDialogFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<WFUnitSettingDialogFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
        return new WFUnitSettingDialogFragment_MembersInjector(androidInjectorProvider, factoryProvider);
    }

    /**
     * The annotation names the target field; the direct assignment from this package means that
     * field cannot be private.
     */
    @InjectedFieldSignature("com.jalreren.tool.apps.weather.ui.home.WFUnitSettingDialogFragment.factory")
    public static void injectViewModelFactory(WFUnitSettingDialogFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    // Injects the Android injector first, then the view model factory.
    @Override
    public void injectMembers(WFUnitSettingDialogFragment instance) {
        DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, this.androidInjectorProvider.get());
        injectViewModelFactory(instance, this.factoryProvider.get());
    }
}

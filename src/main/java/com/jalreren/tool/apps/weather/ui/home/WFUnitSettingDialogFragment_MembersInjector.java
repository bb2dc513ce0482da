package com.jalreren.tool.apps.weather.ui.home;

import androidx.lifecycle.n0;

import dagger.android.j_2;
import dagger.android.support.e_2;

import e.g_2;
import e.l.i_2;

import g.a.c_2;

public final class WFUnitSettingDialogFragment_MembersInjector implements g_2<WFUnitSettingDialogFragment> {
    private final c_2<j_2<Object>> androidInjectorProvider;
    private final c_2<n0.b> factoryProvider;

    public WFUnitSettingDialogFragment_MembersInjector(c_2<j_2<Object>> androidInjectorProvider, c_2<n0.b> factoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.factoryProvider = factoryProvider;
    }

    /**
     * Returns a new injector on every call; providers stay unqueried until injection.
     */
    public static g_2<WFUnitSettingDialogFragment> create(c_2<j_2<Object>> androidInjectorProvider, c_2<n0.b> factoryProvider) {
        return new WFUnitSettingDialogFragment_MembersInjector(androidInjectorProvider, factoryProvider);
    }

    /**
     * Writes the field directly, so factory must stay reachable from this package.
     */
    @i_2("com.jalreren.tool.apps.weather.ui.home.WFUnitSettingDialogFragment.factory")
    public static void injectViewModelFactory(WFUnitSettingDialogFragment instance, n0.b factory) {
        instance.factory = factory;
    }

    // Injects the Android injector first, then the view model factory.
    @Override
    public void a(WFUnitSettingDialogFragment instance) {
        e_2.a(instance, this.androidInjectorProvider.get());
        // Both providers are read on every injection, not cached by this injector.
        injectViewModelFactory(instance, this.factoryProvider.get());
    }
}

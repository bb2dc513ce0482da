package com.jalreren.tool.apps.weather.ui.home;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.j_2;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger members injector for DrawerFragment. It sets the injector-provided value, then the
 * factory field.
 */
public final class DrawerFragmentMembersInjector implements MembersInjector<DrawerFragment> {

    private final Provider<j_2<Object>> injectorProvider;
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public DrawerFragmentMembersInjector(Provider<j_2<Object>> injectorProvider,
                                         Provider<ViewModelProvider.Factory> factoryProvider) {
        this.injectorProvider = injectorProvider;
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<DrawerFragment> create(Provider<j_2<Object>> injectorProvider,
                                                         Provider<ViewModelProvider.Factory> factoryProvider) {
        return new DrawerFragmentMembersInjector(injectorProvider, factoryProvider);
    }

    @Override
    public void injectMembers(DrawerFragment instance) {
        // This call runs before injectFactory, so it sees the fragment before factory is set.
        dagger.android.support.j_2.a(instance, injectorProvider.get());
        injectFactory(instance, factoryProvider.get());
    }

    @InjectedFieldSignature("com.jalreren.tool.apps.weather.ui.home.DrawerFragment.factory")
    public static void injectFactory(DrawerFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}

package com.jalreren.tool.apps.weather.ui.locationmanager;

import androidx.lifecycle.n0;

import dagger.android.j_2;

import e.g_2;
import e.l.i_2;

import g.a.c_2;

/**
 * Sets a LocalManagerFragment's dependencies. Both providers are read on every call, so each
 * injection takes whatever the providers hand out at that moment.
 */
public final class LocalManagerFragmentInjector implements g_2<LocalManagerFragment> {
    private final c_2<j_2<Object>> androidInjector;

    private final c_2<n0.b> viewModelFactory;

    public LocalManagerFragmentInjector(c_2<j_2<Object>> androidInjector, c_2<n0.b> viewModelFactory) {
        this.androidInjector = androidInjector;
        this.viewModelFactory = viewModelFactory;
    }

    public static g_2<LocalManagerFragment> create(c_2<j_2<Object>> androidInjector, c_2<n0.b> viewModelFactory) {
        return new LocalManagerFragmentInjector(androidInjector, viewModelFactory);
    }

    @i_2("com.jalreren.tool.apps.weather.ui.locationmanager.LocalManagerFragment.factory")
    public static void injectFactory(LocalManagerFragment instance, n0.b factory) {
        // Plain field write with no null check, so a null factory is stored as given.
        instance.factory = factory;
    }

    @Override
    public void a(LocalManagerFragment instance) {
        // The android injector is applied first, and the view-model factory field is set after it.
        dagger.android.support.j_2.a(instance, androidInjector.get());
        injectFactory(instance, viewModelFactory.get());
    }
}

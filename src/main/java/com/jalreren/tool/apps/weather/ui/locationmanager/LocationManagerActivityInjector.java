package com.jalreren.tool.apps.weather.ui.locationmanager;

import dagger.android.j_2;

import e.g_2;

import g.a.c_2;

/**
 * Injects WFLocationManagerActivity with the android injector only. The provider is read anew on
 * each injection.
 */
public final class LocationManagerActivityInjector implements g_2<WFLocationManagerActivity> {
    private final c_2<j_2<Object>> androidInjector;

    public LocationManagerActivityInjector(c_2<j_2<Object>> androidInjector) {
        this.androidInjector = androidInjector;
    }

    public static g_2<WFLocationManagerActivity> create(c_2<j_2<Object>> androidInjector) {
        return new LocationManagerActivityInjector(androidInjector);
    }

    @Override
    public void a(WFLocationManagerActivity activity) {
        dagger.android.support.c_2.a(activity, androidInjector.get());
    }
}

/*
 * Injects a WFLocationManagerActivity with one member, the Android injector, which it sets through
 * DaggerAppCompatActivity's member injector. The constructor and create only keep the provider.
 */
package com.jalreren.tool.apps.weather.ui.locationmanager;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationManagerActivityInjector implements MembersInjector<WFLocationManagerActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

    public LocationManagerActivityInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector) {
        this.androidInjector = androidInjector;
    }

    public static MembersInjector<WFLocationManagerActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjector) {
        return new LocationManagerActivityInjector(androidInjector);
    }

    @Override
    public void injectMembers(WFLocationManagerActivity activity) {
        // The provider is read on every call, so each activity gets the injector the provider
        // returns at that moment.
        dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, androidInjector.get());
    }
}

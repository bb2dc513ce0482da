/*
 * Dagger members injector for WFAqiAboutActivity. It has only one dependency, the Android injector
 * from the DaggerAppCompatActivity base class, because the activity declares no injected fields of
 * its own.
 */
package com.jalreren.tool.apps.weather.ui.home;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class WFAqiAboutActivityInjector implements MembersInjector<WFAqiAboutActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public WFAqiAboutActivityInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
    }

    public static MembersInjector<WFAqiAboutActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        return new WFAqiAboutActivityInjector(androidInjectorProvider);
    }

    @Override
    public void injectMembers(WFAqiAboutActivity instance) {
        // Called once per instance. It gets a DispatchingAndroidInjector from the provider and
        // stores it on the activity.
        dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    }
}

/*
 * Injects a WFMinutesCastActivity with one member, the Android injector, set through
 * DaggerAppCompatActivity's member injector. The constructor and create only keep the provider.
 */
package com.jalreren.tool.apps.weather.ui.minutecast;

import javax.inject.Provider;
import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

public final class WFMinutesCastActivityInjector implements MembersInjector<WFMinutesCastActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

    public WFMinutesCastActivityInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector) {
        this.androidInjector = androidInjector;
    }

    public static MembersInjector<WFMinutesCastActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjector) {
        return new WFMinutesCastActivityInjector(androidInjector);
    }

    @Override
    public void injectMembers(WFMinutesCastActivity activity) {
        // The provider is read again for every activity injected.
        dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, androidInjector.get());
    }


}

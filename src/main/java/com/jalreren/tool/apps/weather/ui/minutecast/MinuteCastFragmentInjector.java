/*
 * Injects a MinuteCastFragment with its only member, the Android injector, passed through
 * DaggerFragment's member injector. The constructor and create only store the provider.
 */
package com.jalreren.tool.apps.weather.ui.minutecast;

import javax.inject.Provider;
import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

public final class MinuteCastFragmentInjector implements MembersInjector<MinuteCastFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

    public MinuteCastFragmentInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector) {
        this.androidInjector = androidInjector;
    }

    public static MembersInjector<MinuteCastFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjector) {
        return new MinuteCastFragmentInjector(androidInjector);
    }

    @Override
    public void injectMembers(MinuteCastFragment instance) {
        // The provider is read once per injected fragment, so it must be bound before the first
        // injection.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    }

}

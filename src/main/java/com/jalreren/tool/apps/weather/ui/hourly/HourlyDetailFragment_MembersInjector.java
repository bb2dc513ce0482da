/*
 * Injects HourlyDetailFragment by handing it the DispatchingAndroidInjector, the only member it
 * sets, through DaggerFragment's injector helper.
 */
package com.jalreren.tool.apps.weather.ui.hourly;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class HourlyDetailFragment_MembersInjector implements MembersInjector<HourlyDetailFragment> {
    /**
     * Asked again on every injectMembers call, not cached here.
     */
    private final Provider<DispatchingAndroidInjector<Object>> injectorProvider;

    public HourlyDetailFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> injectorProvider) {
        this.injectorProvider = injectorProvider;
    }

    public static MembersInjector<HourlyDetailFragment> create(Provider<DispatchingAndroidInjector<Object>> injectorProvider) {
        return new HourlyDetailFragment_MembersInjector(injectorProvider);
    }

    @Override
    public void injectMembers(HourlyDetailFragment instance) {
        // Sets the injector field inherited from DaggerFragment, so nested fragments can be
        // injected later.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, injectorProvider.get());
    }
}

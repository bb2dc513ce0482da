/*
 * Fills the injected fields of a WFHourlyDetailActivity. Each injectMembers call takes one fresh
 * value from each provider, passing the Android injector to the DaggerAppCompatActivity injector
 * and then the ViewModel factory to the activity's factory field.
 */
package com.jalreren.tool.apps.weather.ui.hourly;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class HourlyDetailActivityMembersInjector implements MembersInjector<WFHourlyDetailActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> injectorProvider;
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public HourlyDetailActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> injectorProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
        this.injectorProvider = injectorProvider;
        this.factoryProvider = factoryProvider;
    }

    /**
     * Same as calling the constructor; it is returned as the MembersInjector interface type.
     */
    public static MembersInjector<WFHourlyDetailActivity> create(Provider<DispatchingAndroidInjector<Object>> injectorProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
        return new HourlyDetailActivityMembersInjector(injectorProvider, factoryProvider);
    }

    /**
     * The annotation names the field this method writes; being static, it can set the factory
     * without a provider-backed instance.
     */
    @InjectedFieldSignature("com.jalreren.tool.apps.weather.ui.hourly.WFHourlyDetailActivity.factory")
    public static void injectFactory(WFHourlyDetailActivity instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(WFHourlyDetailActivity instance) {
        // Provider scope decides whether activities share these objects, because each call asks
        // the providers again.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, this.injectorProvider.get());
        injectFactory(instance, this.factoryProvider.get());
    }
}

/*
 * Fills a WFHourlyForecastActivity's Android injector by taking a DispatchingAndroidInjector from
 * the stored provider on each injectMembers call and handing it to the DaggerAppCompatActivity
 * injection routine; create and the constructor only keep the provider.
 */
package com.jalreren.tool.apps.weather.ui.hourlyforecast;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class HourlyForecastActivityMembersInjector implements MembersInjector<WFHourlyForecastActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public HourlyForecastActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<WFHourlyForecastActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new HourlyForecastActivityMembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(WFHourlyForecastActivity instance) {
    // The provider is read at injection time, not when this injector is built.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}

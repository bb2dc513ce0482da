/*
 * Injects a HourlyForecastFragment in two steps: first the child-fragment Android injector goes
 * through the DaggerFragment routine, then the ViewModel factory is written to the fragment's
 * viewModelFactory field. Each provider is read once per injectMembers call, at injection time
 * rather than at construction. injectViewModelFactory is static, so it can be called on its own,
 * and it assigns the field directly, which requires that field to be reachable from this package.
 */
package com.jalreren.tool.apps.weather.ui.hourlyforecast;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class HourlyForecastFragmentMembersInjector implements MembersInjector<HourlyForecastFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public HourlyForecastFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HourlyForecastFragment> create(
      Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new HourlyForecastFragmentMembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HourlyForecastFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, childFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.jalreren.tool.apps.weather.ui.hourlyforecast.HourlyForecastFragment.factory")
  public static void injectViewModelFactory(HourlyForecastFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Whatever the provider returned is stored unchanged; no check is made on it here.
    instance.viewModelFactory = viewModelFactory;
  }
}

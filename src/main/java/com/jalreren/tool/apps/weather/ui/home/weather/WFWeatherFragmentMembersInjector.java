/*
 * Fills the two injected members of WFWeatherFragment: the Android injector used by its fragment
 * base, and its view-model factory field. Both values are pulled from their Providers on each
 * injectMembers call, and the Android injector is set before the factory.
 */
package com.jalreren.tool.apps.weather.ui.home.weather;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WFWeatherFragmentMembersInjector implements MembersInjector<WFWeatherFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public WFWeatherFragmentMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory that does the same as calling the constructor with the two Providers.
   */
  public static MembersInjector<WFWeatherFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new WFWeatherFragmentMembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WFWeatherFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes straight into the fragment's factory field, so that field has to stay accessible from
   * this package.
   */
  @InjectedFieldSignature("com.jalreren.tool.apps.weather.ui.home.weather.WFWeatherFragment.factory")
  public static void injectViewModelFactory(WFWeatherFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}

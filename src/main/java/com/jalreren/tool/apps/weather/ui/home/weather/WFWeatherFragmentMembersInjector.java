package com.jalreren.tool.apps.weather.ui.home.weather;

import androidx.lifecycle.n0;

import dagger.MembersInjector;
import dagger.android.j_2;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills a WFWeatherFragment's injected fields from the two providers. Each injectMembers call asks
 * both providers for a fresh value.
 */
public final class WFWeatherFragmentMembersInjector implements MembersInjector<WFWeatherFragment> {
  private final Provider<j_2<Object>> androidInjectorProvider;

  private final Provider<n0.b> viewModelFactoryProvider;

  public WFWeatherFragmentMembersInjector(Provider<j_2<Object>> androidInjectorProvider,
      Provider<n0.b> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WFWeatherFragment> create(
      Provider<j_2<Object>> androidInjectorProvider, Provider<n0.b> viewModelFactoryProvider) {
    return new WFWeatherFragmentMembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WFWeatherFragment instance) {
    // The Android injector is set first and the view model factory second.
    dagger.android.support.j_2.a(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.jalreren.tool.apps.weather.ui.home.weather.WFWeatherFragment.factory")
  public static void injectViewModelFactory(WFWeatherFragment instance,
      n0.b viewModelFactory) {
    // The field is assigned directly, so WFWeatherFragment.factory must stay accessible from this
    // package.
    instance.factory = viewModelFactory;
  }
}

/*
 * Dagger members injector for WFRadarFragment: injectMembers sets the android injector through the
 * DaggerFragment helper, then writes the fragment's factory field with a ViewModelProvider.Factory
 * taken from its provider.
 */
package com.jalreren.tool.apps.weather.ui.radar;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

public final class WFRadarFragmentInjector implements dagger.MembersInjector<WFRadarFragment> {
  private final Provider<dagger.android.DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  public WFRadarFragmentInjector(Provider<dagger.android.DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.androidInjector = androidInjector;
    this.viewModelFactory = viewModelFactory;
  }

  public static dagger.MembersInjector<WFRadarFragment> create(Provider<dagger.android.DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    return new WFRadarFragmentInjector(androidInjector, viewModelFactory);
  }

  @dagger.internal.InjectedFieldSignature("com.jalreren.tool.apps.weather.ui.radar.WFRadarFragment.factory")
  public static void injectFactory(WFRadarFragment instance, ViewModelProvider.Factory factory) {
    // A direct field write, so WFRadarFragment.factory must stay non-private and reachable from
    // this package.
    instance.factory = factory;
  }

  @Override
  public void injectMembers(WFRadarFragment instance) {
    // The android injector is set first, in the same order as the activity injector. Both
    // providers are asked on every call, so two fragments get different instances unless the
    // providers are scoped.
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    injectFactory(instance, viewModelFactory.get());
  }
}

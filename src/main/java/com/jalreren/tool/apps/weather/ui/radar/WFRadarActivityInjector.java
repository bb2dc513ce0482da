/*
 * Dagger members injector for WFRadarActivity. injectMembers first fills the android injector of
 * the base class and then the public factory field. onCreate later reads that field through
 * getFactory to build RadarViewModel.
 */
package com.jalreren.tool.apps.weather.ui.radar;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

public final class WFRadarActivityInjector implements dagger.MembersInjector<WFRadarActivity> {
  private final Provider<dagger.android.DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  public WFRadarActivityInjector(Provider<dagger.android.DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.androidInjector = androidInjector;
    this.viewModelFactory = viewModelFactory;
  }

  public static dagger.MembersInjector<WFRadarActivity> create(
      Provider<dagger.android.DispatchingAndroidInjector<Object>> androidInjector, Provider<ViewModelProvider.Factory> viewModelFactory) {
    return new WFRadarActivityInjector(androidInjector, viewModelFactory);
  }

  /**
   * The annotation names the exact field that is written; the field must stay reachable from this
   * package, or this direct assignment no longer compiles.
   */
  @dagger.internal.InjectedFieldSignature("com.jalreren.tool.apps.weather.ui.radar.WFRadarActivity.factory")
  public static void injectFactory(WFRadarActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  @Override
  public void injectMembers(WFRadarActivity instance) {
    // Must run before onCreate, because getFactory throws while factory is still null. Both
    // providers are asked again on every call, so the providers alone decide whether an instance
    // is shared or fresh.
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    injectFactory(instance, viewModelFactory.get());
  }
}

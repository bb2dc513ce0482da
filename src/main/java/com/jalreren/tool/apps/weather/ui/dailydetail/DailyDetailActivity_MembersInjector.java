/*
 * Fills the injectable fields of a WFDailyDetailActivity. injectMembers pulls one value from each
 * provider, then writes the android injector inherited from DaggerAppCompatActivity, then the view
 * model factory field. Providers are read at injection time, not at construction, so their own
 * scoping decides whether instances are shared.
 */
package com.jalreren.tool.apps.weather.ui.dailydetail;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DailyDetailActivity_MembersInjector implements MembersInjector<WFDailyDetailActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DailyDetailActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WFDailyDetailActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DailyDetailActivity_MembersInjector(dispatchingAndroidInjectorProvider, viewModelFactoryProvider);
  }

  /**
   * Assigns the field directly, so the factory field of WFDailyDetailActivity cannot be private.
   * The annotation names that field.
   */
  @InjectedFieldSignature("com.jalreren.tool.apps.weather.ui.dailydetail.WFDailyDetailActivity.factory")
  public static void injectViewModelFactory(WFDailyDetailActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  @Override
  public void injectMembers(WFDailyDetailActivity instance) {
    // Sets the superclass field first, following the rule that supertype members are injected
    // before subtype members.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}

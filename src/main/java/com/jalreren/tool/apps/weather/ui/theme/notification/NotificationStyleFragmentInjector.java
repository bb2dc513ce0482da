/*
 * Sets up a NotificationStyleFragment's injected members from two providers. injectMembers hands
 * the fragment a DispatchingAndroidInjector through Dagger's DaggerFragment helper, then sets its
 * public ViewModelProvider.Factory field. The fragment reads that field only later, when it builds
 * its view model.
 */
package com.jalreren.tool.apps.weather.ui.theme.notification;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class NotificationStyleFragmentInjector implements MembersInjector<NotificationStyleFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<ViewModelProvider.Factory> factory;

  public NotificationStyleFragmentInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> factory) {
    this.androidInjector = androidInjector;
    this.factory = factory;
  }

  public static MembersInjector<NotificationStyleFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> factory) {
    return new NotificationStyleFragmentInjector(androidInjector, factory);
  }

  @InjectedFieldSignature("com.jalreren.tool.apps.weather.ui.theme.notification.NotificationStyleFragment.factory")
  public static void injectFactory(NotificationStyleFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  @Override
  public void injectMembers(NotificationStyleFragment instance) {
    // Sets the android injector before the factory, fetching each from its provider anew on every
    // call.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    injectFactory(instance, factory.get());
  }
}

/*
 * Sets up an IconStyleFragment's injected members from two providers. injectMembers first gives
 * the fragment a DispatchingAndroidInjector through Dagger's DaggerFragment helper, then sets its
 * ViewModelProvider.Factory through injectFactory.
 */
package com.jalreren.tool.apps.weather.ui.theme.icon;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class IconStyleFragmentInjector implements MembersInjector<IconStyleFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<ViewModelProvider.Factory> factory;

  public IconStyleFragmentInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> factory) {
    this.androidInjector = androidInjector;
    this.factory = factory;
  }

  public static MembersInjector<IconStyleFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> factory) {
    return new IconStyleFragmentInjector(androidInjector, factory);
  }

  @InjectedFieldSignature("com.jalreren.tool.apps.weather.ui.theme.icon.IconStyleFragment.factory")
  public static void injectFactory(IconStyleFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  @Override
  public void injectMembers(IconStyleFragment instance) {
    // Calls get() on both providers on every injectMembers call, rather than reusing a value from
    // an earlier call.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    injectFactory(instance, factory.get());
  }
}

/*
 * Injects StyleActivity's fields: injectMembers takes a DispatchingAndroidInjector from the held
 * provider and assigns it through DaggerAppCompatActivity's member injector; create and the
 * constructor only store the provider.
 */
package com.jalreren.tool.apps.weather.ui.theme;

public final class StyleActivityMembersInjector implements dagger.MembersInjector<StyleActivity> {
  private final javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public StyleActivityMembersInjector(javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static dagger.MembersInjector<StyleActivity> create(javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new StyleActivityMembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(StyleActivity instance) {
    // The provider is read on each call, so every injection gets whatever instance the provider
    // returns at that moment.
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}

/*
 * Injects ThemePagerFragment's fields by passing a DispatchingAndroidInjector taken from the held
 * provider to DaggerFragment's member injector; create and the constructor only store the
 * provider, and nothing is fetched until injectMembers runs.
 */
package com.jalreren.tool.apps.weather.ui.theme;

public final class ThemePagerFragmentMembersInjector implements dagger.MembersInjector<ThemePagerFragment> {
  private final javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public ThemePagerFragmentMembersInjector(javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static dagger.MembersInjector<ThemePagerFragment> create(
      javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new ThemePagerFragmentMembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(ThemePagerFragment instance) {
    // The provider is looked up afresh for each injected instance.
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}

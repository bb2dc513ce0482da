package com.jalreren.tool.apps.weather.ui.theme;

public final class ThemePagerFragmentMembersInjector implements e.g_2<ThemePagerFragment> {
  private final g.a.c_2<dagger.android.j_2<Object>> androidInjectorProvider;

  public ThemePagerFragmentMembersInjector(g.a.c_2<dagger.android.j_2<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static e.g_2<ThemePagerFragment> create(
      g.a.c_2<dagger.android.j_2<Object>> androidInjectorProvider) {
    return new ThemePagerFragmentMembersInjector(androidInjectorProvider);
  }

  @Override
  public void a(ThemePagerFragment instance) {
    // This uses a different helper from StyleActivityMembersInjector, and the provider is read on
    // each call rather than held from construction.
    dagger.android.support.j_2.a(instance, androidInjectorProvider.get());
  }
}

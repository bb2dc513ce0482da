package com.jalreren.tool.apps.weather.ui.theme;

public final class StyleActivityMembersInjector implements e.g_2<StyleActivity> {
  private final g.a.c_2<dagger.android.j_2<Object>> androidInjectorProvider;

  public StyleActivityMembersInjector(g.a.c_2<dagger.android.j_2<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static e.g_2<StyleActivity> create(g.a.c_2<dagger.android.j_2<Object>> androidInjectorProvider) {
    return new StyleActivityMembersInjector(androidInjectorProvider);
  }

  @Override
  public void a(StyleActivity instance) {
    // The provider is read on every call, not once at construction, so each instance gets whatever
    // the provider returns at that moment.
    dagger.android.support.c_2.a(instance, androidInjectorProvider.get());
  }
}

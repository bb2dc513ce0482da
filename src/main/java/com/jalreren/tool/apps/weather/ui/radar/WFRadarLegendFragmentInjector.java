/*
 * Members injector for WFFeatureRadarParentFragment that sets only the android injector inherited
 * from DaggerFragment; unlike the activity and WFRadarFragment injectors, it injects no ViewModel
 * factory.
 */
package com.jalreren.tool.apps.weather.ui.radar;

import javax.inject.Provider;

public final class WFRadarLegendFragmentInjector implements dagger.MembersInjector<WFFeatureRadarParentFragment> {
  private final Provider<dagger.android.DispatchingAndroidInjector<Object>> androidInjector;

  public WFRadarLegendFragmentInjector(Provider<dagger.android.DispatchingAndroidInjector<Object>> androidInjector) {
    this.androidInjector = androidInjector;
  }

  public static dagger.MembersInjector<WFFeatureRadarParentFragment> create(Provider<dagger.android.DispatchingAndroidInjector<Object>> androidInjector) {
    return new WFRadarLegendFragmentInjector(androidInjector);
  }

  @Override
  public void injectMembers(WFFeatureRadarParentFragment instance) {
    // Asks the provider on every injection instead of holding on to one injector instance.
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
  }
}

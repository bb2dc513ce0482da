/*
 * Members injector for WFFeatureRadarFragment that only sets the android injector from its
 * provider and leaves the fragment without an injected ViewModel factory.
 */
package com.jalreren.tool.apps.weather.ui.radar;

import javax.inject.Provider;

public final class WFRadarMapFragmentInjector implements dagger.MembersInjector<WFFeatureRadarFragment> {
  private final Provider<dagger.android.DispatchingAndroidInjector<Object>> androidInjector;

  public WFRadarMapFragmentInjector(Provider<dagger.android.DispatchingAndroidInjector<Object>> androidInjector) {
    this.androidInjector = androidInjector;
  }

  public static dagger.MembersInjector<WFFeatureRadarFragment> create(Provider<dagger.android.DispatchingAndroidInjector<Object>> androidInjector) {
    return new WFRadarMapFragmentInjector(androidInjector);
  }

  @Override
  public void injectMembers(WFFeatureRadarFragment instance) {
    // The DaggerFragment helper writes the inherited androidInjector field, through which this
    // fragment's child fragments can be injected.
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
  }
}

/*
 * Asks Dagger to build an Android injector subcomponent for MinuteCastFragment, scoped with
 * ApplicationScope.
 */
package com.jalreren.tool.apps.weather.ui.minutecast;

import org.jetbrains.annotations.NotNull;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import dagger.android.ContributesAndroidInjector;

import dagger.Module;

@Module
public abstract class MinuteCastModule {
  @NotNull
  @ApplicationScope
  @ContributesAndroidInjector
  public abstract MinuteCastFragment contributeMinuteCastFragment();
}

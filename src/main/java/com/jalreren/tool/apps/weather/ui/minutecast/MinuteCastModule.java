package com.jalreren.tool.apps.weather.ui.minutecast;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import dagger.android.e_2;

import e.h_2;

/**
 * Registers MinuteCastFragment for android injection under ApplicationScope.
 */
@h_2
public abstract class MinuteCastModule {
  @l.b.a.d_2
  @ApplicationScope
  @e_2
  public abstract MinuteCastFragment contributeMinuteCastFragment();
}

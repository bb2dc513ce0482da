package com.jalreren.tool.apps.weather.ui.locationmanager;

import androidx.lifecycle.k0;

import com.jalreren.tool.apps.weather.di.ApplicationScope;
import com.jalreren.tool.apps.weather.di.ViewModelKey;

import dagger.android.e_2;

import e.a;
import e.h_2;
import e.m.d_2;

/**
 * Registers LocalManagerFragment for android injection. It also binds LocationManagerViewModel
 * under a ViewModelKey naming its own class.
 */
@h_2
public abstract class LocationManagerModule {
  @l.b.a.d_2
  @ApplicationScope
  @e_2
  public abstract LocalManagerFragment contributeLocalManagerFragment();

  @a
  @d_2
  @l.b.a.d_2
  @ViewModelKey(LocationManagerViewModel.class)
  public abstract k0 bindViewModel(@l.b.a.d_2 LocationManagerViewModel viewModel);
}

/*
 * Registers two location manager bindings: a fragment injector for LocalManagerFragment, and
 * LocationManagerViewModel as a ViewModel entry in a map keyed by its class through ViewModelKey.
 */
package com.jalreren.tool.apps.weather.ui.locationmanager;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.ViewModel;

import com.jalreren.tool.apps.weather.di.ApplicationScope;
import com.jalreren.tool.apps.weather.di.ViewModelKey;

import dagger.android.ContributesAndroidInjector;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

@Module
public abstract class LocationManagerModule {
  @NotNull
  @ApplicationScope
  @ContributesAndroidInjector
  public abstract LocalManagerFragment contributeLocalManagerFragment();

  /**
   * Uses Binds, so the entry reuses the ViewModel's own constructor binding instead of adding a
   * provider method.
   */
  @Binds
  @IntoMap
  @NotNull
  @ViewModelKey(LocationManagerViewModel.class)
  public abstract ViewModel bindViewModel(@NotNull LocationManagerViewModel viewModel);
}

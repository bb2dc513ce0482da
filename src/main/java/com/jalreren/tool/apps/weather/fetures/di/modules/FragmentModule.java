package com.jalreren.tool.apps.weather.fetures.di.modules;

import androidx.fragment.app.Fragment;

import dagger.Module;

/** Hands the injected fragment (and through it its activity and view role) to the legacy graph. */
@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}

package com.jalreren.tool.apps.weather.ui.theme;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

@e.h_2(
        subcomponents = {ThemePagerFragmentModule.ThemePagerFragmentSubcomponent.class}
)
public abstract class ThemePagerFragmentModule {
    private ThemePagerFragmentModule() {
    }

    // Keyed by ThemePagerFragment, the fragment StyleActivity places in its container on create;
    // the key and the builder type must agree.
    @e.m.d_2
    @e.a
    @e.m.a(ThemePagerFragment.class)
    abstract dagger.android.d_2.b<?> bindThemePagerFragmentBuilder(ThemePagerFragmentSubcomponent.Builder builder);

    @ApplicationScope
    @e.k_2
    public interface ThemePagerFragmentSubcomponent extends dagger.android.d_2<ThemePagerFragment> {
        @e.k_2.b
        public interface Builder extends dagger.android.d_2.b<ThemePagerFragment> {
        }
    }
}

package com.jalreren.tool.apps.weather.ui.theme;

import com.jalreren.tool.apps.weather.di.ApplicationScope;
import com.jalreren.tool.apps.weather.ui.theme.icon.IconStyleFragment;

@e.h_2(
        subcomponents = {FirstTabFragmentModule.FirstTabFragmentSubcomponent.class}
)
public abstract class FirstTabFragmentModule {
    private FirstTabFragmentModule() {
    }

    // Keyed by IconStyleFragment, the page built at pager position 0; the key and the builder's
    // type argument must name the same class.
    @e.m.d_2
    @e.a
    @e.m.a(IconStyleFragment.class)
    abstract dagger.android.d_2.b<?> bindFirstTabFragmentBuilder(FirstTabFragmentModule.FirstTabFragmentSubcomponent.Builder builder);

    @ApplicationScope
    @e.k_2
    public interface FirstTabFragmentSubcomponent extends dagger.android.d_2<IconStyleFragment> {
        @e.k_2.b
        public interface Builder extends dagger.android.d_2.b<IconStyleFragment> {
        }
    }
}

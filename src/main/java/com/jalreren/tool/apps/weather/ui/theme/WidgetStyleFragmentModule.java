package com.jalreren.tool.apps.weather.ui.theme;

import com.jalreren.tool.apps.weather.di.ApplicationScope;
import com.jalreren.tool.apps.weather.ui.theme.widget.WidgetStyleFragment;

@e.h_2(subcomponents = {WidgetStyleFragmentModule.WidgetStyleFragmentSubcomponent.class})
public abstract class WidgetStyleFragmentModule {
    private WidgetStyleFragmentModule() {
    }

    // Keyed by WidgetStyleFragment, the page at pager position 1; the key and the builder's type
    // argument name the same fragment and must stay in step.
    @e.m.d_2
    @e.a
    @e.m.a(WidgetStyleFragment.class)
    abstract dagger.android.d_2.b<?> bindWidgetStyleFragmentBuilder(WidgetStyleFragmentModule.WidgetStyleFragmentSubcomponent.Builder builder);

    @ApplicationScope
    @e.k_2
    public interface WidgetStyleFragmentSubcomponent extends dagger.android.d_2<WidgetStyleFragment> {
        @e.k_2.b
        public interface Builder extends dagger.android.d_2.b<WidgetStyleFragment> {
        }
    }
}

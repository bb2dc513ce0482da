package com.jalreren.tool.apps.weather.ui.theme;

import com.jalreren.tool.apps.weather.di.ApplicationScope;
import com.jalreren.tool.apps.weather.ui.theme.notification.NotificationStyleFragment;

@e.h_2(
        subcomponents = {ThirdTabFragmentModule.ThirdTabFragmentSubcomponent.class}
)
public abstract class ThirdTabFragmentModule {
    private ThirdTabFragmentModule() {
    }

    // Keyed by NotificationStyleFragment, which the pager builds for position 2 and for any other
    // position; the key and the builder type must agree.
    @e.m.d_2
    @e.a
    @e.m.a(NotificationStyleFragment.class)
    abstract dagger.android.d_2.b<?> bindThirdTabFragmentBuilder(ThirdTabFragmentModule.ThirdTabFragmentSubcomponent.Builder builder);

    @ApplicationScope
    @e.k_2
    public interface ThirdTabFragmentSubcomponent extends dagger.android.d_2<NotificationStyleFragment> {
        @e.k_2.b
        public interface Builder extends dagger.android.d_2.b<NotificationStyleFragment> {
        }
    }
}

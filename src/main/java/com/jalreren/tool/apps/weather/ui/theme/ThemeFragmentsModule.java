package com.jalreren.tool.apps.weather.ui.theme;

import androidx.lifecycle.k0;

import com.jalreren.tool.apps.weather.di.ApplicationScope;
import com.jalreren.tool.apps.weather.di.ViewModelKey;
import com.jalreren.tool.apps.weather.ui.theme.icon.IconStyleFragment;
import com.jalreren.tool.apps.weather.ui.theme.notification.NotificationStyleFragment;
import com.jalreren.tool.apps.weather.ui.theme.widget.WidgetStyleFragment;

import e.a;

/**
 * These entries cover ThemePagerFragment and the three pages it creates at positions 0, 1 and 2.
 */
@e.h_2
public abstract class ThemeFragmentsModule {
    @ApplicationScope
    @dagger.android.e_2
    @l.b.a.d_2
    public abstract ThemePagerFragment contributeThemePagerInjector();

    @ApplicationScope
    @dagger.android.e_2
    @l.b.a.d_2
    public abstract IconStyleFragment contributeFirstTabInjector();

    /**
     * The key is WidgetStyleViewModel's own class and must match the parameter type.
     */
    @ViewModelKey(WidgetStyleViewModel.class)
    @a
    @e.m.d_2
    @l.b.a.d_2
    public abstract k0 bindViewModel(@l.b.a.d_2 WidgetStyleViewModel viewModel);

    @ApplicationScope
    @dagger.android.e_2
    @l.b.a.d_2
    public abstract WidgetStyleFragment contributeWidgetStyleInjector();

    @ApplicationScope
    @dagger.android.e_2
    @l.b.a.d_2
    public abstract NotificationStyleFragment contributeThirdTabInjector();
}

/*
 * Declares the Dagger bindings for the theme screens: each @ContributesAndroidInjector method
 * makes Dagger create a subcomponent and injector factory for the returned fragment type, and
 * bindViewModel puts WidgetStyleViewModel into the ViewModel map under its class key.
 */
package com.jalreren.tool.apps.weather.ui.theme;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.ViewModel;

import com.jalreren.tool.apps.weather.di.ApplicationScope;
import com.jalreren.tool.apps.weather.di.ViewModelKey;
import com.jalreren.tool.apps.weather.ui.theme.icon.IconStyleFragment;
import com.jalreren.tool.apps.weather.ui.theme.notification.NotificationStyleFragment;
import com.jalreren.tool.apps.weather.ui.theme.widget.WidgetStyleFragment;

import dagger.Binds;

@dagger.Module
public abstract class ThemeFragmentsModule {
    @ApplicationScope
    @dagger.android.ContributesAndroidInjector
    @NotNull
    public abstract ThemePagerFragment contributeThemePagerInjector();

    @ApplicationScope
    @dagger.android.ContributesAndroidInjector
    @NotNull
    public abstract IconStyleFragment contributeFirstTabInjector();

    @ViewModelKey(WidgetStyleViewModel.class)
    @Binds
    @dagger.multibindings.IntoMap
    @NotNull
    public abstract ViewModel bindViewModel(@NotNull WidgetStyleViewModel viewModel);

    @ApplicationScope
    @dagger.android.ContributesAndroidInjector
    @NotNull
    public abstract WidgetStyleFragment contributeWidgetStyleInjector();

    @ApplicationScope
    @dagger.android.ContributesAndroidInjector
    @NotNull
    public abstract NotificationStyleFragment contributeThirdTabInjector();
}

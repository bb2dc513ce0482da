/*
 * Dagger factory for WidgetStyleViewModel: get() asks the Application provider for a value on
 * every call and builds a new view model through newInstance, which can also be called directly.
 * create only wraps the provider.
 */
package com.jalreren.tool.apps.weather.ui.theme;

import android.app.Application;

public final class WidgetStyleViewModelFactory implements dagger.internal.Factory<WidgetStyleViewModel> {

    private final javax.inject.Provider<Application> applicationProvider;

    public WidgetStyleViewModelFactory(javax.inject.Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static WidgetStyleViewModel newInstance(Application application) {
        return new WidgetStyleViewModel(application);
    }

    public static WidgetStyleViewModelFactory create(javax.inject.Provider<Application> applicationProvider) {
        return new WidgetStyleViewModelFactory(applicationProvider);
    }

    @Override
    public WidgetStyleViewModel get() {
        return newInstance(applicationProvider.get());
    }
}

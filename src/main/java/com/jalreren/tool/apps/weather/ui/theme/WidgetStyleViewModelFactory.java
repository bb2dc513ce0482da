package com.jalreren.tool.apps.weather.ui.theme;

import android.app.Application;

/**
 * Builds WidgetStyleViewModel from the Application that the provider returns on each get() call.
 * The instance is not cached.
 */
public final class WidgetStyleViewModelFactory implements e.l.g_2<WidgetStyleViewModel> {

    private final g.a.c_2<Application> applicationProvider;

    public WidgetStyleViewModelFactory(g.a.c_2<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static WidgetStyleViewModel newInstance(Application application) {
        return new WidgetStyleViewModel(application);
    }

    public static WidgetStyleViewModelFactory create(g.a.c_2<Application> applicationProvider) {
        return new WidgetStyleViewModelFactory(applicationProvider);
    }

    @Override
    public WidgetStyleViewModel get() {
        return newInstance(applicationProvider.get());
    }
}

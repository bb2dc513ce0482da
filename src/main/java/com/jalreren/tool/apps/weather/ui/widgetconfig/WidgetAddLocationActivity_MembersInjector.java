package com.jalreren.tool.apps.weather.ui.widgetconfig;


/**
 * Sets the field of WidgetAddLocationActivity that the graph injects (AppComponentImpl calls it).
 */
public final class WidgetAddLocationActivity_MembersInjector {
    private WidgetAddLocationActivity_MembersInjector() {
    }

    public static void injectViewModel(WidgetAddLocationActivity instance, WFWidgetCityViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}

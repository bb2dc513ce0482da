package com.jalreren.tool.apps.weather.ui.widgetconfig;


/**
 * Sets the field of WFSetLocationWidgetConfigActivity that the graph injects (AppComponentImpl calls it).
 */
public final class WFSetLocationWidgetConfigActivity_MembersInjector {
    private WFSetLocationWidgetConfigActivity_MembersInjector() {
    }

    public static void injectViewModel(WFSetLocationWidgetConfigActivity instance, WFWidgetCityViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}

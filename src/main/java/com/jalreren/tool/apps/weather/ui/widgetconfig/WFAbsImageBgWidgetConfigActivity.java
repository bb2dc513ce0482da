package com.jalreren.tool.apps.weather.ui.widgetconfig;

/**
 * Setup of a widget drawn over a background image; set up like the classic widgets.
 */
public abstract class WFAbsImageBgWidgetConfigActivity extends WFAbsClassicWidgetConfigActivity {
}

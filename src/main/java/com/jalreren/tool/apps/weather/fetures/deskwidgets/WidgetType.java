package com.jalreren.tool.apps.weather.fetures.deskwidgets;

/** The widget kinds the legacy widget services draw; "NAME_enable" marks one as on the home screen. */
public enum WidgetType {
    WfWeatherWidget,
    WfWeatherWidgetSmall,
    WfWeatherWidgetTransport,
    WfWeatherWidgetTransparent,
    WfWeatherWidgetSense,
    WfWeatherWidgetChristmas,
    WfWeatherWidgetChristmasHouse
}

package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

/** One entry of the widget store list. */
public class WidgetsBean {
}

package com.jalreren.tool.apps.weather.fetures.view.adapter;

/** Settings of one weather page's card list: the city filter it starts with. */
public class WeatherAdapterConfig {
    public final String filter;

    public WeatherAdapterConfig(String filter) {
        this.filter = filter;
    }
}

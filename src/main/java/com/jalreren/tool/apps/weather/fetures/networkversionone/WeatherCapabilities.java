package com.jalreren.tool.apps.weather.fetures.networkversionone;

/** What a legacy weather bean of API version 1, 2 or 3 can answer. */
public interface WeatherCapabilities {
    boolean canRealFeeling();

    int getVersion();

    boolean hasNightData();

    boolean hasTimeZone();
}

/*
 * Maps the forecast element of the widget XML onto a list of day entries and reads today's values
 * from the first of them. A missing forecast leaves the list null, so every today accessor goes
 * through today(), which yields null for a null or empty list. The string getters then return null
 * and the temperature getters return 0.
 */
package com.jalreren.tool.apps.weather.fetures.networkversiontwo.model;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/** The "forecast" days of the widget XML; the first day is today. */
@Root(name = "forecast", strict = false)
public class WFForecastModel {
    @ElementList(inline = true, entry = "day", required = false)
    private List<WFDailyWeatherModel> days;

    public List<WFDailyWeatherModel> getDays() {
        return days;
    }

    private WFDailyWeatherModel today() {
        return days == null || days.isEmpty() ? null : days.get(0);
    }

    public String getCurrentDaySunrise() {
        return today() != null ? today().getSunrise() : null;
    }

    public String getCurrentDaySunset() {
        return today() != null ? today().getSunset() : null;
    }

    /**
     * Also returns 0 when the first day exists but has no daylight part; the same rule holds for
     * the minimum below.
     */
    public float getCurrentMaxTemp() {
        return today() != null && today().getDayLightWeather() != null ? today().getDayLightWeather().getMaxTemp() : 0;
    }

    public float getCurrentMinTemp() {
        return today() != null && today().getDayLightWeather() != null ? today().getDayLightWeather().getMinTemp() : 0;
    }

    /** "MM/dd/yyyy". */
    public String getCurrentDate() {
        return today() != null ? today().getTime() : null;
    }
}

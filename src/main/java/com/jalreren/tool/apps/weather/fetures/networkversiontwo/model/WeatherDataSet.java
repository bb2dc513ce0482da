/*
 * Root of the version 2 widget XML for one place. It maps the local, current conditions, planets,
 * moon, forecast and hourly sections, all optional and non-strict so unknown elements are skipped.
 * The moon and hourly sections are wrapped lists of phase and hour entries, while daily data is
 * reached through the forecast model.
 */
package com.jalreren.tool.apps.weather.fetures.networkversiontwo.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/** The widget weather XML (API version 2) of one location: widget/htc2/weather-data.asp. */
@Root(name = "adc_database", strict = false)
public class WeatherDataSet {
    /** The source type of the version 2 data. */
    public static final int SOURCE_TYPE = 2;

    @Element(name = "local", required = false)
    private WFLocalModel local;
    @Element(name = "currentconditions", required = false)
    private WFCurrentConditionModel currentConditions;
    @Element(name = "planets", required = false)
    private WFPlanetsModel planets;
    /**
     * Not inline: the phase entries sit inside a moon wrapper element, unlike the forecast days,
     * which are inline in the forecast element.
     */
    @ElementList(name = "moon", entry = "phase", required = false)
    private List<WFMoonPhaseBean> moonList;
    @Element(name = "forecast", required = false)
    private WFForecastModel forecastModel;
    @ElementList(name = "hourly", entry = "hour", required = false)
    private List<WFHourlyWeatherModel> hourlyWeatherList;

    public WFLocalModel getLocal() {
        return local;
    }

    public WFCurrentConditionModel getCurrentConditions() {
        return currentConditions;
    }

    public WFPlanetsModel getPlanets() {
        return planets;
    }

    public List<WFMoonPhaseBean> getMoonList() {
        return moonList;
    }

    public WFForecastModel getForecastModel() {
        return forecastModel;
    }

    /**
     * Null when the forecast element was absent; otherwise whatever list the forecast holds, which
     * may itself be null.
     */
    public List<WFDailyWeatherModel> getDailyWeatherList() {
        return forecastModel != null ? forecastModel.getDays() : null;
    }

    public List<WFHourlyWeatherModel> getHourlyWeatherList() {
        return hourlyWeatherList;
    }

    /**
     * Returns the constant 2 for every instance, tagging data built by this version 2 parser.
     */
    public int getSourceType() {
        return SOURCE_TYPE;
    }
}

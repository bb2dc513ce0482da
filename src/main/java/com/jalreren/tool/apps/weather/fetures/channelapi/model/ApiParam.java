package com.jalreren.tool.apps.weather.fetures.channelapi.model;

/** A change of the weather source's request settings, as the AQI card is told of it. */
public class ApiParam {
}

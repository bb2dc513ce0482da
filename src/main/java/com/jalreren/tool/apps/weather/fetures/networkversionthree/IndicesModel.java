package com.jalreren.tool.apps.weather.fetures.networkversionthree;

import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.WFIndicesModel;

/** An AccuWeather index (the legacy screens' name for WFIndicesModel). */
public class IndicesModel extends WFIndicesModel {
}

package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

/** One UV index reading. */
public class WFUvIndexModel {
    private float data;

    public float getData() {
        return data;
    }
}

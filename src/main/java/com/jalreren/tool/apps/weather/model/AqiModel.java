package com.jalreren.tool.apps.weather.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/** The air quality of the station nearest a position (the AQI service's "data"). */
public class AqiModel {
    @SerializedName("aqi")
    private int aqi;
    @SerializedName("idx")
    private int idx;
    @SerializedName("dominentpol")
    private String dominentpol;
    @SerializedName("city")
    private City city;
    @SerializedName("iaqi")
    private Map<String, Value> iaqi;

    public int getAqi() {
        return aqi;
    }

    public int getIdx() {
        return idx;
    }

    public String getDominentpol() {
        return dominentpol;
    }

    public City getCity() {
        return city;
    }

    /** The single pollutant and weather values by name ("pm25", "pm10", "o3", "no2", "so2", "co", ...). */
    public Map<String, Value> getIaqi() {
        return iaqi;
    }

    public static class City {
        @SerializedName("name")
        private String name;
        @SerializedName("geo")
        private double[] geo;

        public String getName() {
            return name;
        }

        public double[] getGeo() {
            return geo;
        }
    }

    public static class Value {
        @SerializedName("v")
        private float v;

        public float getV() {
            return v;
        }
    }
}

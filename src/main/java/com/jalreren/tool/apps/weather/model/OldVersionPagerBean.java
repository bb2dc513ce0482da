/*
 * Read-only record: nothing in the class assigns its private fields, so they hold values only when
 * filled from outside by reflection. Any value left unfilled stays 0 or null.
 */
package com.jalreren.tool.apps.weather.model;

import androidx.annotation.Nullable;

/**
 * One page of the previous app version, as that version stored it ("SP_KEY_WEATHER_PAGER_LIST").
 */
public final class OldVersionPagerBean {
    private float lat;
    private float lon;
    /**
     * City, country and state may each be null, so callers must check them before use.
     */
    @Nullable
    private String city;
    @Nullable
    private String country;
    @Nullable
    private String state;
    private int pageNo;
    private int type;
    @Nullable
    private String locationKey;

    public float getLat() {
        return lat;
    }

    public float getLon() {
        return lon;
    }

    @Nullable
    public String getCity() {
        return city;
    }

    @Nullable
    public String getCountry() {
        return country;
    }

    @Nullable
    public String getState() {
        return state;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public String getLocationKey() {
        return locationKey;
    }
}

/*
 * Wraps a time zone by its id string and resolves it to a java.util.TimeZone on demand. Only the
 * id is stored and parcelled.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.TimeZone;

/**
 * The time zone of a weather location, kept by its id so that it survives Gson and parcels.
 */
public class WFTimeZoneModel implements Parcelable {
    private String timezoneId;

    public WFTimeZoneModel(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    protected WFTimeZoneModel(Parcel in) {
        timezoneId = in.readString();
    }

    /**
     * Captures the device's default zone id at call time, so a later change of the default does
     * not alter this instance.
     */
    public static WFTimeZoneModel getDefaultTimeZone() {
        return new WFTimeZoneModel(TimeZone.getDefault().getID());
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    /**
     * A null id falls back to the device default. An id that TimeZone does not recognise resolves
     * to GMT, as TimeZone.getTimeZone does.
     */
    public TimeZone getTimeZone() {
        return timezoneId == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timezoneId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timezoneId);
    }

    public static final Creator<WFTimeZoneModel> CREATOR = new Creator<WFTimeZoneModel>() {
        @Override
        public WFTimeZoneModel createFromParcel(Parcel in) {
            return new WFTimeZoneModel(in);
        }

        @Override
        public WFTimeZoneModel[] newArray(int size) {
            return new WFTimeZoneModel[size];
        }
    };
}

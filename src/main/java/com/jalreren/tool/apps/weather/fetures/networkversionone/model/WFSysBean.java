/*
 * Keeps a place's country and its sunrise and sunset times. The times are stored in seconds as
 * received and are converted to milliseconds only in the getters, so parcels carry the raw
 * seconds.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

import android.os.Parcel;
import android.os.Parcelable;

/** OpenWeatherMap "sys": country and sun times (sent in seconds, read in milliseconds). */
public class WFSysBean implements Parcelable {
    private String country;
    private long sunrise;
    private long sunset;

    public String getCountry() {
        return country;
    }

    /**
     * Scales the stored seconds to milliseconds, e.g. a stored 1500 is returned as 1500000; the
     * field itself stays in seconds.
     */
    public long getSunrise() {
        return sunrise * 1000L;
    }

    public long getSunset() {
        return sunset * 1000L;
    }

    /**
     * Field order must match writeToParcel: country, sunrise, sunset.
     */
    protected WFSysBean(Parcel in) {
        country = in.readString();
        sunrise = in.readLong();
        sunset = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        dest.writeLong(sunrise);
        dest.writeLong(sunset);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WFSysBean> CREATOR = new Creator<WFSysBean>() {
        @Override
        public WFSysBean createFromParcel(Parcel in) {
            return new WFSysBean(in);
        }

        @Override
        public WFSysBean[] newArray(int size) {
            return new WFSysBean[size];
        }
    };
}

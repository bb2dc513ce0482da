/*
 * Holds a place's latitude and longitude as floats and moves them through an Android Parcel. The
 * parcel constructor and writeToParcel must keep the same order, lat then lon.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

import android.os.Parcel;
import android.os.Parcelable;

/** OpenWeatherMap "coord": the place's coordinates. */
public class WFCoordBean implements Parcelable {
    private float lat;
    private float lon;

    public float getLat() {
        return lat;
    }

    public float getLon() {
        return lon;
    }

    /**
     * Reads in the order writeToParcel wrote them, lat then lon. Both are floats, so swapping
     * either side would not fail; it would silently exchange the two values.
     */
    protected WFCoordBean(Parcel in) {
        lat = in.readFloat();
        lon = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(lat);
        dest.writeFloat(lon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WFCoordBean> CREATOR = new Creator<WFCoordBean>() {
        @Override
        public WFCoordBean createFromParcel(Parcel in) {
            return new WFCoordBean(in);
        }

        @Override
        public WFCoordBean[] newArray(int size) {
            return new WFCoordBean[size];
        }
    };
}

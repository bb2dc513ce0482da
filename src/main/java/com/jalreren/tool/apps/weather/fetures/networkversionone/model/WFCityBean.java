/*
 * Holds the city of an OpenWeatherMap forecast answer and can be written to and rebuilt from an
 * Android Parcel.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

import android.os.Parcel;
import android.os.Parcelable;

/** OpenWeatherMap "city" of the forecast answers. */
public class WFCityBean implements Parcelable {
    private int id;
    private String name;
    private WFCoordBean coord;
    private String country;

    public String getName() {
        return name;
    }

    /**
     * A missing coord reads as 0, so a city without coordinates looks like latitude and longitude
     * 0.
     */
    public float getLat() {
        return coord != null ? coord.getLat() : 0;
    }

    public float getLon() {
        return coord != null ? coord.getLon() : 0;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Reads in the exact order writeToParcel writes: id, name, coord, country; changing one order
     * without the other mixes up the fields.
     */
    protected WFCityBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        coord = in.readParcelable(WFCoordBean.class.getClassLoader());
        country = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeParcelable(coord, flags);
        dest.writeString(country);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild the bean from a Parcel and make typed arrays of it.
     */
    public static final Creator<WFCityBean> CREATOR = new Creator<WFCityBean>() {
        @Override
        public WFCityBean createFromParcel(Parcel in) {
            return new WFCityBean(in);
        }

        @Override
        public WFCityBean[] newArray(int size) {
            return new WFCityBean[size];
        }
    };
}

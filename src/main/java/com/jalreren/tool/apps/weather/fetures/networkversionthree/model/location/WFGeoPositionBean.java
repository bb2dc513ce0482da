/*
 * Holds a location's latitude and longitude as doubles plus its elevation bean, mapped from
 * AccuWeather JSON by the SerializedName keys. They travel through parcels in the order latitude,
 * longitude, elevation.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.WFUnitBeans;

/** AccuWeather "GeoPosition" of a location. */
public class WFGeoPositionBean implements Parcelable {
    /**
     * Doubles here, unlike the float coordinates of WFCoordBean.
     */
    @SerializedName("Latitude")
    private double latitude;
    @SerializedName("Longitude")
    private double longitude;
    @SerializedName("Elevation")
    private WFUnitBeans elevation;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public WFUnitBeans getElevation() {
        return elevation;
    }

    protected WFGeoPositionBean(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        // The nested elevation is rebuilt with WFUnitBeans' class loader. writeParcelable records
        // a null elevation, so it reads back as null rather than shifting later reads.
        elevation = in.readParcelable(WFUnitBeans.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeParcelable(elevation, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WFGeoPositionBean> CREATOR = new Creator<WFGeoPositionBean>() {
        @Override
        public WFGeoPositionBean createFromParcel(Parcel in) {
            return new WFGeoPositionBean(in);
        }

        @Override
        public WFGeoPositionBean[] newArray(int size) {
            return new WFGeoPositionBean[size];
        }
    };
}

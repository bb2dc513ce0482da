/*
 * Pairs a metric and an imperial WFUnitValueBean for one measurement. Gson maps it, Room flattens
 * it into the owner's table, and Parcels carry it field by field.
 */
package com.jalreren.tool.apps.weather.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Embedded;

import com.google.gson.annotations.SerializedName;

/** A value in both unit systems: {"Metric": value, "Imperial": value}. */
public class WFUnitBeans implements Parcelable {
    /**
     * Room joins this prefix to the owner's. For example, the metric value of a temperature
     * embedded under "temp_" is stored in the column temp_metric_value.
     */
    @SerializedName("Metric")
    @Embedded(prefix = "metric_")
    private WFUnitValueBean metric;
    @SerializedName("Imperial")
    @Embedded(prefix = "imperial_")
    private WFUnitValueBean imperial;

    public WFUnitBeans() {
    }

    /**
     * readParcelable matches writeParcelable below, which records the class, so a null side comes
     * back as null. The metric side must stay first on both sides.
     */
    protected WFUnitBeans(Parcel in) {
        metric = in.readParcelable(WFUnitValueBean.class.getClassLoader());
        imperial = in.readParcelable(WFUnitValueBean.class.getClassLoader());
    }

    public WFUnitValueBean getMetric() {
        return metric;
    }

    public void setMetric(WFUnitValueBean metric) {
        this.metric = metric;
    }

    public WFUnitValueBean getImperial() {
        return imperial;
    }

    public void setImperial(WFUnitValueBean imperial) {
        this.imperial = imperial;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(metric, flags);
        dest.writeParcelable(imperial, flags);
    }

    public static final Creator<WFUnitBeans> CREATOR = new Creator<WFUnitBeans>() {
        @Override
        public WFUnitBeans createFromParcel(Parcel in) {
            return new WFUnitBeans(in);
        }

        @Override
        public WFUnitBeans[] newArray(int size) {
            return new WFUnitBeans[size];
        }
    };

    @Override
    public String toString() {
        return "WFUnitBeans{metric=" + metric + ", imperial=" + imperial + '}';
    }
}

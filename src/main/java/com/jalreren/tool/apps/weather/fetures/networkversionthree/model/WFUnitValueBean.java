/*
 * Holds one value with its unit text and unit-type number. It is filled by Gson from JSON, built
 * directly through the three-argument constructor, or rebuilt from a Parcel.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WFUnitValueBean implements Parcelable {

    /**
     * Kept as text exactly as the JSON gives it; no number parsing happens here.
     */
    @SerializedName("Value")
    private String value;
    @SerializedName("Unit")
    private String unit;

    public int getUnitType() {
        return unitType;
    }

    @SerializedName("UnitType")
    private int unitType;

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public WFUnitValueBean() {
    }

    /**
     * Writes value, unit and unitType in that order, which must match the reads in the parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.unit);
        dest.writeInt(this.unitType);
    }

    /**
     * WFUnitBeans.getMetric uses this to turn its flat Value, Unit and UnitType fields into a
     * bean.
     */
    public WFUnitValueBean(String value, String unit, int unitType) {
        this.value = value;
        this.unit = unit;
        this.unitType = unitType;
    }

    protected WFUnitValueBean(Parcel in) {
        this.value = in.readString();
        this.unit = in.readString();
        this.unitType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WFUnitValueBean> CREATOR = new Parcelable.Creator<WFUnitValueBean>() {
        @Override
        public WFUnitValueBean createFromParcel(Parcel source) {
            return new WFUnitValueBean(source);
        }

        @Override
        public WFUnitValueBean[] newArray(int size) {
            return new WFUnitValueBean[size];
        }
    };
}

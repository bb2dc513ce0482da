/*
 * One value with its unit label and unit type code, which Gson reads from the server and Room
 * embeds as three columns under the owner's prefix. The value stays a String, so any numeric use
 * parses it, as WFCurrentConditionBean does. Parcels carry the three fields directly in a fixed
 * order.
 */
package com.jalreren.tool.apps.weather.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One measured value: {"Value": 21.4, "Unit": "C", "UnitType": 17}. UnitType 17 is Celsius and 18
 * Fahrenheit. The value is kept as the text the server sent.
 */
public class WFUnitValueBean implements Parcelable {
    @SerializedName("Value")
    private String value;
    @SerializedName("Unit")
    private String unit;
    @SerializedName("UnitType")
    private int unitType;

    public WFUnitValueBean() {
    }

    /**
     * Fields are read in the order value, unit, unitType, the same order writeToParcel uses. A
     * null string comes back as null.
     */
    protected WFUnitValueBean(Parcel in) {
        value = in.readString();
        unit = in.readString();
        unitType = in.readInt();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(unit);
        dest.writeInt(unitType);
    }

    public static final Creator<WFUnitValueBean> CREATOR = new Creator<WFUnitValueBean>() {
        @Override
        public WFUnitValueBean createFromParcel(Parcel in) {
            return new WFUnitValueBean(in);
        }

        @Override
        public WFUnitValueBean[] newArray(int size) {
            return new WFUnitValueBean[size];
        }
    };

    @Override
    public String toString() {
        // Prints the raw fields for logs and appears nested inside WFUnitBeans.toString.
        return "WFUnitValueBean{value=" + value + ", unit=" + unit + ", unitType=" + unitType + '}';
    }
}

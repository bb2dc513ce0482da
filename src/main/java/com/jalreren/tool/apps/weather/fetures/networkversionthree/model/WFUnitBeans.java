/*
 * Holds one measured quantity from JSON in either of two shapes: nested Metric and Imperial
 * objects, or flat Value, Unit and UnitType fields. getMetric turns the flat shape into a
 * WFUnitValueBean, so callers read both shapes the same way. The whole object travels as a
 * Parcelable in the field order of writeToParcel.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class WFUnitBeans implements Parcelable {

    @SerializedName("Metric")
    private WFUnitValueBean metric;
    @SerializedName("Imperial")
    private WFUnitValueBean imperial;

    @SerializedName("Value")
    private String value;

    @SerializedName("Unit")
    private String unit;

    @SerializedName("UnitType")
    private int unitType;

    public WFUnitValueBean getImperial() {
        return imperial;
    }

    public WFUnitValueBean getMetric() {
        // A bean is built from the flat fields only when both nested objects are null and the
        // value and unit are non-empty; TextUtils treats null and "" alike. A fresh bean is built
        // on each call, so Value "12" with Unit "km/h" gives a new bean holding those strings.
        // getImperial has no such fallback and returns null for the flat shape.
        if (metric == null && imperial == null && !TextUtils.isEmpty(value) && !TextUtils.isEmpty(unit)) {
            return new WFUnitValueBean(value, unit, unitType);
        }
        return metric;
    }

    public WFUnitBeans() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.metric, flags);
        dest.writeParcelable(this.imperial, flags);
        dest.writeString(this.value);
        dest.writeString(this.unit);
        dest.writeInt(this.unitType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected WFUnitBeans(Parcel in) {
        this.metric = in.readParcelable(WFUnitValueBean.class.getClassLoader());
        this.imperial = in.readParcelable(WFUnitValueBean.class.getClassLoader());
        this.value = in.readString();
        this.unit = in.readString();
        this.unitType = in.readInt();
    }

    public static final Parcelable.Creator<WFUnitBeans> CREATOR = new Parcelable.Creator<WFUnitBeans>() {
        @Override
        public WFUnitBeans createFromParcel(Parcel source) {
            return new WFUnitBeans(source);
        }

        @Override
        public WFUnitBeans[] newArray(int size) {
            return new WFUnitBeans[size];
        }
    };
}

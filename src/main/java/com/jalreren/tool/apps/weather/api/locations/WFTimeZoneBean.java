/*
 * Carries a location's time zone as the service sends it and turns its name into a
 * java.util.TimeZone. Gson fills it, Room embeds it under a tz_ prefix in WFLocationBean and
 * WFCountryBean, and the parcel methods copy it field by field.
 */
package com.jalreren.tool.apps.weather.api.locations;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.TimeZone;

/** A location's time zone: {"Code": "CST", "Name": "Asia/Shanghai", "GmtOffset": 8.0}. */
public class WFTimeZoneBean implements Parcelable {
    @SerializedName("Code")
    private String code;
    @SerializedName("Name")
    private String name;
    @SerializedName("GmtOffset")
    private float gmtOffset;

    public WFTimeZoneBean() {
    }

    /**
     * Same order as writeToParcel: code, name, then the offset.
     */
    protected WFTimeZoneBean(Parcel in) {
        code = in.readString();
        name = in.readString();
        gmtOffset = in.readFloat();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getGmtOffset() {
        return gmtOffset;
    }

    public void setGmtOffset(float gmtOffset) {
        this.gmtOffset = gmtOffset;
    }

    /** The zone named by Name; the device's zone when there is no name. */
    public TimeZone getTimeZone() {
        // TimeZone.getTimeZone falls back to GMT for an ID it does not know, so only a missing
        // name gives the device zone; an unknown name gives GMT.
        return name == null ? TimeZone.getDefault() : TimeZone.getTimeZone(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeFloat(gmtOffset);
    }

    public static final Creator<WFTimeZoneBean> CREATOR = new Creator<WFTimeZoneBean>() {
        @Override
        public WFTimeZoneBean createFromParcel(Parcel in) {
            return new WFTimeZoneBean(in);
        }

        @Override
        public WFTimeZoneBean[] newArray(int size) {
            return new WFTimeZoneBean[size];
        }
    };
}

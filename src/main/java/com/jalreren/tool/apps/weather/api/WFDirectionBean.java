/*
 * Holds one direction as degrees plus a localized and an English label, which Gson fills from the
 * capitalised keys. WFAlertBean also reuses it for its two-language description. Unlike the
 * JSON-based beans, it writes its three fields to a Parcel directly.
 */
package com.jalreren.tool.apps.weather.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A wind direction: {"Degrees": 315, "Localized": "NW", "English": "NW"}. */
public class WFDirectionBean implements Parcelable {
    @SerializedName("Degrees")
    private int degrees;
    @SerializedName("Localized")
    private String localized;
    @SerializedName("English")
    private String english;

    /**
     * Gson and callers use this empty constructor, which leaves degrees at 0 and both labels null.
     */
    public WFDirectionBean() {
    }

    /**
     * Fields are read in the exact order writeToParcel writes them: degrees, then localized, then
     * English. Changing one order without the other would shift every later value.
     */
    protected WFDirectionBean(Parcel in) {
        degrees = in.readInt();
        localized = in.readString();
        english = in.readString();
    }

    public int getDegrees() {
        return degrees;
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
    }

    public String getLocalized() {
        return localized;
    }

    public void setLocalized(String localized) {
        this.localized = localized;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(degrees);
        dest.writeString(localized);
        dest.writeString(english);
    }

    public static final Creator<WFDirectionBean> CREATOR = new Creator<WFDirectionBean>() {
        @Override
        public WFDirectionBean createFromParcel(Parcel in) {
            return new WFDirectionBean(in);
        }

        @Override
        public WFDirectionBean[] newArray(int size) {
            return new WFDirectionBean[size];
        }
    };
}

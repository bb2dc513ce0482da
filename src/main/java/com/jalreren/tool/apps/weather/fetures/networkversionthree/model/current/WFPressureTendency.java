/*
 * Carries the pressure-trend code and its localized text as two strings, which Gson maps from JSON
 * and which travel between Android components through a Parcel.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model.current;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WFPressureTendency implements Parcelable {

    /**
     * 文本
     */
    @SerializedName("LocalizedText")
    private String localizedText;
    /**
     * 标记
     */
    @SerializedName("Code")
    private String code;

    public WFPressureTendency() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so either field may be missing from the JSON; the constructor
        // below reads localizedText and then code in this same order.
        dest.writeString(this.localizedText);
        dest.writeString(this.code);
    }

    protected WFPressureTendency(Parcel in) {
        this.localizedText = in.readString();
        this.code = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<WFPressureTendency> CREATOR = new Parcelable.Creator<WFPressureTendency>() {
        @Override
        public WFPressureTendency createFromParcel(Parcel source) {
            return new WFPressureTendency(source);
        }

        @Override
        public WFPressureTendency[] newArray(int size) {
            return new WFPressureTendency[size];
        }
    };
}

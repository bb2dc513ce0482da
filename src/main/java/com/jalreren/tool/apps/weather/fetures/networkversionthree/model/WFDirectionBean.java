/*
 * Holds a direction that Gson reads from JSON: a degree count plus localized and English names. It
 * travels between Android components as a Parcelable. There are no setters, so nothing in this
 * class assigns the fields except Gson and the parcel constructor.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WFDirectionBean implements Parcelable {

    @SerializedName("Degrees")
    private int degrees;

    @SerializedName("Localized")
    private String localized;

    @SerializedName("English")
    private String english;

    public int getDegrees() {
        return degrees;
    }

    public String getEnglish() {
        return english;
    }

    public String getLocalized() {
        return localized;
    }

    public WFDirectionBean() {
    }

    /**
     * Writes degrees, localized and english in that order, and the parcel constructor reads them
     * in the same order, so a change to one must be made in the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.degrees);
        dest.writeString(this.localized);
        dest.writeString(this.english);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected WFDirectionBean(Parcel in) {
        this.degrees = in.readInt();
        this.localized = in.readString();
        this.english = in.readString();
    }

    public static final Parcelable.Creator<WFDirectionBean> CREATOR = new Parcelable.Creator<WFDirectionBean>() {
        @Override
        public WFDirectionBean createFromParcel(Parcel source) {
            return new WFDirectionBean(source);
        }

        @Override
        public WFDirectionBean[] newArray(int size) {
            return new WFDirectionBean[size];
        }
    };
}

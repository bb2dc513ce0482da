/*
 * Carries a country's identifier and its localized and English names, filled from JSON by Gson or
 * by the setters. It is passed between components as a Parcelable that writes three strings in a
 * fixed order.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WFCountryBean implements Parcelable {

    /**
     * ID : string
     * LocalizedName : string
     * EnglishName : string
     */

    @SerializedName("ID")
    private String id;
    @SerializedName("LocalizedName")
    private String localizedName;
    @SerializedName("EnglishName")
    private String englishName;

    public WFCountryBean() {
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getId() {
        return id;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalizedName(String localizedName) {
        this.localizedName = localizedName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes three strings in id, localizedName, englishName order. The Parcel constructor
        // depends on this exact order.
        dest.writeString(this.id);
        dest.writeString(this.localizedName);
        dest.writeString(this.englishName);
    }

    /**
     * Mirrors writeToParcel. A field added later must be written and read at the same position, or
     * the names land in the wrong fields.
     */
    protected WFCountryBean(Parcel in) {
        this.id = in.readString();
        this.localizedName = in.readString();
        this.englishName = in.readString();
    }

    /**
     * WFLocationModel's readParcelable reaches this field by name to rebuild a country, so it must
     * remain public static final.
     */
    public static final Parcelable.Creator<WFCountryBean> CREATOR =
            new Parcelable.Creator<WFCountryBean>() {
                @Override
                public WFCountryBean createFromParcel(Parcel source) {
                    return new WFCountryBean(source);
                }

                @Override
                public WFCountryBean[] newArray(int size) {
                    return new WFCountryBean[size];
                }
            };
}

/*
 * Holds a region's identifier plus its localized and English names, filled by Gson from JSON or
 * via the setters. It is carried as a Parcelable that writes three strings in a fixed order.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WFRegionBean implements Parcelable {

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

    public WFRegionBean() {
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
        // Writes id, localizedName and englishName. The Parcel constructor reads the same three in
        // the same order, and a null string round-trips as null.
        dest.writeString(this.id);
        dest.writeString(this.localizedName);
        dest.writeString(this.englishName);
    }

    protected WFRegionBean(Parcel in) {
        this.id = in.readString();
        this.localizedName = in.readString();
        this.englishName = in.readString();
    }

    /**
     * WFLocationModel's readParcelable reaches this field by name to rebuild a region, so it must
     * remain public static final.
     */
    public static final Parcelable.Creator<WFRegionBean> CREATOR = new Parcelable.Creator<WFRegionBean>() {
        @Override
        public WFRegionBean createFromParcel(Parcel source) {
            return new WFRegionBean(source);
        }

        @Override
        public WFRegionBean[] newArray(int size) {
            return new WFRegionBean[size];
        }
    };
}

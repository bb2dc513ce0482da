/*
 * Carries a location's administrative area: Gson fills it from the service JSON, WFLocationBean
 * embeds it in the locations table under the admin_ prefix, and the Parcel constructor and
 * writeToParcel copy it field by field.
 */
package com.jalreren.tool.apps.weather.api.locations;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** {"ID": "BJ", "LocalizedName": "Beijing", "EnglishName": "Beijing"}. */
public class WFAdministrativeArea implements Parcelable {
    @SerializedName("ID")
    private String id;
    @SerializedName("LocalizedName")
    private String localizedName;
    @SerializedName("EnglishName")
    private String englishName;

    public WFAdministrativeArea() {
    }

    /**
     * Reads the three strings in the order writeToParcel writes them; a new field has to go in at
     * the same position in both methods.
     */
    protected WFAdministrativeArea(Parcel in) {
        id = in.readString();
        localizedName = in.readString();
        englishName = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The localized name, else the English one. */
    public String getName() {
        // Returns null only when both names are null; WFLocationBean.getAdminName turns that case
        // into "".
        return localizedName != null ? localizedName : englishName;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public void setLocalizedName(String localizedName) {
        this.localizedName = localizedName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(localizedName);
        dest.writeString(englishName);
    }

    public static final Creator<WFAdministrativeArea> CREATOR = new Creator<WFAdministrativeArea>() {
        @Override
        public WFAdministrativeArea createFromParcel(Parcel in) {
            return new WFAdministrativeArea(in);
        }

        @Override
        public WFAdministrativeArea[] newArray(int size) {
            return new WFAdministrativeArea[size];
        }
    };
}

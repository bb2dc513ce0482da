/*
 * Holds one administrative-area record, filled by Gson from the keyed JSON fields or by the
 * setters, and carried across components through Parcel. writeToParcel and the Parcel constructor
 * share one fixed field order, which is the only contract between them. An instance built from a
 * Parcel has exactly the seven values that were written.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WFAdministrativeAreaBean implements Parcelable {

        @SerializedName("ID")
        private String id;
        @SerializedName("LocalizedName")
        private String localizedName;
        @SerializedName("EnglishName")
        private String englishName;
        /**
         * Plain int from JSON. A missing "Level" key leaves it at 0, so a real level of 0 cannot
         * be told apart from an absent one.
         */
        @SerializedName("Level")
        private int level;
        @SerializedName("LocalizedType")
        private String localizedType;
        @SerializedName("EnglishType")
        private String englishType;
        /**
         * Country identifier stored as a string. Nothing in this class links it to a WFCountryBean
         * or checks that one exists.
         */
        @SerializedName("CountryID")
        private String countryID;

    public String getCountryID() {
        return countryID;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getEnglishType() {
        return englishType;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public String getLocalizedType() {
        return localizedType;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setEnglishType(String englishType) {
        this.englishType = englishType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLocalizedName(String localizedName) {
        this.localizedName = localizedName;
    }

    public void setLocalizedType(String localizedType) {
        this.localizedType = localizedType;
    }

    /**
     * Gson uses a no-argument constructor when one exists, so the fields start at their defaults
     * (null strings, level 0) before JSON values are applied.
     */
    public WFAdministrativeAreaBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is id, localizedName, englishName, level, localizedType, englishType,
        // countryID. The int sits fourth, and moving it in only one of the two methods would make
        // every later read take the wrong bytes.
        dest.writeString(this.id);
        dest.writeString(this.localizedName);
        dest.writeString(this.englishName);
        dest.writeInt(this.level);
        dest.writeString(this.localizedType);
        dest.writeString(this.englishType);
        dest.writeString(this.countryID);
    }

    /**
     * Reads back in the sequence writeToParcel used. Null strings round-trip as null.
     */
    protected WFAdministrativeAreaBean(Parcel in) {
        this.id = in.readString();
        this.localizedName = in.readString();
        this.englishName = in.readString();
        this.level = in.readInt();
        this.localizedType = in.readString();
        this.englishType = in.readString();
        this.countryID = in.readString();
    }

    /**
     * Found by name when a parent such as WFLocationModel calls readParcelable, and used to
     * rebuild this bean from the recorded data.
     */
    public static final Parcelable.Creator<WFAdministrativeAreaBean> CREATOR =
            new Parcelable.Creator<WFAdministrativeAreaBean>() {
                @Override
                public WFAdministrativeAreaBean createFromParcel(Parcel source) {
                    return new WFAdministrativeAreaBean(source);
                }

                @Override
                public WFAdministrativeAreaBean[] newArray(int size) {
                    return new WFAdministrativeAreaBean[size];
                }
            };
}

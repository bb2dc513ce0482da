/*
 * Carries a location's country together with its optional time zone. Gson fills it, WFLocationBean
 * embeds it under the country_ prefix, and the Parcel constructor and writeToParcel copy it field
 * by field in one shared order.
 */
package com.jalreren.tool.apps.weather.api.locations;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;

import com.google.gson.annotations.SerializedName;

/** {"ID": "CN", "LocalizedName": "China", "EnglishName": "China"}, with the zone when one is given. */
public class WFCountryBean implements Parcelable {
    @SerializedName("ID")
    @ColumnInfo(name = "id")
    private String id;
    @SerializedName("LocalizedName")
    private String localizedName;
    @SerializedName("EnglishName")
    private String englishName;
    /**
     * Nested embedding: Room puts the outer country_ prefix in front of this one, so these columns
     * stay apart from the location's own tz_ columns.
     */
    @SerializedName("TimeZone")
    @Embedded(prefix = "tz_")
    private WFTimeZoneBean timeZone;

    public WFCountryBean() {
    }

    protected WFCountryBean(Parcel in) {
        // Same order as writeToParcel: id, localized name, English name, then the zone.
        id = in.readString();
        localizedName = in.readString();
        englishName = in.readString();
        // A zone written as null by writeParcelable comes back as null, so a country without a
        // time zone survives the round trip.
        timeZone = in.readParcelable(WFTimeZoneBean.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public WFTimeZoneBean getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(WFTimeZoneBean timeZone) {
        this.timeZone = timeZone;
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
        dest.writeParcelable(timeZone, flags);
    }

    public static final Creator<WFCountryBean> CREATOR = new Creator<WFCountryBean>() {
        @Override
        public WFCountryBean createFromParcel(Parcel in) {
            return new WFCountryBean(in);
        }

        @Override
        public WFCountryBean[] newArray(int size) {
            return new WFCountryBean[size];
        }
    };
}

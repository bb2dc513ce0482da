/*
 * Describes one place known to the weather service. Gson fills it from the service JSON. Room
 * stores it in the locations table, flattening its country, administrative area, time zone and
 * position into prefixed columns. The Parcel constructor and writeToParcel copy it field by field
 * in one shared order. The name helpers turn missing parts into fallbacks or empty strings, so
 * display code gets a non-null String.
 */
package com.jalreren.tool.apps.weather.api.locations;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;
import com.jalreren.tool.apps.weather.api.WFUnitBeans;

/**
 * A location of the weather service (key, names, country, area, zone, coordinates). Stored in
 * "locations", one row per key and language.
 */
@Entity(tableName = "locations", primaryKeys = {"locationKey", "language"})
public class WFLocationBean implements Parcelable {
    @SerializedName("Key")
    @ColumnInfo(name = "locationKey")
    @NonNull
    private String key = "";
    // The other half of the primary key: the same Key saved under two languages gives two rows. It
    // starts as "" because both key columns are @NonNull.
    @NonNull
    private String language = "";
    @SerializedName("Type")
    private String type;
    // Stays 0 when the JSON has no Rank.
    @SerializedName("Rank")
    private int rank;
    @SerializedName("LocalizedName")
    private String localizedName;
    @SerializedName("EnglishName")
    private String englishName;
    // Flattened into country_ columns; the country's own zone becomes country_tz_ columns.
    @SerializedName("Country")
    @Embedded(prefix = "country_")
    private WFCountryBean country;
    @SerializedName("AdministrativeArea")
    @Embedded(prefix = "admin_")
    private WFAdministrativeArea administrativeArea;
    @SerializedName("TimeZone")
    @Embedded(prefix = "tz_")
    private WFTimeZoneBean timeZone;
    // The position's elevation nests a second prefix, so its columns start with geo_elev_.
    @SerializedName("GeoPosition")
    @Embedded(prefix = "geo_")
    private GeoPosition geoPosition;

    public WFLocationBean() {
    }

    // Reads in writeToParcel's order: key, language, type, rank, the two names, then country,
    // area, zone and position; each nested object may come back null.
    protected WFLocationBean(Parcel in) {
        key = in.readString();
        language = in.readString();
        type = in.readString();
        rank = in.readInt();
        localizedName = in.readString();
        englishName = in.readString();
        country = in.readParcelable(WFCountryBean.class.getClassLoader());
        administrativeArea = in.readParcelable(WFAdministrativeArea.class.getClassLoader());
        timeZone = in.readParcelable(WFTimeZoneBean.class.getClassLoader());
        geoPosition = in.readParcelable(GeoPosition.class.getClassLoader());
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public void setKey(@NonNull String key) {
        this.key = key;
    }

    @NonNull
    public String getLanguage() {
        return language;
    }

    public void setLanguage(@NonNull String language) {
        this.language = language;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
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

    /** The name to show: the localized name, else the English one, else "". */
    @NonNull
    public String getLocationName() {
        // Example: localized name null and English name "Beijing" gives "Beijing"; both null gives
        // "".
        return localizedName != null ? localizedName : englishName != null ? englishName : "";
    }

    @NonNull
    public String getAdminName() {
        // Uses the area's own fallback, so an area that has only an English name still gives that
        // name.
        String name = administrativeArea == null ? null : administrativeArea.getName();
        return name == null ? "" : name;
    }

    @NonNull
    public String getCountryName() {
        // Unlike getAdminName, this reads only the localized country name, so a country with only
        // an English name gives "".
        String name = country == null ? null : country.getLocalizedName();
        return name == null ? "" : name;
    }

    public WFCountryBean getCountry() {
        return country;
    }

    public void setCountry(WFCountryBean country) {
        this.country = country;
    }

    public WFAdministrativeArea getAdministrativeArea() {
        return administrativeArea;
    }

    public void setAdministrativeArea(WFAdministrativeArea administrativeArea) {
        this.administrativeArea = administrativeArea;
    }

    public WFTimeZoneBean getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(WFTimeZoneBean timeZone) {
        this.timeZone = timeZone;
    }

    public GeoPosition getGeoPosition() {
        return geoPosition;
    }

    public void setGeoPosition(GeoPosition geoPosition) {
        this.geoPosition = geoPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(language);
        dest.writeString(type);
        dest.writeInt(rank);
        dest.writeString(localizedName);
        dest.writeString(englishName);
        dest.writeParcelable(country, flags);
        dest.writeParcelable(administrativeArea, flags);
        dest.writeParcelable(timeZone, flags);
        dest.writeParcelable(geoPosition, flags);
    }

    public static final Creator<WFLocationBean> CREATOR = new Creator<WFLocationBean>() {
        @Override
        public WFLocationBean createFromParcel(Parcel in) {
            return new WFLocationBean(in);
        }

        @Override
        public WFLocationBean[] newArray(int size) {
            return new WFLocationBean[size];
        }
    };

    @Override
    public String toString() {
        // Goes through getLocationName, so the name part falls back in the same way and never
        // prints "null".
        return "WFLocationBean{key=" + key + ", language=" + language + ", name=" + getLocationName() + '}';
    }

    /** {"Latitude": 39.9, "Longitude": 116.4, "Elevation": {"Metric": ..., "Imperial": ...}}. */
    public static class GeoPosition implements Parcelable {
        /**
         * Latitude and longitude stay 0.0 when the JSON leaves them out.
         */
        @SerializedName("Latitude")
        private double latitude;
        @SerializedName("Longitude")
        private double longitude;
        @SerializedName("Elevation")
        @Embedded(prefix = "elev_")
        private WFUnitBeans elevation;

        public GeoPosition() {
        }

        /**
         * Same order as writeToParcel: latitude, longitude, then elevation, which may be null.
         */
        protected GeoPosition(Parcel in) {
            latitude = in.readDouble();
            longitude = in.readDouble();
            elevation = in.readParcelable(WFUnitBeans.class.getClassLoader());
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public WFUnitBeans getElevation() {
            return elevation;
        }

        public void setElevation(WFUnitBeans elevation) {
            this.elevation = elevation;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
            dest.writeParcelable(elevation, flags);
        }

        public static final Creator<GeoPosition> CREATOR = new Creator<GeoPosition>() {
            @Override
            public GeoPosition createFromParcel(Parcel in) {
                return new GeoPosition(in);
            }

            @Override
            public GeoPosition[] newArray(int size) {
                return new GeoPosition[size];
            }
        };
    }
}

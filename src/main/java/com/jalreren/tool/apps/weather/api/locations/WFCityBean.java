/*
 * A city record that Gson fills from JSON, Room stores in the "Citys" table keyed by key with
 * country and administrative area embedded as prefixed columns, and Android passes between
 * components as a Parcelable. Parcel round-trips go through writeToParcel and the private Parcel
 * constructor, which must handle fields in the same order. key and localizedName must be set
 * before getKey, getLocalizedName, equals, hashCode, toString or writeToParcel run, since those
 * getters throw while the field is null. Equality and hashing use only key, type and
 * localizedName.
 */
package com.jalreren.tool.apps.weather.api.locations;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.JvmField;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity(tableName = WFCityBean.CITY_TABLE)
public final class WFCityBean implements Parcelable {
    @SerializedName("Version")
    private int version;
    @PrimaryKey
    @SerializedName("Key")
    @ColumnInfo(name = "locationKey")
    @NonNull
    public String key; // 城市唯一性标示
    @Nullable
    @SerializedName("Type")
    private String type;
    @SerializedName("Rank")
    private int rank;
    @SerializedName("LocalizedName")
    @NonNull
    public String localizedName;
    @Embedded(prefix = "country_")
    @SerializedName("Country")
    @Nullable
    private WFCountryBean country;
    @Embedded(prefix = "admin_")
    @SerializedName("AdministrativeArea")
    @Nullable
    private WFAdministrativeArea administrativeArea;

    /**
     * Section: Field Parcelize
     */
    private WFCityBean(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them: version, key, type,
        // rank, localizedName, country, area. Swapping any two would misread values or types.
        this.version = in.readInt();
        // Fails with NullPointerException if the parcel carried a null key, so the non-null key
        // rule also holds for objects rebuilt from a parcel.
        key = Objects.requireNonNull(in.readString());
        type = in.readString();
        rank = in.readInt();
        localizedName = Objects.requireNonNull(in.readString());
        country = in.readParcelable(WFCountryBean.class.getClassLoader());
        administrativeArea = in.readParcelable(WFAdministrativeArea.class.getClassLoader());

    }

    /**
     * Public entry that simply delegates to the private Parcel constructor; the marker argument is
     * ignored.
     */
    public WFCityBean(Parcel in, DefaultConstructorMarker marker) {
        this(in);
    }

    @NonNull
    @Ignore
    public static final transient String CITY_TABLE = "Citys";

    @NonNull
    public static final Companion Companion = new Companion(null);

    /**
     * Copies only key, name, country and area from the location. version and rank stay 0 and type
     * stays null.
     */
    public WFCityBean(@NonNull WFLocationBean locationModel) {
        setKey(locationModel.getKey());
        setLocalizedName(locationModel.getLocationName());
        this.country = locationModel.getCountry();
        this.administrativeArea = locationModel.getAdministrativeArea();
    }

    @NotNull
    @Override
    public String toString() {
        return "CityModel{" +
                "version=" + version +
                ", key='" + getKey() + '\'' +
                ", type='" + type + '\'' +
                ", rank=" + rank +
                ", localizedName='" + getLocalizedName() + '\'' +
                ", country=" + country +
                ", administrativeArea=" + administrativeArea +
                '}';
    }

    @Override
    public int hashCode() {
        // Mixes in only the fields that equals compares, so equal objects get equal hashes. Two
        // cities differing only in country or rank hash and compare the same.
        int result = getKey().hashCode();
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + getLocalizedName().hashCode();
        return result;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) { return true; }
        if (!(obj instanceof WFCityBean)) { return false; }

        WFCityBean that = ((WFCityBean) obj);
        if (!Objects.equals(this.getKey(), that.getKey())) {
            return false;
        }
        // Two null types count as a match, while a null type against a non-null one does not.
        if (this.type != null ?
                !Objects.equals(this.type, that.type) :
                that.type != null) {
            return false;
        }
        if (!Objects.equals(this.getLocalizedName(), that.getLocalizedName())) {
            return false;
        }
        return true;
    }

    /**
     * Leaves key and localizedName null, so their getters throw until both setters have been
     * called.
     */
    public WFCityBean() {
    }

    @NonNull
    public final String getKey() {
        String key = this.key;
        if (key != null) {
            return key;
        } else {
            // This call always throws, so the following throw is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("key");
            throw null;
        }

    }

    public final void setKey(@NonNull String key) {
        // Throws when given null, so key can only become null through the public field or the
        // no-argument constructor.
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        this.key = key;
    }

    @NonNull
    public final String getLocalizedName() {
        String localizedName = this.localizedName;
        if (localizedName != null) {
            return localizedName;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("localizedName");
            throw null;

        }

    }

    public final void setLocalizedName(@NonNull String localizedName) {
        Intrinsics.checkNotNullParameter(localizedName, "<set-?>");
        this.localizedName = localizedName;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

    public final int getRank() {
        return this.rank;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    @Nullable
    public final WFCountryBean getCountry() {
        return this.country;
    }

    public final void setCountry(@Nullable WFCountryBean country) {
        this.country = country;
    }

    @Nullable
    public final WFAdministrativeArea getAdministrativeArea() {
        return this.administrativeArea;
    }

    public final void setAdministrativeArea(@Nullable WFAdministrativeArea administrativeArea) {
        this.administrativeArea = administrativeArea;
    }

    @Nullable
    public final WFTimeZoneBean getTimeZone() {
        // The time zone is taken from the country, so a city with no country has no time zone.
        return this.country != null ? this.country.getTimeZone() : null;
    }

    @Nullable
    public final String getAdministrativeName() {
        WFAdministrativeArea area = this.administrativeArea;
        if (area != null) {
            // Falls back to an empty string when either the area or its name is missing, so
            // callers never get null from this method.
            return area.getName() != null ? area.getName() : "";
        } else {
            return "";
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.version);
        dest.writeString(getKey());
        dest.writeString(type);
        dest.writeInt(rank);
        dest.writeString(getLocalizedName());
        // writeParcelable also records the class name and accepts null, which is why the reader
        // needs the matching class loader for each nested bean.
        dest.writeParcelable(country, flags);
        dest.writeParcelable(administrativeArea, flags);
    }

    @NonNull
    @JvmField
    public static final Parcelable.Creator<WFCityBean> CREATOR = new Parcelable.Creator<WFCityBean>() {
        @Override
        public WFCityBean createFromParcel(Parcel source) {
            // Delegates to the private constructor, which enforces the non-null key and name.
            return new WFCityBean(source);
        }

        @Override
        public WFCityBean[] newArray(int size) {
            return new WFCityBean[size];
        }
    };

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

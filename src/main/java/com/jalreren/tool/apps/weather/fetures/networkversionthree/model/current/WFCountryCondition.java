/*
 * Extends the current-condition model with location data: a key, localized and English names and a
 * nested country record, for JSON that carries both in one object. Parceling stacks the two
 * layers: the parent's fields go first, then these, and the constructor reads them back the same
 * way. The nested CountryBean brings its own time zone and geo position beans from the location
 * package.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model.current;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFGeoPositionBean;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFTimeZoneBean;

public class WFCountryCondition extends WFCurrentConditionModel {

    /**
     * Protected like the parent's fields, so subclasses can read it directly; this class has no
     * getters.
     */
    @SerializedName("Key")
    protected String key;

    @SerializedName("LocalizedName")
    protected String localizedName;

    @SerializedName("EnglishName")
    protected String englishName;

    @SerializedName("Country")
    protected CountryBean country;

    public WFCountryCondition() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent must write first, because the parcel constructor calls super(in) before
        // reading the key, names and country; swapping the order would shift every read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.key);
        dest.writeString(this.localizedName);
        dest.writeString(this.englishName);
        dest.writeParcelable(this.country, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected WFCountryCondition(Parcel in) {
        super(in);
        this.key = in.readString();
        this.localizedName = in.readString();
        this.englishName = in.readString();
        this.country = in.readParcelable(CountryBean.class.getClassLoader());
    }

    /**
     * Hides the parent's CREATOR. readParcelable looks up the creator of the class name stored in
     * the parcel, so this rebuilds a WFCountryCondition rather than a bare parent object.
     */
    public static final Parcelable.Creator<WFCountryCondition> CREATOR = new Parcelable.Creator<WFCountryCondition>() {
        @Override
        public WFCountryCondition createFromParcel(Parcel source) {
            return new WFCountryCondition(source);
        }

        @Override
        public WFCountryCondition[] newArray(int size) {
            return new WFCountryCondition[size];
        }
    };

    /**
     * Country record nested in the JSON; its ID is kept as a string.
     */
    public static class CountryBean implements Parcelable {

        @SerializedName("ID")
        private String id;

        @SerializedName("LocalizedName")
        private String localizedName;

        @SerializedName("EnglishName")
        private String englishName;

        @SerializedName("TimeZone")
        private WFTimeZoneBean timeZone;

        @SerializedName("GeoPosition")
        private WFGeoPositionBean geoPosition;

        public CountryBean() {
        }

        /**
         * Strings go first, then the time zone and geo position, either of which may be null; the
         * parcel constructor below reads in this exact order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.localizedName);
            dest.writeString(this.englishName);
            dest.writeParcelable(this.timeZone, flags);
            dest.writeParcelable(this.geoPosition, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected CountryBean(Parcel in) {
            this.id = in.readString();
            this.localizedName = in.readString();
            this.englishName = in.readString();
            this.timeZone = in.readParcelable(WFTimeZoneBean.class.getClassLoader());
            this.geoPosition = in.readParcelable(WFGeoPositionBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<CountryBean> CREATOR = new Parcelable.Creator<CountryBean>() {
            @Override
            public CountryBean createFromParcel(Parcel source) {
                return new CountryBean(source);
            }

            @Override
            public CountryBean[] newArray(int size) {
                return new CountryBean[size];
            }
        };
    }
}

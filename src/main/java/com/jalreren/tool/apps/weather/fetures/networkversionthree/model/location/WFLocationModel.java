/*
 * Represents one location: keys, names, postal code, and nested region, country, administrative
 * area, time zone, geo position and details, all mapped from JSON by Gson. Convenience getters
 * flatten nested values and substitute defaults when a nested object is missing. The whole tree
 * can be sent through Parcel: each nested Parcelable is written by writeParcelable and rebuilt by
 * its own CREATOR. The Parcel constructor reads strictly in the order writeToParcel writes, so the
 * two must be changed together.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalreren.tool.apps.weather.fetures.networkversionone.base.BaseModel;

public class WFLocationModel extends BaseModel implements Parcelable {
    public WFLocationModel() {
    }

    /**
     * Returns the largest long, Long.MAX_VALUE, whatever the field values, in place of the value
     * from BaseModel.
     */
    @Override
    public long provideDataVaildTime() {
        return Long.MAX_VALUE;
    }


        /**
         * Version and Rank are ints taken as they arrive in the JSON; a missing key leaves 0.
         */
        @SerializedName("Version")
        private int version;
        @SerializedName("Key")
        private String key;
        @SerializedName("Type")
        private String type;
        @SerializedName("Rank")
        private int rank;
        @SerializedName("LocalizedName")
        private String localizedName;
        @SerializedName("EnglishName")
        private String englishName;
        @SerializedName("PrimaryPostalCode")
        private String primaryPostalCode;
        @SerializedName("Region")
        private WFRegionBean region;
        @SerializedName("Country")
        private WFCountryBean country;
        @SerializedName("AdministrativeArea")
        private WFAdministrativeAreaBean administrativeArea;
        @SerializedName("TimeZone")
        private WFTimeZoneBean timeZone;
        @SerializedName("GeoPosition")
        private WFGeoPositionBean geoPosition;
        @SerializedName("IsAlias")
        private boolean isAlias;
        @SerializedName("Details")
        private DetailsBean details;


    /**
     * Returns "" when no administrative area was parsed. It can still return null when the area
     * exists but has no English name.
     */
    public String getAdminAreaEnglishName() {
        return null == administrativeArea ? "" : administrativeArea.getEnglishName();
    }

    public WFAdministrativeAreaBean getAdministrativeArea() {
        return administrativeArea;
    }

    public WFCountryBean getCountry() {
        return country;
    }

    /**
     * Returns "" when the country is missing; otherwise returns the country's id, which may itself
     * be null.
     */
    public String getCountryId() {
        return  null == country?"":country.getId();
    }

    public DetailsBean getDetails() {
        return details;
    }

    public String getEnglishName() {
        return englishName;
    }

    public WFGeoPositionBean getGeoPosition() {
        return geoPosition;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns 0 when geoPosition is null; otherwise the nested value is cast to float. A caller
     * therefore cannot tell a missing position from one at latitude 0.
     */
    public float getLatitude() {
        return null == geoPosition ? 0 : (float) geoPosition.getLatitude();
    }

    public String getLocalizedName() {
        return localizedName;
    }

    /**
     * Follows the same rule as getLatitude: with no position the result is 0, the same as a real
     * longitude of 0.
     */
    public float getLongitude() {
        return null == geoPosition ? 0 : (float) geoPosition.getLongitude();
    }

    public String getPrimaryPostalCode() {
        return primaryPostalCode;
    }

    public int getRank() {
        return rank;
    }

    public WFRegionBean getRegion() {
        return region;
    }

    public WFTimeZoneBean getTimeZone() {
        return timeZone;
    }

    public String getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public boolean isIsAlias() {
        return isAlias;
    }

    public void setPrimaryPostalCode(String primaryPostalCode) {
        this.primaryPostalCode = primaryPostalCode;
    }

    public void setRegion(WFRegionBean region) {
        this.region = region;
    }

    public void setTimeZone(WFTimeZoneBean timeZone) {
        this.timeZone = timeZone;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Region, country and administrative area do not override toString in their classes, so they
     * print as a class name and hash code rather than their fields.
     */
    @Override
    public String toString() {
        return "WFLocationModel{" +
                "version=" + version +
                ", key='" + key + '\'' +
                ", type='" + type + '\'' +
                ", rank=" + rank +
                ", localizedName='" + localizedName + '\'' +
                ", englishName='" + englishName + '\'' +
                ", primaryPostalCode='" + primaryPostalCode + '\'' +
                ", region=" + region +
                ", country=" + country +
                ", administrativeArea=" + administrativeArea +
                ", timeZone=" + timeZone +
                ", geoPosition=" + geoPosition +
                ", isAlias=" + isAlias +
                ", details=" + details +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor: ints and strings first, then
        // region, country, administrativeArea, timeZone and geoPosition as nested parcelables,
        // then isAlias, then details.
        dest.writeInt(this.version);
        dest.writeString(this.key);
        dest.writeString(this.type);
        dest.writeInt(this.rank);
        dest.writeString(this.localizedName);
        dest.writeString(this.englishName);
        dest.writeString(this.primaryPostalCode);
        // writeParcelable records the class name before the object's own data and writes a null
        // marker for a missing bean, so null nested values survive the round trip.
        dest.writeParcelable(this.region, flags);
        dest.writeParcelable(this.country, flags);
        dest.writeParcelable(this.administrativeArea, flags);
        dest.writeParcelable(this.timeZone, flags);
        dest.writeParcelable(this.geoPosition, flags);
        // Stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isAlias ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.details, flags);
    }

    protected WFLocationModel(Parcel in) {
        this.version = in.readInt();
        this.key = in.readString();
        this.type = in.readString();
        this.rank = in.readInt();
        this.localizedName = in.readString();
        this.englishName = in.readString();
        this.primaryPostalCode = in.readString();
        // Each nested read passes its own class's loader so the framework can resolve the recorded
        // class name and call that class's CREATOR.
        this.region = in.readParcelable(WFRegionBean.class.getClassLoader());
        this.country = in.readParcelable(WFCountryBean.class.getClassLoader());
        this.administrativeArea = in.readParcelable(WFAdministrativeAreaBean.class.getClassLoader());
        this.timeZone = in.readParcelable(WFTimeZoneBean.class.getClassLoader());
        this.geoPosition = in.readParcelable(WFGeoPositionBean.class.getClassLoader());
        // Any non-zero byte reads as true; only 0 gives false.
        this.isAlias = in.readByte() != 0;
        this.details = in.readParcelable(DetailsBean.class.getClassLoader());
    }

    /**
     * The Parcelable framework looks up this field by name to recreate locations, including when
     * they are passed inside a Bundle or Intent.
     */
    public static final Parcelable.Creator<WFLocationModel> CREATOR = new Parcelable.Creator<WFLocationModel>() {
        @Override
        public WFLocationModel createFromParcel(Parcel source) {
            return new WFLocationModel(source);
        }

        @Override
        public WFLocationModel[] newArray(int size) {
            return new WFLocationModel[size];
        }
    };

    /**
     * Station and code identifiers for the location. It is parcelled through its own writeToParcel
     * and constructor, which keep an order independent of the outer object's.
     */
    public static class DetailsBean implements Parcelable {

        public DetailsBean() {
        }

        @SerializedName("Key")
        private String key;
        @SerializedName("StationCode")
        private String stationCode;
        /**
         * Float offset from JSON. A missing key leaves 0, which reads the same as a real offset of
         * zero.
         */
        @SerializedName("StationGmtOffset")
        private float stationGmtOffset;
        @SerializedName("BandMap")
        private String bandMap;
        @SerializedName("Climo")
        private String climo;
        @SerializedName("LocalRadar")
        private String localRadar;
        @SerializedName("Metar")
        private String metar;
        @SerializedName("NXMetro")
        private String nXMetro;
        @SerializedName("NXState")
        private String nXState;
        /**
         * Int population; 0 when the key is missing.
         */
        @SerializedName("Population")
        private int population;
        @SerializedName("PrimaryWarningCountyCode")
        private String primaryWarningCountyCode;
        @SerializedName("PrimaryWarningZoneCode")
        private String primaryWarningZoneCode;
        @SerializedName("Satellite")
        private String satellite;
        @SerializedName("Synoptic")
        private String synoptic;
        @SerializedName("MarineStation")
        private String marineStation;
        @SerializedName("MarineStationGMTOffset")
        private Object marineStationGMTOffset;
        @SerializedName("VideoCode")
        private String videoCode;

        public String getBandMap() {
            return bandMap;
        }

        public String getClimo() {
            return climo;
        }

        public String getKey() {
            return key;
        }

        public String getLocalRadar() {
            return localRadar;
        }

        public String getMarineStation() {
            return marineStation;
        }

        public Object getMarineStationGMTOffset() {
            return marineStationGMTOffset;
        }

        public String getMetar() {
            return metar;
        }

        public String getNXMetro() {
            return nXMetro;
        }

        public String getNXState() {
            return nXState;
        }

        public int getPopulation() {
            return population;
        }

        public String getPrimaryWarningCountyCode() {
            return primaryWarningCountyCode;
        }

        public String getPrimaryWarningZoneCode() {
            return primaryWarningZoneCode;
        }

        public String getSatellite() {
            return satellite;
        }

        public String getStationCode() {
            return stationCode;
        }

        public float getStationGmtOffset() {
            return stationGmtOffset;
        }

        public String getSynoptic() {
            return synoptic;
        }

        public String getVideoCode() {
            return videoCode;
        }

        /**
         * Only marineStation and videoCode have setters. The other fields are set only by Gson or
         * the Parcel constructor.
         */
        public void setMarineStation(String marineStation) {
            this.marineStation = marineStation;
        }

        public void setVideoCode(String videoCode) {
            this.videoCode = videoCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes sixteen values in a fixed order: mostly strings, with the float third and the
            // int tenth. The Parcel constructor reads them back in exactly this order.
            dest.writeString(this.key);
            dest.writeString(this.stationCode);
            dest.writeFloat(this.stationGmtOffset);
            dest.writeString(this.bandMap);
            dest.writeString(this.climo);
            dest.writeString(this.localRadar);
            dest.writeString(this.metar);
            dest.writeString(this.nXMetro);
            dest.writeString(this.nXState);
            dest.writeInt(this.population);
            dest.writeString(this.primaryWarningCountyCode);
            dest.writeString(this.primaryWarningZoneCode);
            dest.writeString(this.satellite);
            dest.writeString(this.synoptic);
            dest.writeString(this.marineStation);
            dest.writeString(this.videoCode);
        }

        /**
         * Mirrors writeToParcel entry by entry. Inserting a field in only one of the two methods
         * shifts every later read, e.g. population would take the bytes of a string.
         */
        protected DetailsBean(Parcel in) {
            this.key = in.readString();
            this.stationCode = in.readString();
            this.stationGmtOffset = in.readFloat();
            this.bandMap = in.readString();
            this.climo = in.readString();
            this.localRadar = in.readString();
            this.metar = in.readString();
            this.nXMetro = in.readString();
            this.nXState = in.readString();
            this.population = in.readInt();
            this.primaryWarningCountyCode = in.readString();
            this.primaryWarningZoneCode = in.readString();
            this.satellite = in.readString();
            this.synoptic = in.readString();
            this.marineStation = in.readString();
            this.videoCode = in.readString();
        }

        public static final Parcelable.Creator<DetailsBean> CREATOR = new Parcelable.Creator<DetailsBean>() {
            @Override
            public DetailsBean createFromParcel(Parcel source) {
                return new DetailsBean(source);
            }

            @Override
            public DetailsBean[] newArray(int size) {
                return new DetailsBean[size];
            }
        };
    }
}

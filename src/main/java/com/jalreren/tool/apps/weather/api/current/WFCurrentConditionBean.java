/*
 * Holds one current-conditions reading of a location in three roles. Gson fills it from the
 * server's capitalised keys, Room stores it as a row of CCTable with nested values flattened into
 * prefixed columns, and Parcels carry it as one Gson JSON string. The three key fields have no
 * @SerializedName, so setters fill them. The float getters parse the text values of the embedded
 * WFUnitBeans and return 0 where a side is missing.
 */
package com.jalreren.tool.apps.weather.api.current;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.jalreren.tool.apps.weather.api.WFUnitBeans;
import com.jalreren.tool.apps.weather.api.WFUnitValueBean;
import com.jalreren.tool.apps.weather.api.WindBean;

/**
 * Current conditions of a location. Stored in "CCTable", one row per key, language and details
 * flag. It travels in a Parcel as its JSON.
 */
@Entity(tableName = "CCTable", primaryKeys = {"locationKey", "language", "details"})
public class WFCurrentConditionBean implements Parcelable {
    // This is part of the composite primary key, and Room requires key columns to be non-null. The
    // field therefore starts non-null, so an object built by the empty constructor or by Gson
    // still meets that rule.
    @NonNull
    private String locationKey = "";
    @NonNull
    private String language = "";
    // The column is named "details" to match the primaryKeys entry in @Entity; under the name
    // isDetails, Room would find no column for that key. The same location with details true and
    // with details false is stored as two rows.
    @ColumnInfo(name = "details")
    private boolean isDetails;

    // Fields from here on carry the server's key names. The three fields above keep their Java
    // names in the Parcel JSON, so they survive a Parcel round trip too.
    @SerializedName("LocalObservationDateTime")
    private String localObservationDateTime;
    @SerializedName("EpochTime")
    private long epochTime;
    @SerializedName("WeatherText")
    private String weatherText;
    @SerializedName("WeatherIcon")
    private int weatherIcon;
    @SerializedName("HasPrecipitation")
    private boolean hasPrecipitation;
    @SerializedName("PrecipitationType")
    private String precipitationType;
    @SerializedName("IsDayTime")
    private boolean isDayTime;
    // Stored as columns such as temp_metric_value and temp_imperial_unit, because Room joins this
    // prefix with those of WFUnitBeans.
    @SerializedName("Temperature")
    @Embedded(prefix = "temp_")
    private WFUnitBeans temperature;
    @SerializedName("RealFeelTemperature")
    @Embedded(prefix = "rft_")
    private WFUnitBeans realFeelTemperature;
    @SerializedName("RelativeHumidity")
    private int relativeHumidity;
    @SerializedName("DewPoint")
    @Embedded(prefix = "dp_")
    private WFUnitBeans dewPoint;
    // Both wind fields are WindBean values, so the distinct prefixes keep their columns from
    // clashing.
    @SerializedName("Wind")
    @Embedded(prefix = "wind_")
    private WindBean wind;
    @SerializedName("WindGust")
    @Embedded(prefix = "wg_")
    private WindBean windGust;
    @SerializedName("UVIndex")
    private int uvIndex;
    @SerializedName("UVIndexText")
    private String uvIndexText;
    @SerializedName("Visibility")
    @Embedded(prefix = "vis_")
    private WFUnitBeans visibility;
    @SerializedName("CloudCover")
    private int cloudCover;
    @SerializedName("Ceiling")
    @Embedded(prefix = "ceil_")
    private WFUnitBeans ceiling;
    @SerializedName("Pressure")
    @Embedded(prefix = "pres_")
    private WFUnitBeans pressure;
    // Its three pairs nest one level deeper. For example, the past-hour metric value lands in
    // ps_h1_metric_value.
    @SerializedName("PrecipitationSummary")
    @Embedded(prefix = "ps_")
    private PrecipitationSummary precipitationSummary;

    // Room and Gson build the object through this empty constructor and then fill its fields. The
    // defaults above keep the key columns non-null until they are set.
    public WFCurrentConditionBean() {
    }

    @NonNull
    public String getLocationKey() {
        return locationKey;
    }

    public void setLocationKey(@NonNull String locationKey) {
        this.locationKey = locationKey;
    }

    @NonNull
    public String getLanguage() {
        return language;
    }

    public void setLanguage(@NonNull String language) {
        this.language = language;
    }

    public boolean isDetails() {
        return isDetails;
    }

    public void setDetails(boolean details) {
        isDetails = details;
    }

    public String getLocalObservationDateTime() {
        return localObservationDateTime;
    }

    public void setLocalObservationDateTime(String localObservationDateTime) {
        this.localObservationDateTime = localObservationDateTime;
    }

    public long getEpochTime() {
        return epochTime;
    }

    public void setEpochTime(long epochTime) {
        this.epochTime = epochTime;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public void setWeatherText(String weatherText) {
        this.weatherText = weatherText;
    }

    // A null weather text becomes an empty string for display.
    public String getWeatherDesc() {
        return weatherText == null ? "" : weatherText;
    }

    public int getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(int weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    /** The icon number as text, as the icon tables take it. */
    public String getIconId() {
        // For example, icon 7 gives "7". It is 0 when the server sent no icon.
        return String.valueOf(weatherIcon);
    }

    public boolean isHasPrecipitation() {
        return hasPrecipitation;
    }

    public void setHasPrecipitation(boolean hasPrecipitation) {
        this.hasPrecipitation = hasPrecipitation;
    }

    public String getPrecipitationType() {
        return precipitationType;
    }

    public void setPrecipitationType(String precipitationType) {
        this.precipitationType = precipitationType;
    }

    public boolean isDayTime() {
        return isDayTime;
    }

    public void setDayTime(boolean dayTime) {
        isDayTime = dayTime;
    }

    public WFUnitBeans getTemperature() {
        return temperature;
    }

    public void setTemperature(WFUnitBeans temperature) {
        this.temperature = temperature;
    }

    public WFUnitBeans getRealFeelTemperature() {
        return realFeelTemperature;
    }

    public void setRealFeelTemperature(WFUnitBeans realFeelTemperature) {
        this.realFeelTemperature = realFeelTemperature;
    }

    public int getRelativeHumidity() {
        return relativeHumidity;
    }

    public void setRelativeHumidity(int relativeHumidity) {
        this.relativeHumidity = relativeHumidity;
    }

    public WFUnitBeans getDewPoint() {
        return dewPoint;
    }

    public void setDewPoint(WFUnitBeans dewPoint) {
        this.dewPoint = dewPoint;
    }

    public WindBean getWind() {
        return wind;
    }

    public void setWind(WindBean wind) {
        this.wind = wind;
    }

    public WindBean getWindGust() {
        return windGust;
    }

    public void setWindGust(WindBean windGust) {
        this.windGust = windGust;
    }

    public int getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(int uvIndex) {
        this.uvIndex = uvIndex;
    }

    public String getUvIndexText() {
        return uvIndexText;
    }

    public void setUvIndexText(String uvIndexText) {
        this.uvIndexText = uvIndexText;
    }

    public String getUvIndexStr() {
        return uvIndexText == null ? "" : uvIndexText;
    }

    public WFUnitBeans getVisibility() {
        return visibility;
    }

    public void setVisibility(WFUnitBeans visibility) {
        this.visibility = visibility;
    }

    public int getCloudCover() {
        return cloudCover;
    }

    public void setCloudCover(int cloudCover) {
        this.cloudCover = cloudCover;
    }

    public WFUnitBeans getCeiling() {
        return ceiling;
    }

    public void setCeiling(WFUnitBeans ceiling) {
        this.ceiling = ceiling;
    }

    public WFUnitBeans getPressure() {
        return pressure;
    }

    public void setPressure(WFUnitBeans pressure) {
        this.pressure = pressure;
    }

    public PrecipitationSummary getPrecipitationSummary() {
        return precipitationSummary;
    }

    public void setPrecipitationSummary(PrecipitationSummary precipitationSummary) {
        this.precipitationSummary = precipitationSummary;
    }

    // Picks the metric or imperial side of a pair and parses its text. A null pair, side or value
    // gives 0f, so 0 also stands for missing, and text that is not a number makes Float.parseFloat
    // throw NumberFormatException. For example, a metric Value of "21.4" gives 21.4f.
    private static float valueOf(WFUnitBeans pair, boolean metric) {
        WFUnitValueBean value = pair == null ? null : metric ? pair.getMetric() : pair.getImperial();
        return value == null || value.getValue() == null ? 0f : Float.parseFloat(value.getValue());
    }

    // Reads the metric side of the temperature pair as it is, with no conversion, so a missing
    // metric side returns 0 even when the imperial side is present.
    public float getTempC() {
        return valueOf(temperature, true);
    }

    public float getTempF() {
        return valueOf(temperature, false);
    }

    public float getRealFeelTempC() {
        return valueOf(realFeelTemperature, true);
    }

    public float getRealFeelTempF() {
        return valueOf(realFeelTemperature, false);
    }

    // The dew point pair is parsed the same way; all six getters share valueOf and its
    // 0-for-missing rule.
    public float getDewpointC() {
        return valueOf(dewPoint, true);
    }

    public float getDewpointF() {
        return valueOf(dewPoint, false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes every non-transient field, including the three key fields, so the row
        // identity survives a Parcel trip. The nested beans go into the JSON rather than through
        // their own Parcelable code.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<WFCurrentConditionBean> CREATOR = new Creator<WFCurrentConditionBean>() {
        @Override
        public WFCurrentConditionBean createFromParcel(Parcel in) {
            // The object is rebuilt from the one string. The key fields come back under their Java
            // names and the rest under their @SerializedName keys, matching what toJson produced.
            return new Gson().fromJson(in.readString(), WFCurrentConditionBean.class);
        }

        @Override
        public WFCurrentConditionBean[] newArray(int size) {
            return new WFCurrentConditionBean[size];
        }
    };

    /** Precipitation so far: {"Precipitation": pair, "PastHour": pair, ..., "Past24Hours": pair}. */
    public static class PrecipitationSummary {
        /**
         * Has no Parcelable code of its own: it travels inside the owner's JSON. Room stores it
         * under the owner's ps_ prefix plus its own now_, h1_ and h24_.
         */
        @SerializedName("Precipitation")
        @Embedded(prefix = "now_")
        private WFUnitBeans precipitation;
        @SerializedName("PastHour")
        @Embedded(prefix = "h1_")
        private WFUnitBeans pastHour;
        /**
         * Only these three periods are mapped, and Gson ignores any other keys in the summary
         * JSON.
         */
        @SerializedName("Past24Hours")
        @Embedded(prefix = "h24_")
        private WFUnitBeans past24Hours;

        public WFUnitBeans getPrecipitation() {
            return precipitation;
        }

        public void setPrecipitation(WFUnitBeans precipitation) {
            this.precipitation = precipitation;
        }

        public WFUnitBeans getPastHour() {
            return pastHour;
        }

        public void setPastHour(WFUnitBeans pastHour) {
            this.pastHour = pastHour;
        }

        public WFUnitBeans getPast24Hours() {
            return past24Hours;
        }

        public void setPast24Hours(WFUnitBeans past24Hours) {
            this.past24Hours = past24Hours;
        }
    }
}

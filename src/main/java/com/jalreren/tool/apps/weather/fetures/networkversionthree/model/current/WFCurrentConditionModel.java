/*
 * Holds the current weather conditions that Gson reads from JSON: observation time, description,
 * icon, day flag and many measured quantities, each as a WFUnitBeans or a small nested bean. As a
 * Parcelable it writes 25 values in a fixed order, and the Parcel constructor reads them back in
 * that same order. WFCountryCondition appends its own fields after these. Getters cover only part
 * of the fields; the rest are protected so subclasses can reach them.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model.current;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalreren.tool.apps.weather.fetures.networkversionone.base.BaseModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.WFUnitBeans;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.WFWindBean;

public class WFCurrentConditionModel extends BaseModel implements Parcelable {

    /**
     * Stored as the raw string; no date parsing is done here.
     */
    @SerializedName("LocalObservationDateTime")
    protected String localObservationDataTime;

    @SerializedName("EpochTime")
    protected long epochTime;

    @SerializedName("WeatherText")
    protected String weatherDesc;

    /**
     * Exposed through getWeatherIcon, not through a getter named after the field.
     */
    @SerializedName("WeatherIcon")
    protected String iconId;

    /**
     * Its getter is isDayTime(). In the parcel it travels as one byte, 1 for true and 0 for false.
     */
    @SerializedName("IsDayTime")
    protected boolean isDayTime;

    /**
     * Reading any WFUnitBeans field through getMetric still works when the JSON gives only flat
     * Value and Unit keys, because that method builds the bean from them.
     */
    @SerializedName("Temperature")
    protected WFUnitBeans temperature;

    @SerializedName("RealFeelTemperature")
    protected WFUnitBeans realFeelTemperature;

    @SerializedName("RealFeelTemperatureShade")
    protected WFUnitBeans realFeelTemperatureShade;

    /**
     * Like uvIndex and cloudCover this is a plain int, so a missing JSON key leaves 0, which looks
     * the same as a real reading of 0.
     */
    @SerializedName("RelativeHumidity")
    protected int relativeHumidity;

    @SerializedName("DewPoint")
    protected WFUnitBeans dewPoint;

    @SerializedName("Wind")
    protected WFWindBean wind;

    /**
     * The gust uses the same wind bean type as Wind, with a direction and a speed.
     */
    @SerializedName("WindGust")
    protected WFWindBean windGustBean;

    @SerializedName("UVIndex")
    protected int uvIndex;

    /**
     * Text form of the UV index, paired with the number in uvIndex.
     */
    @SerializedName("UVIndexText")
    protected String uvIndexStr;

    @SerializedName("Visibility")
    protected WFUnitBeans visibility;

    @SerializedName("CloudCover")
    protected int cloudCover;

    @SerializedName("Ceiling")
    protected WFUnitBeans ceiling;

    @SerializedName("Pressure")
    protected WFUnitBeans pressure;

    /**
     * WFPressureTendency, WFPrecipitationSummaryBean and WFTemperatureSummaryBean sit in this
     * package and must be Parcelable, since they pass through writeParcelable.
     */
    @SerializedName("PressureTendency")
    protected WFPressureTendency pressureTendency;

    @SerializedName("Past24HourTemperatureDeparture")
    protected WFUnitBeans past24HourTemperatureDeparture;

    @SerializedName("WindChillTemperature")
    protected WFUnitBeans windChillTemperature;

    @SerializedName("WetBulbTemperature")
    protected WFUnitBeans wetBulbTemperature;

    @SerializedName("Precip1hr")
    protected WFUnitBeans precip1hr;

    @SerializedName("PrecipitationSummary")
    protected WFPrecipitationSummaryBean precipitationSummary;

    @SerializedName("TemperatureSummary")
    protected WFTemperatureSummaryBean temperatureSummary;

    public WFCurrentConditionModel() {
    }

    public WFUnitBeans getDewPoint() {
        return dewPoint;
    }

    public WFUnitBeans getPressure() {
        return pressure;
    }

    public WFUnitBeans getRealFeelTemperature() {
        return realFeelTemperature;
    }

    public int getRelativeHumidity() {
        return relativeHumidity;
    }

    public WFUnitBeans getTemperature() {
        return temperature;
    }

    public int getUvIndex() {
        return uvIndex;
    }

    public String getUvIndexStr() {
        return uvIndexStr;
    }

    public WFUnitBeans getVisibility() {
        return visibility;
    }

    public String getWeatherDesc() {
        return weatherDesc;
    }

    public String getWeatherIcon() {
        return iconId;
    }

    public WFWindBean getWind() {
        return wind;
    }

    public boolean isDayTime() {
        return isDayTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format. Each write has a matching read at the same position
        // in the Parcel constructor, and WFCountryCondition's fields follow right after the last
        // one.
        dest.writeString(this.localObservationDataTime);
        dest.writeLong(this.epochTime);
        dest.writeString(this.weatherDesc);
        dest.writeString(this.iconId);
        // The flag is written as a byte and is read back as true for any non-zero byte.
        dest.writeByte(this.isDayTime ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.temperature, flags);
        dest.writeParcelable(this.realFeelTemperature, flags);
        dest.writeParcelable(this.realFeelTemperatureShade, flags);
        dest.writeInt(this.relativeHumidity);
        dest.writeParcelable(this.dewPoint, flags);
        dest.writeParcelable(this.wind, flags);
        dest.writeParcelable(this.windGustBean, flags);
        dest.writeInt(this.uvIndex);
        dest.writeString(this.uvIndexStr);
        dest.writeParcelable(this.visibility, flags);
        dest.writeInt(this.cloudCover);
        dest.writeParcelable(this.ceiling, flags);
        dest.writeParcelable(this.pressure, flags);
        dest.writeParcelable(this.pressureTendency, flags);
        dest.writeParcelable(this.past24HourTemperatureDeparture, flags);
        dest.writeParcelable(this.windChillTemperature, flags);
        dest.writeParcelable(this.wetBulbTemperature, flags);
        dest.writeParcelable(this.precip1hr, flags);
        dest.writeParcelable(this.precipitationSummary, flags);
        dest.writeParcelable(this.temperatureSummary, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Protected so WFCountryCondition can call it first and then read its own fields from where
     * this one stops.
     */
    protected WFCurrentConditionModel(Parcel in) {
        this.localObservationDataTime = in.readString();
        this.epochTime = in.readLong();
        this.weatherDesc = in.readString();
        this.iconId = in.readString();
        this.isDayTime = in.readByte() != 0;
        // Each nested read passes that class's own class loader so the stored class name can be
        // resolved; null entries come back as null.
        this.temperature = in.readParcelable(WFUnitBeans.class.getClassLoader());
        this.realFeelTemperature = in.readParcelable(WFUnitBeans.class.getClassLoader());
        this.realFeelTemperatureShade = in.readParcelable(WFUnitBeans.class.getClassLoader());
        this.relativeHumidity = in.readInt();
        this.dewPoint = in.readParcelable(WFUnitBeans.class.getClassLoader());
        this.wind = in.readParcelable(WFWindBean.class.getClassLoader());
        this.windGustBean = in.readParcelable(WFWindBean.class.getClassLoader());
        this.uvIndex = in.readInt();
        this.uvIndexStr = in.readString();
        this.visibility = in.readParcelable(WFUnitBeans.class.getClassLoader());
        this.cloudCover = in.readInt();
        this.ceiling = in.readParcelable(WFUnitBeans.class.getClassLoader());
        this.pressure = in.readParcelable(WFUnitBeans.class.getClassLoader());
        this.pressureTendency = in.readParcelable(WFPressureTendency.class.getClassLoader());
        this.past24HourTemperatureDeparture = in.readParcelable(WFUnitBeans.class.getClassLoader());
        this.windChillTemperature = in.readParcelable(WFUnitBeans.class.getClassLoader());
        this.wetBulbTemperature = in.readParcelable(WFUnitBeans.class.getClassLoader());
        this.precip1hr = in.readParcelable(WFUnitBeans.class.getClassLoader());
        this.precipitationSummary = in.readParcelable(WFPrecipitationSummaryBean.class.getClassLoader());
        this.temperatureSummary = in.readParcelable(WFTemperatureSummaryBean.class.getClassLoader());
    }

    /**
     * Builds a plain WFCurrentConditionModel; WFCountryCondition declares its own CREATOR so it is
     * rebuilt as itself.
     */
    public static final Parcelable.Creator<WFCurrentConditionModel> CREATOR = new Parcelable.Creator<WFCurrentConditionModel>() {
        @Override
        public WFCurrentConditionModel createFromParcel(Parcel source) {
            return new WFCurrentConditionModel(source);
        }

        @Override
        public WFCurrentConditionModel[] newArray(int size) {
            return new WFCurrentConditionModel[size];
        }
    };
}

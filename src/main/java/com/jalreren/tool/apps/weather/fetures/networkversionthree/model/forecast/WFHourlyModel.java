/*
 * Holds one hour of AccuWeather's hourly forecast as Gson reads it and carries it through parcels.
 * Temperatures arrive as unit-value beans whose value is a string. The getters parse these to
 * floats through the shared value helper, which yields 0 when a bean or its value is missing.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model.forecast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.WFUnitValueBean;

/** One hour of the AccuWeather hourly forecast. */
public class WFHourlyModel implements Parcelable {
    @SerializedName("EpochDateTime")
    private long dt;
    @SerializedName("WeatherIcon")
    private String weatherIcon;
    @SerializedName("IconPhrase")
    private String desc;
    @SerializedName("IsDaylight")
    private boolean daylight;
    @SerializedName("Temperature")
    private WFUnitValueBean temperature;
    @SerializedName("RealFeelTemperature")
    private WFUnitValueBean realFeelTemperature;
    @SerializedName("PrecipitationProbability")
    private int precipitationProbability;

    /** Seconds. */
    public long getDt() {
        return dt;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isDaylight() {
        return daylight;
    }

    /**
     * Parses the bean's string value, e.g. "21.5" gives 21.5f. A null bean or null value gives 0,
     * while a non-numeric string makes Float.parseFloat throw NumberFormatException.
     */
    private static float value(WFUnitValueBean bean) {
        return bean == null || bean.getValue() == null ? 0 : Float.parseFloat(bean.getValue());
    }

    public float getTemperature() {
        return value(temperature);
    }

    public float getRealFeelTemp() {
        return value(realFeelTemperature);
    }

    public int getPrecipitationProbability() {
        return precipitationProbability;
    }

    protected WFHourlyModel(Parcel in) {
        dt = in.readLong();
        weatherIcon = in.readString();
        desc = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, matching how writeToParcel
        // writes it.
        daylight = in.readByte() != 0;
        // readParcelable needs WFUnitValueBean's class loader to rebuild the nested bean. A null
        // written by writeParcelable reads back as null, which value() then turns into 0.
        temperature = in.readParcelable(WFUnitValueBean.class.getClassLoader());
        realFeelTemperature = in.readParcelable(WFUnitValueBean.class.getClassLoader());
        precipitationProbability = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dt);
        dest.writeString(weatherIcon);
        dest.writeString(desc);
        dest.writeByte((byte) (daylight ? 1 : 0));
        dest.writeParcelable(temperature, flags);
        dest.writeParcelable(realFeelTemperature, flags);
        dest.writeInt(precipitationProbability);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WFHourlyModel> CREATOR = new Creator<WFHourlyModel>() {
        @Override
        public WFHourlyModel createFromParcel(Parcel in) {
            return new WFHourlyModel(in);
        }

        @Override
        public WFHourlyModel[] newArray(int size) {
            return new WFHourlyModel[size];
        }
    };
}

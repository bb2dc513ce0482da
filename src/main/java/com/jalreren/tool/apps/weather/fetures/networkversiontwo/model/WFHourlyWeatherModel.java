/*
 * Holds one hour of the widget forecast, filled by Simple XML from the hour element's time
 * attribute and its child elements. It is passed between Android components as a Parcelable. Every
 * mapped field is optional, so an absent element leaves a String null and a float 0. The Parcel
 * constructor and writeToParcel move the same seven fields in the same order, which CREATOR relies
 * on to rebuild an equal copy.
 */
package com.jalreren.tool.apps.weather.fetures.networkversiontwo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** One "hour" of the widget XML. */
@Root(name = "hour", strict = false)
public class WFHourlyWeatherModel implements Parcelable {
    @Attribute(name = "time", required = false)
    private String time;
    @Element(name = "weathericon", required = false)
    private String weatherIcon;
    @Element(name = "temperature", required = false)
    private float temperature;
    @Element(name = "realfeel", required = false)
    private float realTemp;
    @Element(name = "txtshort", required = false)
    private String desc;
    @Element(name = "windspeed", required = false)
    private String windSpeed;
    @Element(name = "precip", required = false)
    private float precip;

    /**
     * Simple XML creates instances through this no-argument constructor before filling the
     * annotated fields.
     */
    public WFHourlyWeatherModel() {
    }

    /** "hh a". */
    public String getTime() {
        return time;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }

    public float getTemperature() {
        return temperature;
    }

    public float getRealTemp() {
        return realTemp;
    }

    public String getDesc() {
        return desc;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public float getPrecip() {
        return precip;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: time, icon, temperature, real
     * feel, description, wind speed, precipitation. Reordering either side without the other
     * shifts every later value and mixes strings with floats.
     */
    protected WFHourlyWeatherModel(Parcel in) {
        time = in.readString();
        weatherIcon = in.readString();
        temperature = in.readFloat();
        realTemp = in.readFloat();
        desc = in.readString();
        windSpeed = in.readString();
        precip = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel writes a null String as null and reads it back as null, so values absent from the
        // XML stay null after the round trip.
        dest.writeString(time);
        dest.writeString(weatherIcon);
        dest.writeFloat(temperature);
        dest.writeFloat(realTemp);
        dest.writeString(desc);
        dest.writeString(windSpeed);
        dest.writeFloat(precip);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WFHourlyWeatherModel> CREATOR = new Creator<WFHourlyWeatherModel>() {
        @Override
        public WFHourlyWeatherModel createFromParcel(Parcel in) {
            return new WFHourlyWeatherModel(in);
        }

        @Override
        public WFHourlyWeatherModel[] newArray(int size) {
            return new WFHourlyWeatherModel[size];
        }
    };
}

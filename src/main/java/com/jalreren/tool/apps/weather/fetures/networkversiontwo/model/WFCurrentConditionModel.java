/*
 * Maps the current conditions element of the widget XML with Simple XML: strict=false ignores
 * unknown nodes, and required=false leaves a missing node at null or 0. Most values stay as the
 * strings the XML carries. The getters turn daylight, pressure and the UV index into boolean and
 * float values. The parcel form flattens the nested pressure and UV beans into plain fields, and
 * the parcel constructor rebuilds them.
 */
package com.jalreren.tool.apps.weather.fetures.networkversiontwo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/** The "currentconditions" of the widget XML. */
@Root(name = "currentconditions", strict = false)
public class WFCurrentConditionModel implements Parcelable {
    @Attribute(name = "daylight", required = false)
    private String daylight;
    @Element(name = "observationtime", required = false)
    private String observationtime;
    @Element(name = "pressure", required = false)
    private Valued pressure;
    @Element(name = "temperature", required = false)
    private float temperature;
    @Element(name = "realfeel", required = false)
    private float realfeel;
    @Element(name = "humidity", required = false)
    private String humidity;
    @Element(name = "weathertext", required = false)
    private String weatherDesc;
    @Element(name = "weathericon", required = false)
    private String weatherIcon;
    @Element(name = "windspeed", required = false)
    private String windSpeed;
    @Element(name = "winddirection", required = false)
    private String windDirection;
    @Element(name = "uvindex", required = false)
    private Uv uvindex;

    public WFCurrentConditionModel() {
    }

    /**
     * Boolean.parseBoolean is true only for "true", ignoring case. A missing attribute or any
     * other text, such as "1", gives false.
     */
    public boolean isDaylight() {
        return Boolean.parseBoolean(daylight);
    }

    /** "hh:mm a". */
    public String getObservationtime() {
        return observationtime;
    }

    public float getPressureValue() {
        // Trims the element text before parsing, e.g. " 1013 " gives 1013.0. A missing element or
        // missing text gives 0, and non-numeric text makes Float.parseFloat throw.
        return pressure != null && pressure.value != null ? Float.parseFloat(pressure.value.trim()) : 0;
    }

    public float getTemperature() {
        return temperature;
    }

    public float getRealfeelTemp() {
        return realfeel;
    }

    /** "65%". */
    public String getHumidity() {
        return humidity;
    }

    public String getWeatherDesc() {
        return weatherDesc;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public String getWindDirection() {
        return windDirection;
    }

    /**
     * A missing uvindex element gives 0 here, and null from getUvindexDesc.
     */
    public float getUvindexValue() {
        return uvindex != null ? uvindex.index : 0;
    }

    public String getUvindexDesc() {
        return uvindex != null ? uvindex.text : null;
    }

    /**
     * Pressure element, holding a state attribute and the element's text value; only the value is
     * parcelled.
     */
    @Root(strict = false)
    public static class Valued {
        @Attribute(name = "state", required = false)
        private String state;
        @Text(required = false)
        private String value;
    }

    /**
     * UV element, whose index attribute is numeric and whose text is a description.
     */
    @Root(strict = false)
    public static class Uv {
        @Attribute(name = "index", required = false)
        private float index;
        @Text(required = false)
        private String text;
    }

    /**
     * Always creates pressure and uvindex, so after a parcel round trip both are non-null even if
     * the XML lacked them; pressure's state comes back null.
     */
    protected WFCurrentConditionModel(Parcel in) {
        daylight = in.readString();
        observationtime = in.readString();
        pressure = new Valued();
        pressure.value = in.readString();
        temperature = in.readFloat();
        realfeel = in.readFloat();
        humidity = in.readString();
        weatherDesc = in.readString();
        weatherIcon = in.readString();
        windSpeed = in.readString();
        windDirection = in.readString();
        uvindex = new Uv();
        uvindex.index = in.readFloat();
        uvindex.text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(daylight);
        dest.writeString(observationtime);
        dest.writeString(pressure != null ? pressure.value : null);
        dest.writeFloat(temperature);
        dest.writeFloat(realfeel);
        dest.writeString(humidity);
        dest.writeString(weatherDesc);
        dest.writeString(weatherIcon);
        dest.writeString(windSpeed);
        dest.writeString(windDirection);
        // Goes through the getters so that a null uvindex writes 0 and null, keeping the field
        // count fixed for the reader.
        dest.writeFloat(getUvindexValue());
        dest.writeString(getUvindexDesc());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WFCurrentConditionModel> CREATOR = new Creator<WFCurrentConditionModel>() {
        @Override
        public WFCurrentConditionModel createFromParcel(Parcel in) {
            return new WFCurrentConditionModel(in);
        }

        @Override
        public WFCurrentConditionModel[] newArray(int size) {
            return new WFCurrentConditionModel[size];
        }
    };
}

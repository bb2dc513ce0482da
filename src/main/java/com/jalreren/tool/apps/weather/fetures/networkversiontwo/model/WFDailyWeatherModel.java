/*
 * Maps one day element of the widget XML with Simple XML and carries it through parcels. The day
 * number is an attribute, the date and sun times are text, and the daytime and nighttime halves
 * are nested DayTimeWeatherBean objects of the same type. Every field is optional and parsing is
 * not strict, so a missing element leaves a String null, a float at 0 and a half null.
 * writeParcelable and readParcelable move each half as a nested parcelable, so a null half
 * survives the round trip.
 */
package com.jalreren.tool.apps.weather.fetures.networkversiontwo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** One forecast "day" of the widget XML, with its day and night halves. */
@Root(name = "day", strict = false)
public class WFDailyWeatherModel implements Parcelable {
    /**
     * The day's number attribute; it is parcelled first, ahead of the date strings.
     */
    @Attribute(name = "number", required = false)
    private int number;
    @Element(name = "obsdate", required = false)
    private String time;
    @Element(name = "sunrise", required = false)
    private String sunrise;
    @Element(name = "sunset", required = false)
    private String sunset;
    @Element(name = "daytime", required = false)
    private DayTimeWeatherBean dayLightWeather;
    @Element(name = "nighttime", required = false)
    private DayTimeWeatherBean nightWeather;

    /**
     * Public no-argument constructor for the XML parser, which creates the object and then fills
     * the annotated fields.
     */
    public WFDailyWeatherModel() {
    }

    /** "MM/dd/yyyy". */
    public String getTime() {
        return time;
    }

    /** "MM/dd/yyyy hh:mm a". */
    public String getSunrise() {
        return sunrise;
    }

    /**
     * Returned as raw text; nothing here parses it into a time.
     */
    public String getSunset() {
        return sunset;
    }

    public DayTimeWeatherBean getDayLightWeather() {
        return dayLightWeather;
    }

    public DayTimeWeatherBean getNightWeather() {
        return nightWeather;
    }

    /**
     * Reads number, date, sunrise and sunset before the two halves, mirroring writeToParcel.
     */
    protected WFDailyWeatherModel(Parcel in) {
        number = in.readInt();
        time = in.readString();
        sunrise = in.readString();
        sunset = in.readString();
        // Each half needs DayTimeWeatherBean's class loader, and the daytime half must be read
        // before the night half, as they were written.
        dayLightWeather = in.readParcelable(DayTimeWeatherBean.class.getClassLoader());
        nightWeather = in.readParcelable(DayTimeWeatherBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(number);
        dest.writeString(time);
        dest.writeString(sunrise);
        dest.writeString(sunset);
        dest.writeParcelable(dayLightWeather, flags);
        dest.writeParcelable(nightWeather, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WFDailyWeatherModel> CREATOR = new Creator<WFDailyWeatherModel>() {
        @Override
        public WFDailyWeatherModel createFromParcel(Parcel in) {
            return new WFDailyWeatherModel(in);
        }

        @Override
        public WFDailyWeatherModel[] newArray(int size) {
            return new WFDailyWeatherModel[size];
        }
    };

    /** The "daytime" or "nighttime" half of a day. */
    @Root(strict = false)
    public static class DayTimeWeatherBean implements Parcelable {
        /**
         * Wind values stay as text, while temperatures, UV and precipitation parse straight to
         * floats. A missing number element therefore leaves 0, which cannot be told apart from a
         * real 0.
         */
        @Element(name = "weathericon", required = false)
        private String weatherIcon;
        @Element(name = "txtlong", required = false)
        private String descLong;
        /**
         * High and low come from separate elements, and no ordering between maxTemp and minTemp is
         * checked here.
         */
        @Element(name = "hightemperature", required = false)
        private float maxTemp;
        @Element(name = "lowtemperature", required = false)
        private float minTemp;
        @Element(name = "realfeelhigh", required = false)
        private float maxFeelTemp;
        @Element(name = "realfeellow", required = false)
        private float minFeelTemp;
        @Element(name = "windspeed", required = false)
        private String windSpeed;
        @Element(name = "winddirection", required = false)
        private String windDirection;
        @Element(name = "windgust", required = false)
        private String windGust;
        @Element(name = "maxuv", required = false)
        private float maxUv;
        @Element(name = "precipamount", required = false)
        private float precipAmount;

        /**
         * The no-argument constructor lets the XML parser instantiate the half before filling its
         * fields.
         */
        public DayTimeWeatherBean() {
        }

        public String getWeatherIcon() {
            return weatherIcon;
        }

        public String getDescLong() {
            return descLong;
        }

        public float getMaxTemp() {
            return maxTemp;
        }

        public float getMinTemp() {
            return minTemp;
        }

        public float getMaxFeelTemp() {
            return maxFeelTemp;
        }

        public float getMinFeelTemp() {
            return minFeelTemp;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public String getWindGust() {
            return windGust;
        }

        public float getMaxUv() {
            return maxUv;
        }

        public float getPrecipAmount() {
            return precipAmount;
        }

        /**
         * Reads the eleven fields in write order: icon, long text, four temperatures, three wind
         * strings, max UV, precipitation. The four temperature floats sit next to each other, so a
         * swap in either method would exchange values without any error.
         */
        protected DayTimeWeatherBean(Parcel in) {
            weatherIcon = in.readString();
            descLong = in.readString();
            maxTemp = in.readFloat();
            minTemp = in.readFloat();
            maxFeelTemp = in.readFloat();
            minFeelTemp = in.readFloat();
            windSpeed = in.readString();
            windDirection = in.readString();
            windGust = in.readString();
            maxUv = in.readFloat();
            precipAmount = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(weatherIcon);
            dest.writeString(descLong);
            dest.writeFloat(maxTemp);
            dest.writeFloat(minTemp);
            dest.writeFloat(maxFeelTemp);
            dest.writeFloat(minFeelTemp);
            dest.writeString(windSpeed);
            dest.writeString(windDirection);
            dest.writeString(windGust);
            dest.writeFloat(maxUv);
            dest.writeFloat(precipAmount);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DayTimeWeatherBean> CREATOR = new Creator<DayTimeWeatherBean>() {
            @Override
            public DayTimeWeatherBean createFromParcel(Parcel in) {
                return new DayTimeWeatherBean(in);
            }

            @Override
            public DayTimeWeatherBean[] newArray(int size) {
                return new DayTimeWeatherBean[size];
            }
        };
    }
}

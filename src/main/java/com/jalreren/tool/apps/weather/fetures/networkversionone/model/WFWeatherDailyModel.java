/*
 * Models a daily forecast response: top-level fields (cod, message, city, cnt) plus a list of
 * per-day entries, all parcelable so they can be passed between Android components. The outer
 * model holds a time-zone model and copies that reference onto every day entry each time
 * getWeathers is called, so setTimeZoneModel should come before reading the list. Both levels
 * report version 1 with no night data, real-feel or time zone. Many per-day getters return fixed
 * zero or empty values, and the night and real-feel getters reuse the day and min/max values.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalreren.tool.apps.weather.fetures.common.utils.MoonPhaseUtils;
import com.jalreren.tool.apps.weather.fetures.networkversionone.base.BaseModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherCapabilities;
import com.jalreren.tool.apps.weather.fetures.networkversionone.SourceTypeHolder;

import java.util.List;

public class WFWeatherDailyModel extends BaseModel implements Parcelable, WeatherCapabilities, SourceTypeHolder {

    /**
     * Rebuilds instances through the protected Parcel constructor, which must read fields in the
     * same order writeToParcel writes them.
     */
    public static final Creator<WFWeatherDailyModel> CREATOR = new Creator<WFWeatherDailyModel>() {
        @Override
        public WFWeatherDailyModel createFromParcel(Parcel source) {
            return new WFWeatherDailyModel(source);
        }

        @Override
        public WFWeatherDailyModel[] newArray(int size) {
            return new WFWeatherDailyModel[size];
        }
    };
    private String cod;
    private double message;
    private WFCityBean city;
    private int cnt;
    private List<WeatherDailyInfo> list;
    /**
     * Transient, so Gson skips it; writeToParcel does not write it either, so an unparceled copy
     * starts at 0 until setSourceType is called again.
     */
    private transient int sourceType;
    /**
     * Not written by writeToParcel, so an unparceled instance has null here until setTimeZoneModel
     * is called, and getWeathers then copies that null onto every entry.
     */
    protected WFTimeZoneModel timeZoneModel;

    public WFWeatherDailyModel() {
    }

    public WFCityBean getCity() {
        return city;
    }

    /**
     * Returns 0 when city is null, so a missing city and a real coordinate of 0 look the same to
     * callers.
     */
    public float getLat() {
        return city != null ? city.getLat() : 0;
    }

    public float getLon() {
        return city != null ? city.getLon() : 0;
    }

    /**
     * Falls back to an empty string rather than null, so callers can use the result without a null
     * check.
     */
    public String getCountry() {
        return city != null ? city.getCountry() : "";
    }

    public int getCnt() {
        return cnt;
    }

    public String getCod() {
        return cod;
    }

    public double getMessage() {
        return message;
    }

    /**
     * Sets the shared time-zone reference on each entry in place and returns the list itself, not
     * a copy; a null list is returned as null and an empty list passes through unchanged.
     */
    public List<WeatherDailyInfo> getWeathers() {
        if (list != null) {
            for (WeatherDailyInfo info : list) {
                info.setTimeZoneModel(timeZoneModel);
            }
        }
        return list;
    }

    /**
     * Constant capability flag, independent of the parsed data.
     */
    @Override
    public boolean canRealFeeling() {
        return false;
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public boolean hasNightData() {
        return false;
    }

    @Override
    public boolean hasTimeZone() {
        return false;
    }

    /**
     * Always empty for this model.
     */
    public String getHeadline() {
        return "";
    }

    @Override
    public int getSourceType() {
        return sourceType;
    }

    @Override
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public WFTimeZoneModel getTimeZoneModel() {
        return timeZoneModel;
    }

    public void setTimeZoneModel(WFTimeZoneModel timeZoneModel) {
        this.timeZoneModel = timeZoneModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes cod, message, city, cnt and list in that order; sourceType and timeZoneModel are not
     * included.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cod);
        dest.writeDouble(this.message);
        dest.writeParcelable(this.city, flags);
        dest.writeInt(this.cnt);
        dest.writeTypedList(this.list);
    }

    /**
     * Read order must mirror writeToParcel exactly, or every later field is read from the wrong
     * bytes.
     */
    protected WFWeatherDailyModel(Parcel in) {
        this.cod = in.readString();
        this.message = in.readDouble();
        this.city = in.readParcelable(WFCityBean.class.getClassLoader());
        this.cnt = in.readInt();
        this.list = in.createTypedArrayList(WeatherDailyInfo.CREATOR);
    }

    public static class WeatherDailyInfo implements Parcelable, WeatherCapabilities {
        public static final Parcelable.Creator<WeatherDailyInfo> CREATOR = new Parcelable.Creator<WeatherDailyInfo>() {
            @Override
            public WeatherDailyInfo createFromParcel(Parcel source) {
                return new WeatherDailyInfo(source);
            }

            @Override
            public WeatherDailyInfo[] newArray(int size) {
                return new WeatherDailyInfo[size];
            }
        };
        /**
         * Stored in seconds; getDt is the only accessor and scales it, so callers never see the
         * raw value.
         */
        private long dt;
        @SerializedName("temp")
        private WFTempBean tempBean;
        private float pressure;
        private int humidity;
        @SerializedName("weather")
        private List<WFWeatherBean> weather;
        private float speed;
        @SerializedName("deg")
        private float degrees;
        private int force;
        private int clouds;
        private float rain;
        private float uv;
        protected WFTimeZoneModel timeZoneModel;

        public WeatherDailyInfo() {
        }

        public int getClouds() {
            return clouds;
        }

        /**
         * Returns 0 whatever the clouds field holds; getClouds gives the stored value.
         */
        public int getCloudCover() {
            return 0;
        }

        // Seconds to milliseconds
        public long getDt() {
            // For example, dt = 86400 becomes 86,400,000.
            return dt * 1000L;
        }

        public int getForce() {
            return force;
        }

        public int getHumidity() {
            return humidity;
        }

        public float getPressure() {
            return pressure;
        }

        public float getRain() {
            return rain;
        }

        public float getUv() {
            return uv;
        }

        @Override
        public boolean canRealFeeling() {
            return false;
        }

        @Override
        public int getVersion() {
            return 1;
        }

        @Override
        public boolean hasNightData() {
            return false;
        }

        @Override
        public boolean hasTimeZone() {
            return false;
        }

        public float getMaxUvIndex() {
            return 0;
        }

        /**
         * Every temperature getter falls back to 0 when tempBean is null, so the Fahrenheit
         * variants then report 32.
         */
        public float getTempMax() {
            return tempBean != null ? tempBean.getMax() : 0;
        }

        public float getTempMin() {
            return tempBean != null ? tempBean.getMin() : 0;
        }

        public float getTempDay() {
            return tempBean != null ? tempBean.getDay() : 0;
        }

        public float getTempNigh() {
            return tempBean != null ? tempBean.getNight() : 0;
        }

        public float getTempEve() {
            return tempBean != null ? tempBean.getEve() : 0;
        }

        public float getTempMorn() {
            return tempBean != null ? tempBean.getMorn() : 0;
        }

        /**
         * The Fahrenheit getters convert the stored values on each call and treat them as Celsius.
         */
        public float getTempMaxFah() {
            return celsiusToFahrenheit(getTempMax());
        }

        public float getTempMinFah() {
            return celsiusToFahrenheit(getTempMin());
        }

        public float getTempDayFah() {
            return celsiusToFahrenheit(getTempDay());
        }

        public float getTempNighFah() {
            return celsiusToFahrenheit(getTempNigh());
        }

        public float getTempEveFah() {
            return celsiusToFahrenheit(getTempEve());
        }

        public float getTempMornFah() {
            return celsiusToFahrenheit(getTempMorn());
        }

        /**
         * Float arithmetic: 20 gives 20 * 9 = 180, / 5 = 36, + 32 = 68; -40 maps to -40.
         */
        public static float celsiusToFahrenheit(float temp) {
            return temp * 9 / 5 + 32;
        }

        /**
         * Sun and moon times are not parsed here and always return 0.
         */
        public long getSunrise() {
            return 0;
        }

        public long getSunset() {
            return 0;
        }

        public long getMoonrise() {
            return 0;
        }

        public long getMoonset() {
            return 0;
        }

        /**
         * The precipitation, snow, ice and thunderstorm getters all return 0; the stored rain
         * value is reachable only through getRain.
         */
        public float getRainDay() {
            return 0;
        }

        public float getRainNight() {
            return 0;
        }

        public float getRainAmount() {
            return 0;
        }

        public float getSnowDay() {
            return 0;
        }

        public float getSnowNight() {
            return 0;
        }

        public float getSnowAmount() {
            return 0;
        }

        public float getIceDay() {
            return 0;
        }

        public float getIceNight() {
            return 0;
        }

        public float getIceAmount() {
            return 0;
        }

        public float getPrecip() {
            return 0;
        }

        public float getPrecipNight() {
            return 0;
        }

        public float getRainPrecip() {
            return 0;
        }

        public float getRainPrecipNight() {
            return 0;
        }

        public float getSnowPrecip() {
            return 0;
        }

        public float getSnowPrecipNight() {
            return 0;
        }

        public float getIcePrecip() {
            return 0;
        }

        public float getIcePrecipNight() {
            return 0;
        }

        public float getThunderstormPrecip() {
            return 0;
        }

        public float getThunderstormPrecipNight() {
            return 0;
        }

        /**
         * Reads only the first weather entry; a null or empty list gives null here, and 0 from
         * getWeatherID.
         */
        public String getWeatherDesc() {
            return weather != null && !weather.isEmpty() ? weather.get(0).getDescription() : null;
        }

        public int getWeatherID() {
            return weather != null && !weather.isEmpty() ? weather.get(0).getWeatherID() : 0;
        }

        /**
         * Returns the same value as getWeatherNewIcon, since both read the first entry's
         * getWeatherNewIcon.
         */
        public String getWeatherIcon() {
            return weather != null && !weather.isEmpty() ? weather.get(0).getWeatherNewIcon() : null;
        }

        public String getWeatherNewIconWidget() {
            return weather != null && !weather.isEmpty() ? weather.get(0).getWeatherNewIconWidget() : null;
        }

        public String getWeatherNewIconWidgetCenter() {
            return weather != null && !weather.isEmpty() ? weather.get(0).getWeatherNewIconWidgetCenter() : null;
        }

        public String getWeatherNewIcon() {
            return weather != null && !weather.isEmpty() ? weather.get(0).getWeatherNewIcon() : null;
        }

        /**
         * The night variants delegate to their day counterparts, since hasNightData reports false.
         */
        public String getWeatherDescNight() {
            return getWeatherDesc();
        }

        public String getWeatherIconNight() {
            return getWeatherIcon();
        }

        public int getWeatherNightID() {
            return getWeatherID();
        }

        public String getMoonPhaseDesc() {
            return "";
        }

        /**
         * Returns the string MoonPhaseUtils.getWindDirection produces for the stored degree value.
         */
        public String getWindDegrees() {
            return MoonPhaseUtils.getWindDirection(degrees);
        }


        public float getWindSpeed() {
            return speed;
        }

        /**
         * Same as the day speed; there is no separate night field.
         */
        public float getWindSpeedNight() {
            return speed;
        }

        public float getWindGust() {
            return 0;
        }

        public float getWindGustNight() {
            return 0;
        }

        /**
         * The real-feel getters return the plain max or min temperature, and the night variants
         * return the same values, in line with canRealFeeling reporting false.
         */
        public float getRealFeelTempMax() {
            return getTempMax();
        }

        public float getRealFeelTempMaxFah() {
            return celsiusToFahrenheit(getRealFeelTempMax());
        }

        public float getRealFeelTempMaxNight() {
            return getTempMax();
        }

        public float getRealFeelTempMaxNightFah() {
            return celsiusToFahrenheit(getRealFeelTempMaxNight());
        }

        public float getRealFeelTempMin() {
            return getTempMin();
        }

        public float getRealFeelTempMinFah() {
            return celsiusToFahrenheit(getRealFeelTempMin());
        }

        public float getRealFeelTempMinNight() {
            return getTempMin();
        }

        public float getRealFeelTempMinNightFah() {
            return celsiusToFahrenheit(getRealFeelTempMinNight());
        }

        /**
         * Returns an empty string, unlike getWindDegrees, which derives a value from degrees.
         */
        public String getWindDegreesNight() {
            return "";
        }

        public WFTimeZoneModel getTimeZoneModel() {
            return timeZoneModel;
        }

        public void setTimeZoneModel(WFTimeZoneModel timeZoneModel) {
            this.timeZoneModel = timeZoneModel;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Unlike the outer model, each entry writes its own timeZoneModel, last in the order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.dt);
            dest.writeParcelable(this.tempBean, flags);
            dest.writeFloat(this.pressure);
            dest.writeInt(this.humidity);
            dest.writeTypedList(this.weather);
            dest.writeFloat(this.speed);
            dest.writeFloat(this.degrees);
            dest.writeInt(this.force);
            dest.writeInt(this.clouds);
            dest.writeFloat(this.rain);
            dest.writeFloat(this.uv);
            dest.writeParcelable(this.timeZoneModel, flags);
        }

        /**
         * Must read fields in exactly the order writeToParcel wrote them, ending with
         * timeZoneModel.
         */
        protected WeatherDailyInfo(Parcel in) {
            this.dt = in.readLong();
            this.tempBean = in.readParcelable(WFTempBean.class.getClassLoader());
            this.pressure = in.readFloat();
            this.humidity = in.readInt();
            this.weather = in.createTypedArrayList(WFWeatherBean.CREATOR);
            this.speed = in.readFloat();
            this.degrees = in.readFloat();
            this.force = in.readInt();
            this.clouds = in.readInt();
            this.rain = in.readFloat();
            this.uv = in.readFloat();
            this.timeZoneModel = in.readParcelable(WFTimeZoneModel.class.getClassLoader());
        }
    }
}

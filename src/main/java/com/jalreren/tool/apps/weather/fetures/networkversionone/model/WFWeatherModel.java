/*
 * Holds one set of current weather conditions that Gson parses from JSON, with @SerializedName
 * mapping JSON keys onto fields, and passes it between Android components as a Parcelable. Nested
 * beans carry the main readings, wind, clouds and rain. The getters flatten these beans into plain
 * values, falling back to 0, an empty string, -1, true or null when a bean or the weather list is
 * absent. Icon, description and day/night values come only from the first entry of the weather
 * list. The Fahrenheit getters convert the Celsius-scale getters through celsiusToFahrenheit, and
 * getVersion reports 1 so that WFWeatherSetModel can choose the matching reader when unparcelling.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalreren.tool.apps.weather.fetures.common.utils.MoonPhaseUtils;
import com.jalreren.tool.apps.weather.fetures.utils.TextFormatter;
import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherCapabilities;
import com.jalreren.tool.apps.weather.fetures.networkversionone.SourceTypeHolder;
import com.jalreren.tool.apps.weather.fetures.networkversionone.base.BaseModel;

import java.util.List;

public class WFWeatherModel extends BaseModel implements Parcelable, WeatherCapabilities, SourceTypeHolder {

    /**
     * Gson fills cityID from the JSON key id and cityName from name; with Gson's default naming,
     * the unannotated fields match keys of their own names.
     */
    @SerializedName("id")
    private int cityID;
    @SerializedName("name")
    protected String cityName;
    private int cod;
    private WFCoordBean coord;
    private String base;

    private MainBean main;

    private WindBean wind;
    private CloudsBean clouds;
    private RainBean rain;

    private long dt;
    @SerializedName("dt_txt")
    private String dtText;

    private WFSysBean sys;

    private List<WFWeatherBean> weather;

    private WFTempBean temp;
    /**
     * Transient, so Gson's default exclusion skips sourceType and effectModel; sourceType is set
     * only through setSourceType and is not written by writeToParcel, so an unparcelled copy
     * reports 0.
     */
    private transient int sourceType;
    private transient WFWeatherEffectModel effectModel;
    /**
     * hoursModel, updataTime, clearTitles and timeZoneModel are likewise absent from writeToParcel
     * and the Parcel constructor, so they are null after a parcel round trip.
     */
    private WFWeatherHoursModel hoursModel;

    private String updataTime;

    private Integer[] clearTitles;
    //当前城市的时区信息
    protected WFTimeZoneModel timeZoneModel;

    public String getBase() {
        return base;
    }

    public String getCity() {
        return cityName;
    }

    public int getCityID() {
        return cityID;
    }

    public CloudsBean getClouds() {
        return clouds;
    }

    public WFCoordBean getCoord() {
        return coord;
    }

    public String getCountry() {
        return sys != null ? sys.getCountry() : "";
    }

    /**
     * Returns 0 when main is missing, which callers cannot tell apart from a real reading of 0;
     * the other main-backed getters share this fallback.
     */
    public float getCurrentTemp() {
        return main != null ? main.getTemperature() : 0;
    }

    /**
     * Because the 0 fallback goes through celsiusToFahrenheit, a missing main bean yields 32 here,
     * not 0.
     */
    public float getCurrentTempFah() {
        return celsiusToFahrenheit(getCurrentTemp());
    }

    /**
     * Scales the stored dt by 1000, e.g. 1700000000 becomes 1700000000000, the scale of Java
     * millisecond timestamps; getDtText returns its text unchanged.
     */
    public long getDt() {
        return dt * 1000;
    }

    public String getDtText() {
        return dtText;
    }

    public int getHumidity() {
        return main != null ? main.getHumidity() : 0;
    }

    public float getLat() {
        return coord != null ? coord.getLat() : 0;
    }

    public float getLon() {
        return coord != null ? coord.getLon() : 0;
    }

    /**
     * This model supplies no moon, precipitation, UV or dew point data: these getters return fixed
     * 0 or empty values.
     */
    public String getMoonPhaseDesc() {
        return "";
    }

    public MainBean getMain() {
        return main;
    }

    public long getMoonrise() {
        return 0;
    }

    public long getMoonset() {
        return 0;
    }

    public float getPrecip() {
        return 0;
    }

    public float getPressure() {
        return main != null ? main.getPressure() : 0;
    }

    public RainBean getRain() {
        return rain;
    }

    /**
     * With no separate feels-like reading this mirrors the current temperature, which matches
     * canRealFeeling returning false.
     */
    public float getRealFeelTemp() {
        return getCurrentTemp();
    }

    public float getRealFeelTempFah() {
        return celsiusToFahrenheit(getRealFeelTemp());
    }

    @Override
    public int getSourceType() {
        return sourceType;
    }

    /**
     * Sunrise and sunset are passed through from sys as stored, with a 0 fallback; unlike getDt
     * they are not multiplied by 1000.
     */
    public long getSunrise() {
        return sys != null ? sys.getSunrise() : 0;
    }

    public long getSunset() {
        return sys != null ? sys.getSunset() : 0;
    }

    public WFTempBean getTemp() {
        return temp;
    }

    public float getTempMax() {
        return main != null ? main.getTempMax() : 0;
    }

    public float getTempMaxFah() {
        return celsiusToFahrenheit(getTempMax());
    }

    public float getTempMin() {
        return main != null ? main.getTempMin() : 0;
    }

    public float getTempMinFah() {
        return celsiusToFahrenheit(getTempMin());
    }

    public WFTimeZoneModel getTimeZoneModel() {
        return timeZoneModel;
    }

    public float getUvIndexValue() {
        return 0;
    }

    public String getUvIndexDesc() {
        return "";
    }

    public String getUpdataTime() {
        return updataTime;
    }

    /**
     * Runs the first weather entry's description through TextFormatter; later entries in the list
     * are ignored.
     */
    public String getWeatherDesc() {
        return weather != null && !weather.isEmpty() ? TextFormatter.format(weather.get(0).getDescription()) : "";
    }

    /**
     * Reads the effect from the first weather bean rather than from the effectModel field; null
     * when the list is missing or empty.
     */
    @Deprecated
    public WFWeatherEffectModel getWeatherEffect() {
        return weather != null && !weather.isEmpty() ? weather.get(0).getWeatherEffect() : null;

    }

    /**
     * Returns -1 when there is no weather entry to read.
     */
    public int getWeatherID() {
        return weather != null && !weather.isEmpty() ? weather.get(0).getWeatherID() : -1;
    }

    public String getWeatherIcon() {
        return weather != null && !weather.isEmpty() ? weather.get(0).getWeatherIcon() : "";
    }

    public String getWeatherNewIcon() {
        return getWeatherIcon();
    }

    public String getWeatherNewIconWidget() {
        return weather != null && !weather.isEmpty() ? weather.get(0).getWeatherNewIconWidget() : "";
    }

    public String getWeatherNewIconWidgetCenter() {
        return weather != null && !weather.isEmpty() ? weather.get(0).getWeatherNewIconWidgetCenter() : "";
    }

    public String getWeatherWidgetBg() {
        return weather != null && !weather.isEmpty() ? weather.get(0).getWidgetBg() : "";
    }

    public String getWeatherWidgetBgSmall() {
        return weather != null && !weather.isEmpty() ? weather.get(0).getWidgetBgSmall() : "";
    }

    /**
     * Passes the degrees, or 0 when wind is missing, to MoonPhaseUtils.toDirection, so a missing
     * wind bean yields whatever that method returns for 0 rather than an empty string.
     */
    public String getWindDegrees() {
        return MoonPhaseUtils.toDirection(wind != null ? wind.getDegrees() : 0);
    }

    public float getWindSpeed() {
        return wind != null ? wind.getSpeed() : 0;
    }

    public WFWeatherModel() {
    }

    /**
     * Defaults to true, so missing weather data is treated as day.
     */
    public boolean isLightDay() {
        return weather != null && !weather.isEmpty() ? weather.get(0).isLightDay() : true;
    }

    @Override
    public boolean canRealFeeling() {
        return false;
    }

    @Override
    public boolean hasNightData() {
        return false;
    }

    /**
     * WFWeatherSetModel writes this number first and reads it back to pick the class loader for
     * the nested models.
     */
    @Override
    public int getVersion() {
        return 1;
    }

    public float getDewPointImperialValue() {
        return 0;
    }

    public float getDewPointMetricValue() {
        return 0;
    }

    /**
     * Returns null, unlike the String getters above that fall back to an empty string, so callers
     * must null-check it.
     */
    public String getAdminArea() {
        return null;
    }

    @Override
    public boolean hasTimeZone() {
        return false;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setTimeZoneModel(WFTimeZoneModel timeZoneModel) {
        this.timeZoneModel = timeZoneModel;
    }

    public void setUpdataTime(String updataTime) {
        this.updataTime = updataTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cityID);
        dest.writeString(this.cityName);
        dest.writeInt(this.cod);
        dest.writeParcelable(this.coord, flags);
        dest.writeString(this.base);
        dest.writeParcelable(this.main, flags);
        dest.writeParcelable(this.wind, flags);
        dest.writeParcelable(this.clouds, flags);
        dest.writeParcelable(this.rain, flags);
        dest.writeLong(this.dt);
        dest.writeString(this.dtText);
        dest.writeParcelable(this.sys, flags);
        dest.writeTypedList(this.weather);
        dest.writeParcelable(this.temp, flags);
    }

    /**
     * Each nested bean is read with its own class loader and the weather list through
     * WFWeatherBean.CREATOR; a bean or list written as null comes back as null.
     */
    protected WFWeatherModel(Parcel in) {
        this.cityID = in.readInt();
        this.cityName = in.readString();
        this.cod = in.readInt();
        this.coord = in.readParcelable(WFCoordBean.class.getClassLoader());
        this.base = in.readString();
        this.main = in.readParcelable(MainBean.class.getClassLoader());
        this.wind = in.readParcelable(WindBean.class.getClassLoader());
        this.clouds = in.readParcelable(CloudsBean.class.getClassLoader());
        this.rain = in.readParcelable(RainBean.class.getClassLoader());
        this.dt = in.readLong();
        this.dtText = in.readString();
        this.sys = in.readParcelable(WFSysBean.class.getClassLoader());
        this.weather = in.createTypedArrayList(WFWeatherBean.CREATOR);
        this.temp = in.readParcelable(WFTempBean.class.getClassLoader());
    }

    public static final Creator<WFWeatherModel> CREATOR = new Creator<WFWeatherModel>() {
        @Override
        public WFWeatherModel createFromParcel(Parcel source) {
            return new WFWeatherModel(source);
        }

        @Override
        public WFWeatherModel[] newArray(int size) {
            return new WFWeatherModel[size];
        }
    };

    /**
     * Applies F = C × 9 / 5 + 32, e.g. 25 gives 25 × 9 / 5 + 32 = 77, and -40 maps to -40.
     */
    public static float celsiusToFahrenheit(float cel) {
        return (((cel * 9f) / 5f) + 32);
    }

    /**
     * Wind speed and direction; Gson fills degrees from the JSON key deg.
     */
    public static class WindBean implements Parcelable {
        private float speed;
        @SerializedName("deg")
        private float degrees;

        public WindBean() {
        }

        public float getDegrees() {
            return degrees;
        }

        public float getSpeed() {
            return speed;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(this.speed);
            dest.writeFloat(this.degrees);
        }

        protected WindBean(Parcel in) {
           this.speed= in.readFloat();
            this.degrees= in.readFloat();
        }

        public static final Creator<WindBean> CREATOR = new Creator<WindBean>() {
            @Override
            public WindBean createFromParcel(Parcel source) {
                return new WindBean(source);
            }

            @Override
            public WindBean[] newArray(int size) {
                return new WindBean[size];
            }
        };
    }

    /**
     * Gson maps the JSON key all onto value.
     */
    public static class CloudsBean implements Parcelable {
        @SerializedName("all")
        private int value;

        public CloudsBean() {
        }

        public int getValue() {
            return value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.value);
        }

        protected CloudsBean(Parcel in) {
            this.value = in.readInt();
        }

        public static final Creator<CloudsBean> CREATOR = new Creator<CloudsBean>() {
            @Override
            public CloudsBean createFromParcel(Parcel source) {
                return new CloudsBean(source);
            }

            @Override
            public CloudsBean[] newArray(int size) {
                return new CloudsBean[size];
            }
        };
    }

    /**
     * value is filled from the JSON key 3h.
     */
    public static class RainBean implements Parcelable {
        @SerializedName("3h")
        private float value;

        public RainBean() {
        }

        public float getValue() {
            return value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(this.value);
        }

        protected RainBean(Parcel in) {
            this.value = in.readFloat();
        }

        public static final Creator<RainBean> CREATOR = new Creator<RainBean>() {
            @Override
            public RainBean createFromParcel(Parcel source) {
                return new RainBean(source);
            }

            @Override
            public RainBean[] newArray(int size) {
                return new RainBean[size];
            }
        };
    }

    /**
     * Maps temp, temp_min and temp_max onto temperature, tempMin and tempMax; pressure and
     * humidity keep their JSON names.
     */
    public static class MainBean implements Parcelable {
        @SerializedName("temp")
        private float temperature;
        private float pressure;
        private int humidity;
        @SerializedName("temp_min")
        private float tempMin;
        @SerializedName("temp_max")
        private float tempMax;

        public MainBean() {
        }

        public int getHumidity() {
            return humidity;
        }

        public float getPressure() {
            return pressure;
        }

        public float getTempMax() {
            return tempMax;
        }

        public float getTempMin() {
            return tempMin;
        }

        public float getTemperature() {
            return temperature;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(this.temperature);
            dest.writeFloat(this.pressure);
            dest.writeInt(this.humidity);
            dest.writeFloat(this.tempMin);
            dest.writeFloat(this.tempMax);
        }

        protected MainBean(Parcel in) {
            this.temperature = in.readFloat();
            this.pressure = in.readFloat();
            this.humidity = in.readInt();
            this.tempMin = in.readFloat();
            this.tempMax = in.readFloat();
        }

        public static final Creator<MainBean> CREATOR = new Creator<MainBean>() {
            @Override
            public MainBean createFromParcel(Parcel source) {
                return new MainBean(source);
            }

            @Override
            public MainBean[] newArray(int size) {
                return new MainBean[size];
            }
        };
    }
}

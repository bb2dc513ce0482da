/*
 * Holds one day of a weather forecast, filled from JSON whose keys are given by the Gson
 * @SerializedName annotations, and lets that day be passed between Android components as a
 * Parcelable. The outer bean nests several beans: sun and moon times, temperature ranges,
 * degree-day totals, separate day and night conditions, and a list of air-quality and pollen
 * readings. Convenience getters turn nested values into plain floats and longs, and return 0 or
 * null when a piece is missing, so callers need no null checks. Every class writes its fields to a
 * Parcel in a fixed order, and its Parcel constructor must read them back in that same order.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model.forecast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.WFUnitValueBean;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.WFWindBean;

import java.util.List;

/**
 * One forecast day; the getters below either hand back a nested bean as it is or reduce it to a
 * number, with 0 standing in for any missing part.
 */
public class WFDailyForecastBean implements Parcelable {
    @SerializedName("Date")
    private String date;
    /**
     * Kept as an int, as the JSON supplies it; Gson leaves it 0 if the key is absent.
     */
    @SerializedName("EpochDate")
    private int epochDate;
    @SerializedName("Sun")
    private RiseSetBean sun;
    @SerializedName("Moon")
    private RiseSetBean moon;
    @SerializedName("Temperature")
    private TemperatureBean temperature;
    @SerializedName("RealFeelTemperature")
    private TemperatureBean realFeelTemperature;
    @SerializedName("RealFeelTemperatureShade")
    private TemperatureBean realFeelTemperatureShade;
    /**
     * Fractional hours, so a float; it stays 0 when the JSON has no such key.
     */
    @SerializedName("HoursOfSun")
    private float hoursOfSun;
    @SerializedName("DegreeDaySummary")
    private DegreeDaySummaryBean degreeDaySummary;
    @SerializedName("Day")
    private DayBean dayWeather;
    @SerializedName("Night")
    private DayBean nightWeather;
    /**
     * Each entry is identified by its name, and entries are found with getAirBeanByKey; the field
     * is null when the JSON has no such array.
     */
    @SerializedName("AirAndPollen")
    private List<AirAndPollenBean> airAndPollen;

    /**
     * Values compared against AirAndPollenBean.name; in this class, only AIR_AND_POLLEN_UVINDEX is
     * looked up, through getUvIndex.
     */
    public static final String AIR_AND_POLLEN_AQ = "AirQuality";
    public static final String AIR_AND_POLLEN_GRASS = "Grass";
    public static final String AIR_AND_POLLEN_MOLD = "Mold";
    public static final String AIR_AND_POLLEN_TREE = "Tree";
    public static final String AIR_AND_POLLEN_UVINDEX = "UVIndex";
    public static final String AIR_AND_POLLEN_RAGWEED = "Ragweed";

    public WFDailyForecastBean() {
    }

    /**
     * Linear search that returns the first entry whose name equals key, or null when none match.
     * It walks airAndPollen directly, so the caller must first make sure the list is not null, as
     * getUvIndex does.
     */
    private AirAndPollenBean getAirBeanByKey(String key) {
        for (AirAndPollenBean t : airAndPollen) {
            if (t.name.equals(key)) {
                return t;
            }
        }
        return null;
    }

    public List<AirAndPollenBean> getAirAndPollen() {
        return airAndPollen;
    }

    public String getDate() {
        return date;
    }

    public DayBean getDay() {
        return dayWeather;
    }

    public DegreeDaySummaryBean getDegreeDaySummary() {
        return degreeDaySummary;
    }

    public int getEpochDate() {
        return epochDate;
    }

    public float getHoursOfSun() {
        return hoursOfSun;
    }

    public RiseSetBean getMoon() {
        return moon;
    }

    /**
     * The int epoch value from RiseSetBean is widened to long here; 0 means no moon data, which
     * callers cannot tell apart from an actual epoch of 0.
     */
    public long getMoonrise() {
        return moon != null ? moon.epochRise : 0;
    }

    public long getMoonset() {
        return moon != null ? moon.epochSet : 0;
    }

    public DayBean getNight() {
        return nightWeather;
    }

    /**
     * Returns 0 unless both temperature and realFeelTemperature are present and the maximum has a
     * value. The value is converted through Float.valueOf, and any exception thrown during that
     * conversion also gives 0.
     */
    public float getRealFeelTempMax() {
        if (temperature == null) return 0;
        if (realFeelTemperature == null) return 0;
        WFUnitValueBean value = realFeelTemperature.getMaximum();
        if (value == null) return 0;
        try {
            return Float.valueOf(value.getValue());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same chain of checks as getRealFeelTempMax, but it reads the minimum entry of
     * realFeelTemperature.
     */
    public float getRealFeelTempMin() {
        if (temperature == null) return 0;
        if (realFeelTemperature == null) return 0;
        WFUnitValueBean value = realFeelTemperature.getMinimum();
        if (value == null) return 0;
        try {
            return Float.valueOf(value.getValue());
        } catch (Exception e) {
            return 0;
        }
    }

    public RiseSetBean getSun() {
        return sun;
    }

    /**
     * Like getMoonrise, but for the sun: the int epoch is widened to long, and a missing Sun block
     * gives 0.
     */
    public long getSunrise() {
        return sun != null ? sun.epochRise : 0;
    }

    public long getSunset() {
        return sun != null ? sun.epochSet : 0;
    }

    /**
     * Three ways to get 0: no Temperature block, no Maximum entry, or a conversion failure. A real
     * forecast high of 0 looks the same to the caller, so 0 cannot be used as a "missing" marker.
     */
    public float getTempMax() {
        if (temperature == null) return 0;
        WFUnitValueBean value = temperature.getMaximum();
        if (value == null) return 0;
        try {
            return Float.valueOf(value.getValue());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Mirror of getTempMax for the Minimum entry, with the same 0 fallbacks.
     */
    public float getTempMin() {
        if (temperature == null) return 0;
        WFUnitValueBean value = temperature.getMinimum();
        if (value == null) return 0;
        try {
            return Float.valueOf(value.getValue());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Checks for a null or empty list before searching, because getAirBeanByKey iterates without a
     * null check. It returns null when there is no list or no entry named AIR_AND_POLLEN_UVINDEX.
     */
    public AirAndPollenBean getUvIndex() {
        if (airAndPollen == null || airAndPollen.isEmpty()) return null;
        return getAirBeanByKey(AIR_AND_POLLEN_UVINDEX);
    }

    /**
     * Android finds this static CREATOR field by name when unparcelling; it delegates to the
     * protected Parcel constructor below.
     */
    public static final Creator<WFDailyForecastBean> CREATOR = new Creator<WFDailyForecastBean>() {
        @Override
        public WFDailyForecastBean createFromParcel(Parcel source) {
            return new WFDailyForecastBean(source);
        }

        @Override
        public WFDailyForecastBean[] newArray(int size) {
            return new WFDailyForecastBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the wire format. The Parcel constructor reads in exactly this
     * sequence, so adding, removing or reordering a field in one place without the other shifts
     * every later read. For example, swapping sun and moon here alone would load moon times into
     * sun.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeInt(this.epochDate);
        // writeParcelable records the object's class name along with its data, and it accepts
        // null, which readParcelable turns back into null.
        dest.writeParcelable(this.sun, flags);
        dest.writeParcelable(this.moon, flags);
        dest.writeParcelable(this.temperature, flags);
        dest.writeParcelable(this.realFeelTemperature, flags);
        dest.writeParcelable(this.realFeelTemperatureShade, flags);
        dest.writeFloat(this.hoursOfSun);
        dest.writeParcelable(this.degreeDaySummary, flags);
        dest.writeParcelable(this.dayWeather, flags);
        dest.writeParcelable(this.nightWeather, flags);
        // The typed list is written last. createTypedArrayList in the constructor reads it back
        // with AirAndPollenBean.CREATOR, and a null list comes back as null.
        dest.writeTypedList(this.airAndPollen);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. Each nested bean is read with its
     * own class's ClassLoader, so the recorded class name can be resolved.
     */
    protected WFDailyForecastBean(Parcel in) {
        this.date = in.readString();
        this.epochDate = in.readInt();
        this.sun = in.readParcelable(RiseSetBean.class.getClassLoader());
        this.moon = in.readParcelable(RiseSetBean.class.getClassLoader());
        this.temperature = in.readParcelable(TemperatureBean.class.getClassLoader());
        this.realFeelTemperature = in.readParcelable(TemperatureBean.class.getClassLoader());
        this.realFeelTemperatureShade = in.readParcelable(TemperatureBean.class.getClassLoader());
        this.hoursOfSun = in.readFloat();
        this.degreeDaySummary = in.readParcelable(DegreeDaySummaryBean.class.getClassLoader());
        this.dayWeather = in.readParcelable(DayBean.class.getClassLoader());
        this.nightWeather = in.readParcelable(DayBean.class.getClassLoader());
        this.airAndPollen = in.createTypedArrayList(AirAndPollenBean.CREATOR);
    }

    /**
     * One shape is used for both the Day and the Night halves of a forecast.
     */
    public static class DayBean implements Parcelable {
        @SerializedName("Icon")
        private int icon;
        @SerializedName("IconPhrase")
        private String iconPhrase;
        @SerializedName("ShortPhrase")
        private String shortPhrase;
        @SerializedName("LongPhrase")
        private String longPhrase;
        /**
         * The five probability fields are ints taken straight from JSON, with no range check here;
         * each is 0 when its key is absent.
         */
        @SerializedName("PrecipitationProbability")
        private int precipitationProbability;
        @SerializedName("ThunderstormProbability")
        private int thunderstormProbability;
        @SerializedName("RainProbability")
        private int rainProbability;
        @SerializedName("SnowProbability")
        private int snowProbability;
        @SerializedName("IceProbability")
        private int iceProbability;
        @SerializedName("Wind")
        private WFWindBean Wind;
        @SerializedName("WindGust")
        private WFWindBean WindGust;
        @SerializedName("TotalLiquid")
        private WFUnitValueBean totalLiquid;
        @SerializedName("Rain")
        private WFUnitValueBean rain;
        @SerializedName("Snow")
        private WFUnitValueBean snow;
        @SerializedName("Ice")
        private WFUnitValueBean ice;
        @SerializedName("HoursOfPrecipitation")
        private float hoursOfPrecipitation;
        @SerializedName("HoursOfRain")
        private float hoursOfRain;
        @SerializedName("HoursOfSnow")
        private float hoursOfSnow;
        @SerializedName("HoursOfIce")
        private float hoursOfIce;
        @SerializedName("CloudCover")
        private int cloudCover;

        public DayBean() {
        }

        public int getCloudCover() {
            return cloudCover;
        }

        public float getHoursOfIce() {
            return hoursOfIce;
        }

        public float getHoursOfPrecipitation() {
            return hoursOfPrecipitation;
        }

        public float getHoursOfRain() {
            return hoursOfRain;
        }

        public float getHoursOfSnow() {
            return hoursOfSnow;
        }

        public WFUnitValueBean getIce() {
            return ice;
        }

        public int getIceProbability() {
            return iceProbability;
        }

        /**
         * The icon is stored as an int but handed out as its decimal string, so an icon of 7
         * becomes "7".
         */
        public String getIcon() {
            return String.valueOf(icon);
        }

        public String getIconPhrase() {
            return iconPhrase;
        }

        public String getLongPhrase() {
            return longPhrase;
        }

        public int getPrecipitationProbability() {
            return precipitationProbability;
        }

        public WFUnitValueBean getRain() {
            return rain;
        }

        public int getRainProbability() {
            return rainProbability;
        }

        public String getShortPhrase() {
            return shortPhrase;
        }

        public WFUnitValueBean getSnow() {
            return snow;
        }

        public int getSnowProbability() {
            return snowProbability;
        }

        public int getThunderstormProbability() {
            return thunderstormProbability;
        }

        public WFUnitValueBean getTotalLiquid() {
            return totalLiquid;
        }

        public WFWindBean getWind() {
            return Wind;
        }

        public WFWindBean getWindGust() {
            return WindGust;
        }

        /**
         * Used by writeParcelable and readParcelable in the outer bean for both dayWeather and
         * nightWeather.
         */
        public static final Creator<DayBean> CREATOR = new Creator<DayBean>() {
            @Override
            public DayBean createFromParcel(Parcel source) {
                return new DayBean(source);
            }

            @Override
            public DayBean[] newArray(int size) {
                return new DayBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 20 values in declaration order; the DayBean Parcel constructor must read the same
         * ints, strings, parcelables and floats in this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.icon);
            dest.writeString(this.iconPhrase);
            dest.writeString(this.shortPhrase);
            dest.writeString(this.longPhrase);
            dest.writeInt(this.precipitationProbability);
            dest.writeInt(this.thunderstormProbability);
            dest.writeInt(this.rainProbability);
            dest.writeInt(this.snowProbability);
            dest.writeInt(this.iceProbability);
            dest.writeParcelable(this.Wind, flags);
            dest.writeParcelable(this.WindGust, flags);
            dest.writeParcelable(this.totalLiquid, flags);
            dest.writeParcelable(this.rain, flags);
            dest.writeParcelable(this.snow, flags);
            dest.writeParcelable(this.ice, flags);
            dest.writeFloat(this.hoursOfPrecipitation);
            dest.writeFloat(this.hoursOfRain);
            dest.writeFloat(this.hoursOfSnow);
            dest.writeFloat(this.hoursOfIce);
            dest.writeInt(this.cloudCover);
        }

        /**
         * Reads back in exactly the order of writeToParcel; Wind and WindGust use the WFWindBean
         * ClassLoader, and the four amount fields use the WFUnitValueBean one.
         */
        protected DayBean(Parcel in) {
            this.icon = in.readInt();
            this.iconPhrase = in.readString();
            this.shortPhrase = in.readString();
            this.longPhrase = in.readString();
            this.precipitationProbability = in.readInt();
            this.thunderstormProbability = in.readInt();
            this.rainProbability = in.readInt();
            this.snowProbability = in.readInt();
            this.iceProbability = in.readInt();
            this.Wind = in.readParcelable(WFWindBean.class.getClassLoader());
            this.WindGust = in.readParcelable(WFWindBean.class.getClassLoader());
            this.totalLiquid = in.readParcelable(WFUnitValueBean.class.getClassLoader());
            this.rain = in.readParcelable(WFUnitValueBean.class.getClassLoader());
            this.snow = in.readParcelable(WFUnitValueBean.class.getClassLoader());
            this.ice = in.readParcelable(WFUnitValueBean.class.getClassLoader());
            this.hoursOfPrecipitation = in.readFloat();
            this.hoursOfRain = in.readFloat();
            this.hoursOfSnow = in.readFloat();
            this.hoursOfIce = in.readFloat();
            this.cloudCover = in.readInt();
        }
    }

    /**
     * Holds the Heating and Cooling entries, each a unit and value pair, with no conversion done
     * here.
     */
    public static class DegreeDaySummaryBean implements Parcelable {
        @SerializedName("Heating")
        private WFUnitValueBean heating;
        @SerializedName("Cooling")
        private WFUnitValueBean cooling;

        public DegreeDaySummaryBean() {
        }

        public WFUnitValueBean getCooling() {
            return cooling;
        }

        public WFUnitValueBean getHeating() {
            return heating;
        }

        public static final Creator<DegreeDaySummaryBean> CREATOR = new Creator<DegreeDaySummaryBean>() {
            @Override
            public DegreeDaySummaryBean createFromParcel(Parcel source) {
                return new DegreeDaySummaryBean(source);
            }

            @Override
            public DegreeDaySummaryBean[] newArray(int size) {
                return new DegreeDaySummaryBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Heating goes first, then cooling; the Parcel constructor depends on this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.heating, flags);
            dest.writeParcelable(this.cooling, flags);
        }

        protected DegreeDaySummaryBean(Parcel in) {
            this.heating = in.readParcelable(WFUnitValueBean.class.getClassLoader());
            this.cooling = in.readParcelable(WFUnitValueBean.class.getClassLoader());
        }
    }

    /**
     * Shared by the temperature, realFeelTemperature and realFeelTemperatureShade fields;
     * getTempMax, getTempMin and the real-feel getters read its entries.
     */
    public static class TemperatureBean implements Parcelable {
        @SerializedName("Minimum")
        private WFUnitValueBean minimum;
        @SerializedName("Maximum")
        private WFUnitValueBean maximum;

        public TemperatureBean() {
        }

        public WFUnitValueBean getMaximum() {
            return maximum;
        }

        public WFUnitValueBean getMinimum() {
            return minimum;
        }

        public static final Creator<TemperatureBean> CREATOR = new Creator<TemperatureBean>() {
            @Override
            public TemperatureBean createFromParcel(Parcel source) {
                return new TemperatureBean(source);
            }

            @Override
            public TemperatureBean[] newArray(int size) {
                return new TemperatureBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Minimum goes before maximum; swapping only one side would exchange the low and the high
         * on a round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.minimum, flags);
            dest.writeParcelable(this.maximum, flags);
        }

        protected TemperatureBean(Parcel in) {
            this.minimum = in.readParcelable(WFUnitValueBean.class.getClassLoader());
            this.maximum = in.readParcelable(WFUnitValueBean.class.getClassLoader());
        }
    }

    /**
     * Shared by the Sun and Moon blocks; each has a rise and set time as a string and as an int
     * epoch, plus a phase and an age.
     */
    public static class RiseSetBean implements Parcelable {
        @SerializedName("Rise")
        private String rise;
        /**
         * getSunrise and getMoonrise widen this value to long.
         */
        @SerializedName("EpochRise")
        private int epochRise;
        @SerializedName("Set")
        private String set;
        @SerializedName("EpochSet")
        private int epochSet;
        @SerializedName("Phase")
        private String phase;
        @SerializedName("Age")
        private int age;

        /**
         * This class declares only this Parcel constructor; it reads the six fields in the order
         * writeToParcel writes them.
         */
        protected RiseSetBean(Parcel in) {
            this.rise = in.readString();
            this.epochRise = in.readInt();
            this.set = in.readString();
            this.epochSet = in.readInt();
            this.phase = in.readString();
            this.age = in.readInt();
        }

        public int getAge() {
            return age;
        }

        public int getEpochRise() {
            return epochRise;
        }

        public int getEpochSet() {
            return epochSet;
        }

        public String getPhase() {
            return phase;
        }

        public String getRise() {
            return rise;
        }

        public String getSet() {
            return set;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Strings and ints alternate in declaration order, and this must stay in step with the
         * Parcel constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.rise);
            dest.writeInt(this.epochRise);
            dest.writeString(this.set);
            dest.writeInt(this.epochSet);
            dest.writeString(this.phase);
            dest.writeInt(this.age);
        }

        public static final Creator<RiseSetBean> CREATOR = new Creator<RiseSetBean>() {
            @Override
            public RiseSetBean createFromParcel(Parcel source) {
                return new RiseSetBean(source);
            }

            @Override
            public RiseSetBean[] newArray(int size) {
                return new RiseSetBean[size];
            }
        };
    }

    /**
     * One air-quality or pollen reading; the outer bean tells entries apart only by name.
     */
    public static class AirAndPollenBean implements Parcelable {

        /**
         * Matched with equals against the AIR_AND_POLLEN_ constants by getAirBeanByKey, so the
         * match is case-sensitive.
         */
        @SerializedName("Name")
        private String name;
        @SerializedName("Value")
        private int value;
        @SerializedName("Category")
        private String category;
        @SerializedName("CategoryValue")
        private int categoryValue;
        @SerializedName("Type")
        private String type;

        public AirAndPollenBean() {
        }

        public String getCategory() {
            return category;
        }

        public int getCategoryValue() {
            return categoryValue;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public int getValue() {
            return value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by writeTypedList in the outer bean; the five fields go out in declaration order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeInt(this.value);
            dest.writeString(this.category);
            dest.writeInt(this.categoryValue);
            dest.writeString(this.type);
        }

        /**
         * Called through CREATOR from createTypedArrayList, and reads in the same order
         * writeToParcel writes.
         */
        protected AirAndPollenBean(Parcel in) {
            this.name = in.readString();
            this.value = in.readInt();
            this.category = in.readString();
            this.categoryValue = in.readInt();
            this.type = in.readString();
        }

        public static final Creator<AirAndPollenBean> CREATOR = new Creator<AirAndPollenBean>() {
            @Override
            public AirAndPollenBean createFromParcel(Parcel source) {
                return new AirAndPollenBean(source);
            }

            @Override
            public AirAndPollenBean[] newArray(int size) {
                return new AirAndPollenBean[size];
            }
        };
    }
}

/*
 * Wraps a parsed daily forecast response and its location so they can be read through the
 * WFWeatherDailyModel interface. getWeathers turns each WFDailyForecastBean into a
 * WeatherDailyInfoV3Proxy. That proxy reads its values from the bean on demand, scaling epoch
 * seconds to milliseconds, scaling whole-number percentages to fractions, and routing icon codes
 * through IconStyleManager. Both the outer model and each day proxy are Parcelable: each writes
 * the base-class state first and then its wrapped beans, and each Parcel constructor reads them
 * back in that same order. When a day proxy's wrapped bean is null, every getter returns zero, an
 * empty string or the base-class value instead of throwing.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.proxy;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jalreren.tool.apps.weather.fetures.utils.IconStyleManager;
import com.jalreren.tool.apps.weather.fetures.utils.TextFormatter;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherDailyModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.WFDirectionBean;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.WFUnitBeans;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.WFUnitValueBean;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.WFWindBean;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.forecast.WFDailyCastModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.forecast.WFDailyForecastBean;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFLocationModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFTimeZoneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter from the version-three forecast and location beans to WFWeatherDailyModel; it keeps
 * references rather than copies, so the getters read the wrapped beans at call time.
 */
public class WeatherDailyModelV3Proxy extends WFWeatherDailyModel{
    /**
     * Either field may be null, so the getters check them before use.
     */
    private final WFDailyCastModel dailyCastModel;
    private final WFLocationModel locationModel;

    /**
     * Static factory that only calls the public constructor; it returns a new instance on every
     * call and caches nothing.
     */
    public static WeatherDailyModelV3Proxy getIntance(WFDailyCastModel dailyCastModel, WFLocationModel locationModel){
        return new WeatherDailyModelV3Proxy(dailyCastModel,locationModel);
    }

    public WeatherDailyModelV3Proxy(WFDailyCastModel dailyCastModel, WFLocationModel locationModel) {
        this.dailyCastModel = dailyCastModel;
        this.locationModel = locationModel;
    }
    @Override
    public int getVersion() {
        return 3;
    }

    /**
     * Uses the forecast headline text when both the model and its headline exist, and otherwise
     * defers to the base class. A headline that exists but has null text is returned as null, not
     * replaced by the base value.
     */
    @Override
    public String getHeadline() {

        if (dailyCastModel!=null){
            WFDailyCastModel.Headline headline=dailyCastModel.getHeadline();
            if (headline!=null){
                return headline.getText();
            }

        }
        return super.getHeadline();
    }

    /**
     * Builds a fresh list on each call, with one day proxy per forecast bean in response order. It
     * returns null, not an empty list, when the model or its daily list is missing, so callers
     * must check for null; an empty daily list gives an empty list.
     */
    @Override
    public List<WeatherDailyInfo> getWeathers() {
        if (dailyCastModel==null)return null;
        List<WFDailyForecastBean> dailies = dailyCastModel.getDailyForecasts();
        if (dailies==null)return null;
        // The time zone stays null unless both the location and its time zone bean are present; a
        // single WFTimeZoneModel built from the zone name is shared by every day proxy in this
        // list.
        WFTimeZoneModel timeZoneModel = null;
        if (locationModel!=null){
            WFTimeZoneBean timeZoneBean = locationModel.getTimeZone();
            if (timeZoneBean!=null)timeZoneModel = new WFTimeZoneModel(timeZoneBean.getName());
        }
        List<WeatherDailyInfo> infos = new ArrayList<>();
        for (WFDailyForecastBean forecastBean:dailies){
            // Each proxy holds the bean itself rather than a copy, so later changes to that bean
            // show up in its getters.
            WeatherDailyInfoV3Proxy proxy = new WeatherDailyInfoV3Proxy(forecastBean,timeZoneModel);
            infos.add(proxy);
        }
        return infos;
    }

    /**
     * Writes the base-class state first, then the forecast, then the location. The Parcel
     * constructor below must read them in exactly this order, or the fields will be filled from
     * the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.dailyCastModel, flags);
        dest.writeParcelable(this.locationModel, flags);
    }

    /**
     * Restores the fields in the order writeToParcel wrote them; each bean class's own class
     * loader is passed so readParcelable can find its CREATOR.
     */
    protected WeatherDailyModelV3Proxy(Parcel in) {
        super(in);
        this.dailyCastModel = in.readParcelable(WFDailyCastModel.class.getClassLoader());
        this.locationModel = in.readParcelable(WFLocationModel.class.getClassLoader());
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel;
     * createFromParcel goes through the protected Parcel constructor above.
     */
    public static final Creator<WeatherDailyModelV3Proxy> CREATOR = new Creator<WeatherDailyModelV3Proxy>() {
        @Override
        public WeatherDailyModelV3Proxy createFromParcel(Parcel source) {
            return new WeatherDailyModelV3Proxy(source);
        }

        @Override
        public WeatherDailyModelV3Proxy[] newArray(int size) {
            return new WeatherDailyModelV3Proxy[size];
        }
    };

    /**
     * One forecast day seen through WFWeatherDailyModel.WeatherDailyInfo. Day getters read
     * getDay() and night getters read getNight() of the same bean; where the bean has no separate
     * night value, the night getter returns the day value.
     */
    public static class WeatherDailyInfoV3Proxy extends WFWeatherDailyModel.WeatherDailyInfo{
        /**
         * May be null, so each getter checks it first. timeZoneModel may also be null and is only
         * stored and parceled here.
         */
        private final WFDailyForecastBean dailyForecastBean;
        private final WFTimeZoneModel timeZoneModel;

        public WeatherDailyInfoV3Proxy(WFDailyForecastBean dailyForecastBean, WFTimeZoneModel timeZoneModel) {
            this.dailyForecastBean = dailyForecastBean;
            this.timeZoneModel = timeZoneModel;
        }

        @Override
        public int getVersion() {
            return 3;
        }

        /**
         * For example, an epoch value of 86400 becomes 86400000; the long literal keeps the
         * multiplication in long arithmetic, and a null bean gives 0.
         */
        @Override
        public long getDt() {
            // epoch seconds to milliseconds
            if (dailyForecastBean!=null) return dailyForecastBean.getEpochDate()*1000L;
            return 0;
        }

        /**
         * Only the forecast bean is checked for null, so getDay() and getIce() must be non-null
         * here. The value is parsed with Float.parseFloat, which throws NumberFormatException for
         * non-numeric text and NullPointerException for null; the rain and snow amount getters
         * below behave the same way.
         */
        @Override
        public float getIceDay() {
            if (dailyForecastBean!=null) return Float.parseFloat(dailyForecastBean.getDay().getIce().getValue());
            return super.getIceDay();
        }

        @Override
        public float getIceNight() {
            if (dailyForecastBean!=null) return Float.parseFloat(dailyForecastBean.getNight().getIce().getValue());
            return super.getIceNight();
        }

        /**
         * Probabilities arrive as whole percentages and are scaled to fractions, so 40 becomes
         * 0.4f; dividing by 100.0f keeps the decimals. The other probability getters below use the
         * same scaling, and a null bean gives 0 rather than the base value.
         */
        @Override
        public float getIcePrecip() {
            if (dailyForecastBean!=null) return dailyForecastBean.getDay().getIceProbability()/100.0f;
            return 0;
        }

        @Override
        public float getIcePrecipNight() {
            if (dailyForecastBean!=null) return dailyForecastBean.getNight().getIceProbability()/100.0f;
            return 0;
        }

        /**
         * Reads the dedicated UV index bean, unlike getUv, which searches the air and pollen list;
         * a missing bean gives 0.
         */
        @Override
        public float getMaxUvIndex() {
            if (dailyForecastBean!=null) {
                WFDailyForecastBean.AirAndPollenBean airAndPollenBean = dailyForecastBean.getUvIndex();
                if (airAndPollenBean!=null) return airAndPollenBean.getValue();
            }
            return 0;
        }

        /**
         * Moon and sun times are scaled from seconds to milliseconds like getDt. With a null bean,
         * moonrise and moonset fall back to the base class, while sunrise and sunset give 0.
         */
        @Override
        public long getMoonrise() {
            if (dailyForecastBean!=null) return dailyForecastBean.getMoonrise()*1000L;
            return super.getMoonrise();
        }

        @Override
        public long getMoonset() {
            if (dailyForecastBean!=null) return dailyForecastBean.getMoonset()*1000L;
            return super.getMoonset();
        }

        /**
         * Overall precipitation chance for the daytime part, scaled the same way as the ice
         * probability; getPrecipNight reads the night part.
         */
        @Override
        public float getPrecip() {
            if (dailyForecastBean!=null) return dailyForecastBean.getDay().getPrecipitationProbability()/100.0f;
            return 0;
        }

        @Override
        public float getPrecipNight() {
            if (dailyForecastBean!=null) return dailyForecastBean.getNight().getPrecipitationProbability()/100.0f;
            return 0;
        }

        /**
         * Same parsing rules as getIceDay: getDay() and getRain() must be non-null and the value
         * must be numeric text.
         */
        @Override
        public float getRainDay() {
            if (dailyForecastBean!=null) return Float.parseFloat(dailyForecastBean.getDay().getRain().getValue());
            return super.getRainDay();
        }

        @Override
        public float getRainNight() {
            if (dailyForecastBean!=null) return Float.parseFloat(dailyForecastBean.getNight().getRain().getValue());
            return super.getRainNight();
        }

        @Override
        public float getRainPrecip() {
            if (dailyForecastBean!=null) return dailyForecastBean.getDay().getRainProbability()/100.0f;
            return 0;
        }

        @Override
        public float getRainPrecipNight() {
            if (dailyForecastBean!=null) return dailyForecastBean.getNight().getRainProbability()/100.0f;
            return 0;
        }

        @Override
        public float getRealFeelTempMax() {
            if (dailyForecastBean!=null) return dailyForecastBean.getRealFeelTempMax();
            return 0;
        }

        /**
         * The bean holds one real-feel maximum for the whole day, so the night value is the same
         * number; the minimum night getter below works the same way.
         */
        @Override
        public float getRealFeelTempMaxNight() {

            return getRealFeelTempMax();
        }

        @Override
        public float getRealFeelTempMin() {
            if (dailyForecastBean!=null) return dailyForecastBean.getRealFeelTempMin();
            return 0;
        }

        @Override
        public float getRealFeelTempMinNight() {

            return getRealFeelTempMin();
        }

        @Override
        public float getSnowDay() {
            if (dailyForecastBean!=null) return Float.parseFloat(dailyForecastBean.getDay().getSnow().getValue());
            return super.getSnowDay();
        }

        @Override
        public float getSnowNight() {
            if (dailyForecastBean!=null) return Float.parseFloat(dailyForecastBean.getNight().getSnow().getValue());
            return super.getSnowNight();
        }

        @Override
        public float getSnowPrecip() {
            if (dailyForecastBean!=null) return dailyForecastBean.getDay().getSnowProbability()/100.0f;
            return 0;
        }

        @Override
        public float getSnowPrecipNight() {
            if (dailyForecastBean!=null) return dailyForecastBean.getNight().getSnowProbability()/100.0f;
            return 0;
        }

        @Override
        public long getSunrise() {
            if (dailyForecastBean!=null) return dailyForecastBean.getSunrise()*1000L;
            return 0;
        }

        @Override
        public long getSunset() {
            if (dailyForecastBean!=null) return dailyForecastBean.getSunset()*1000L;
            return 0;
        }

        /**
         * The day temperature is the daily maximum, so a null bean gives 0 through getTempMax.
         */
        @Override
        public float getTempDay() {
            return getTempMax();
        }

        @Override
        public float getTempMax() {
            if (dailyForecastBean!=null) return dailyForecastBean.getTempMax();
            return 0;
        }

        @Override
        public float getTempMin() {
            if (dailyForecastBean!=null) return dailyForecastBean.getTempMin();
            return 0;
        }

        @Override
        public float getThunderstormPrecip() {
            if (dailyForecastBean!=null) return dailyForecastBean.getDay().getThunderstormProbability()/100.0f;
            return 0;
        }

        @Override
        public float getThunderstormPrecipNight() {
            if (dailyForecastBean!=null) return dailyForecastBean.getNight().getThunderstormProbability()/100.0f;
            return 0;
        }

        /**
         * Returns the value of the first air and pollen entry whose name is exactly "UVIndex".
         * TextUtils.equals is null-safe, so entries without a name are skipped. A null bean, a
         * null or empty list, or no matching entry all fall back to the base class.
         */
        @Override
        public float getUv() {
            if (dailyForecastBean!=null){
                List<WFDailyForecastBean.AirAndPollenBean> airAndPollenBeans = dailyForecastBean.getAirAndPollen();
                if (airAndPollenBeans==null||airAndPollenBeans.isEmpty())return super.getUv();
                for (int i = 0; i < airAndPollenBeans.size(); i++) {
                    if (TextUtils.equals(airAndPollenBeans.get(i).getName(),"UVIndex")){
                        return airAndPollenBeans.get(i).getValue();
                    }
                }
            }
            return super.getUv();
        }

        /**
         * Short phrase for the daytime part, passed through TextFormatter.formatText; it returns
         * an empty string when the bean or its day part is missing. getWeatherDescNight does the
         * same with the night part.
         */
        @Override
        public String getWeatherDesc() {
            if (dailyForecastBean!=null&&dailyForecastBean.getDay()!=null){
                return TextFormatter.formatText(dailyForecastBean.getDay().getShortPhrase());
            }
            return "";
        }

        @Override
        public String getWeatherDescNight() {
            if (dailyForecastBean!=null&&dailyForecastBean.getNight()!=null){
                return TextFormatter.formatText(dailyForecastBean.getNight().getShortPhrase());
            }
            return "";
        }

        /**
         * Maps the day icon code to a weather id through IconStyleManager, passing true for
         * daytime; getWeatherNightID passes the night icon with false. Both return 0 when the bean
         * or the relevant part is missing.
         */
        @Override
        public int getWeatherID() {
            if (dailyForecastBean!=null){
                WFDailyForecastBean.DayBean dayBean = dailyForecastBean.getDay();
                if (dayBean!=null){
                    return IconStyleManager.getInstance().getWeatherId(dayBean.getIcon(),true);
                }
            }
            return 0;
        }

        /**
         * Returns the same string as getWeatherNewIcon, including an empty string for a null bean.
         */
        @Override
        public String getWeatherIcon() {
            return getWeatherNewIcon();
        }

        @Override
        public String getWeatherIconNight() {
            // Unlike getWeatherNightID, this checks only the forecast bean, so getNight() must be
            // non-null here. The day icon variants below also check only the bean before reading
            // getDay().
            if (dailyForecastBean!=null) return IconStyleManager.getInstance().getIcon(this.dailyForecastBean.getNight().getIcon(),false);
            return "";
        }

        @Override
        public String getWeatherNewIcon() {
            if (dailyForecastBean!=null) return IconStyleManager.getInstance().getIcon(this.dailyForecastBean.getDay().getIcon(),true);
            return "";
        }

        @Override
        public String getWeatherNewIconWidget() {
            if (dailyForecastBean!=null) return IconStyleManager.getInstance().getWidgetIcon(this.dailyForecastBean.getDay().getIcon(),true);
            return "";
        }

        @Override
        public String getWeatherNewIconWidgetCenter() {
            if (dailyForecastBean!=null) return IconStyleManager.getInstance().getWidgetCenterIcon(this.dailyForecastBean.getDay().getIcon(),true);
            return "";
        }

        @Override
        public int getWeatherNightID() {
            if (dailyForecastBean!=null){
                WFDailyForecastBean.DayBean dayBean = dailyForecastBean.getNight();
                if (dayBean!=null){
                    return IconStyleManager.getInstance().getWeatherId(dayBean.getIcon(),false);
                }
            }
            return 0;
        }

        /**
         * Walks from the day part to its wind and then its direction, returning an empty string if
         * any link is null. The localized name is preferred; TextUtils.isEmpty treats null and ""
         * alike, so either falls through to the English name, which may itself be null.
         * getWindDegreesNight repeats this for the night part.
         */
        @Override
        public String getWindDegrees() {
            if (dailyForecastBean!=null){
                WFDailyForecastBean.DayBean dayBean = dailyForecastBean.getDay();
                if (dayBean!=null){
                    WFWindBean windBean = dayBean.getWind();
                    if (windBean!=null){
                        WFDirectionBean directionBean = windBean.getDirection();
                        if (directionBean!=null){
                            if (!TextUtils.isEmpty(directionBean.getLocalized())){
                                return directionBean.getLocalized();
                            }
                            return directionBean.getEnglish();
                        }
                    }
                }
            }
            return "";
        }

        @Override
        public String getWindDegreesNight() {
            if (dailyForecastBean!=null){
                WFDailyForecastBean.DayBean dayBean = dailyForecastBean.getNight();
                if (dayBean!=null){
                    WFWindBean windBean = dayBean.getWind();
                    if (windBean!=null){
                        WFDirectionBean directionBean = windBean.getDirection();
                        if (directionBean!=null){
                            if (!TextUtils.isEmpty(directionBean.getLocalized())){
                                return directionBean.getLocalized();
                            }
                            return directionBean.getEnglish();
                        }
                    }
                }
            }
            return "";
        }

        /**
         * Takes the metric speed of the day's gust, passes it through Float.valueOf, and returns
         * TextFormatter.convertSpeed of that number; any missing link gives 0f. The night gust
         * getter and the two sustained-wind getters follow the same chain, and the sustained ones
         * use getWind() instead of getWindGust().
         */
        @Override
        public float getWindGust() {
            if (dailyForecastBean!=null){
                WFDailyForecastBean.DayBean dayBean = dailyForecastBean.getDay();
                if (dayBean!=null){
                    WFWindBean windBean = dayBean.getWindGust();
                    if (windBean!=null){
                        WFUnitBeans unitBeans = windBean.getSpeed();
                        if (unitBeans!=null){
                            WFUnitValueBean valueBean = unitBeans.getMetric();
                            if (valueBean!=null){
                                return TextFormatter.convertSpeed(Float.valueOf(valueBean.getValue()));
                            }
                        }
                    }
                }
            }
            return 0f;
        }

        @Override
        public float getWindGustNight() {
            if (dailyForecastBean!=null){
                WFDailyForecastBean.DayBean dayBean = dailyForecastBean.getNight();
                if (dayBean!=null){
                    WFWindBean windBean = dayBean.getWindGust();
                    if (windBean!=null){
                        WFUnitBeans unitBeans = windBean.getSpeed();
                        if (unitBeans!=null){
                            WFUnitValueBean valueBean = unitBeans.getMetric();
                            if (valueBean!=null){
                                return TextFormatter.convertSpeed(Float.valueOf(valueBean.getValue()));
                            }
                        }
                    }
                }
            }
            return 0f;
        }

        @Override
        public float getWindSpeed() {
            if (dailyForecastBean!=null){
                WFDailyForecastBean.DayBean dayBean = dailyForecastBean.getDay();
                if (dayBean!=null){
                    WFWindBean windBean = dayBean.getWind();
                    if (windBean!=null){
                        WFUnitBeans unitBeans = windBean.getSpeed();
                        if (unitBeans!=null){
                            WFUnitValueBean valueBean = unitBeans.getMetric();
                            if (valueBean!=null){
                                return TextFormatter.convertSpeed(Float.valueOf(valueBean.getValue()));
                            }
                        }
                    }
                }
            }
            return 0f;
        }

        @Override
        public float getWindSpeedNight() {
            if (dailyForecastBean!=null){
                WFDailyForecastBean.DayBean dayBean = dailyForecastBean.getNight();
                if (dayBean!=null){
                    WFWindBean windBean = dayBean.getWind();
                    if (windBean!=null){
                        WFUnitBeans unitBeans = windBean.getSpeed();
                        if (unitBeans!=null){
                            WFUnitValueBean valueBean = unitBeans.getMetric();
                            if (valueBean!=null){
                                return TextFormatter.convertSpeed(Float.valueOf(valueBean.getValue()));
                            }
                        }
                    }
                }
            }
            return 0f;
        }

        /**
         * Writes the base-class state, then the forecast bean, then the time zone; the Parcel
         * constructor must keep this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(this.dailyForecastBean, flags);
            dest.writeParcelable(this.timeZoneModel, flags);
        }

        /**
         * Reads the fields back in the order writeToParcel wrote them, using each class's own
         * loader to locate its CREATOR.
         */
        protected WeatherDailyInfoV3Proxy(Parcel in) {
            super(in);
            this.dailyForecastBean = in.readParcelable(WFDailyForecastBean.class.getClassLoader());
            this.timeZoneModel = in.readParcelable(WFTimeZoneModel.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android's Parcelable contract requires this public static field for rebuilding day
         * proxies; it delegates to the protected Parcel constructor.
         */
        public static final Creator<WeatherDailyInfoV3Proxy> CREATOR = new Creator<WeatherDailyInfoV3Proxy>() {
            @Override
            public WeatherDailyInfoV3Proxy createFromParcel(Parcel source) {
                return new WeatherDailyInfoV3Proxy(source);
            }

            @Override
            public WeatherDailyInfoV3Proxy[] newArray(int size) {
                return new WeatherDailyInfoV3Proxy[size];
            }
        };
    }
}

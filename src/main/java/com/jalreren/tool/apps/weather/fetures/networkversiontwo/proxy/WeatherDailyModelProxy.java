/*
 * Adapts a parsed weather data set into the daily forecast model that the rest of the app reads.
 * The outer class keeps the data set's list of days, its list of moon phases, the current moonrise
 * and moonset strings and the location's time zone model. getWeathers then wraps each day in a
 * WeatherDailyInfoProxy, pairing it with the moon phase at the same index. Each wrapper answers
 * the base class getters by reading the day or night half of its day record, parsing text
 * timestamps in the shared time zone, and returning 0 or an empty string when data is absent. Both
 * classes are Parcelable, so their write and read orders must stay in step.
 */
package com.jalreren.tool.apps.weather.fetures.networkversiontwo.proxy;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jalreren.tool.apps.weather.fetures.common.utils.MoonPhaseUtils;
import com.jalreren.tool.apps.weather.fetures.utils.TextFormatter;
import com.jalreren.tool.apps.weather.fetures.utils.IconStyleManager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherDailyModel;
import com.jalreren.tool.apps.weather.fetures.networkversiontwo.model.WFDailyWeatherModel;
import com.jalreren.tool.apps.weather.fetures.networkversiontwo.model.WFLocalModel;
import com.jalreren.tool.apps.weather.fetures.networkversiontwo.model.WFMoonPhaseBean;
import com.jalreren.tool.apps.weather.fetures.networkversiontwo.model.WeatherDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class WeatherDailyModelProxy extends WFWeatherDailyModel {


        /**
         * Rebuilds an instance from a Parcel: the superclass reads its own fields first, then the
         * two lists and two strings are read in exactly the order writeToParcel wrote them.
         */
        protected WeatherDailyModelProxy(Parcel in) {
            super(in);
            this.dailyWeatherList = in.createTypedArrayList(WFDailyWeatherModel.CREATOR);
            this.moonList = in.createTypedArrayList(WFMoonPhaseBean.CREATOR);
            this.moonrise = in.readString();
            this.moonset = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Superclass fields must go first, because the Parcel constructor calls super(in)
            // before reading the fields added here.
            super.writeToParcel(dest, flags);
            dest.writeTypedList(this.dailyWeatherList);
            dest.writeTypedList(this.moonList);
            dest.writeString(this.moonrise);
            dest.writeString(this.moonset);
        }

        /**
         * Lets Android recreate this model from a Parcel, for example when it is passed in an
         * Intent or Bundle.
         */
        public static final Parcelable.Creator<WeatherDailyModelProxy> CREATOR = new Parcelable.Creator<WeatherDailyModelProxy>() {
            @Override
            public WeatherDailyModelProxy createFromParcel(Parcel source) {
                return new WeatherDailyModelProxy(source);
            }

            @Override
            public WeatherDailyModelProxy[] newArray(int size) {
                return new WeatherDailyModelProxy[size];
            }
        };

        @Override
        public int getVersion() {
            // Fixed at 2, the same value the per-day wrapper reports.
            return 2;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Answers every per-day getter of the base info type from one day record, one moon phase
         * entry and the shared time zone model. Each getter reads either the daylight half or the
         * night half of the day record, and falls back to 0 or an empty string when that half is
         * missing.
         */
        public static class WeatherDailyInfoProxy extends WFWeatherDailyModel.WeatherDailyInfo {

            /**
             * Source of nearly every getter; when it is null, numeric getters return 0 and text
             * getters return an empty string.
             */
            private WFDailyWeatherModel dailyWeatherModel;
            /**
             * May be null when the moon list held no entry for this day's index.
             */
            private WFMoonPhaseBean moonPhaseBean;
            /**
             * Raw moonrise and moonset text; stays null unless the five-argument constructor is
             * used, which getWeathers does only for the first day.
             */
            private String moonrise;
            private String moonset;


            /**
             * Used for every day after the first, so moonrise and moonset stay null and their
             * getters return 0.
             */
            public WeatherDailyInfoProxy(WFDailyWeatherModel dailyWeatherModel, WFMoonPhaseBean moonPhaseBean, WFTimeZoneModel timeZoneModel) {
                this.dailyWeatherModel = dailyWeatherModel;
                this.moonPhaseBean = moonPhaseBean;
                this.timeZoneModel = timeZoneModel;
            }

            public WeatherDailyInfoProxy(WFDailyWeatherModel dailyWeatherModel, WFMoonPhaseBean moonPhaseBean, WFTimeZoneModel timeZoneModel, String moonrise, String moonset) {
                this.dailyWeatherModel = dailyWeatherModel;
                this.moonPhaseBean = moonPhaseBean;
                this.timeZoneModel = timeZoneModel;
                this.moonrise = moonrise;
                this.moonset = moonset;
            }

            @Override
            public long getMoonrise() {
                // The time zone stays null when no time zone model is attached; it is passed to
                // parseTime either way.
                TimeZone timeZone = null;
                if (timeZoneModel != null) {
                    timeZone = timeZoneModel.getTimeZone();
                }
                // A null or empty moonrise returns 0 without parsing. The pattern uses a 12-hour
                // clock with seconds and an AM/PM marker.
                if (!TextUtils.isEmpty(moonrise)) {
                    return TextFormatter.parseTime("MM/dd/yyyy hh:mm:ss a", moonrise, timeZone);
                }
                return 0;
            }

            @Override
            public long getMoonset() {
                TimeZone timeZone = null;
                if (timeZoneModel != null) {
                    timeZone = timeZoneModel.getTimeZone();
                }
                // Same rule as getMoonrise: no text gives 0, otherwise the 12-hour pattern with
                // seconds is parsed in the location's zone.
                if (!TextUtils.isEmpty(moonset)) {
                    return TextFormatter.parseTime("MM/dd/yyyy hh:mm:ss a", moonset, timeZone);
                }
                return 0;
            }

            @Override
            public long getDt() {
                TimeZone timeZone = null;
                if (timeZoneModel != null) {
                    timeZone = timeZoneModel.getTimeZone();
                }
                if (dailyWeatherModel != null) {
                    // The day record's time is parsed with a date-only pattern, so the result
                    // marks the start of that calendar day in the given zone.
                    return TextFormatter.parseTime("MM/dd/yyyy", dailyWeatherModel.getTime(), timeZone);
                }
                return 0;
            }

            @Override
            public float getUv() {
                // Reads the daylight maximum UV, the same value getMaxUvIndex returns.
                if (dailyWeatherModel != null) {
                    if (dailyWeatherModel.getDayLightWeather() != null) {
                        return dailyWeatherModel.getDayLightWeather().getMaxUv();
                    }
                }
                return 0;
            }

            @Override
            public float getTempDay() {
                if (dailyWeatherModel != null) {
                    if (dailyWeatherModel.getDayLightWeather() != null) {
                        // The daytime temperature is taken as the daylight half's maximum, the
                        // same value that feeds one side of getTempMax.
                        return dailyWeatherModel.getDayLightWeather().getMaxTemp();
                    }
                }
                return 0;
            }

            @Override
            public float getTempMax() {
                // Each half is read on its own; a missing half leaves its value at 0 before the
                // comparison.
                float maxTemp1 = 0;
                if (dailyWeatherModel != null) {
                    if (dailyWeatherModel.getDayLightWeather() != null) {
                        maxTemp1 =  dailyWeatherModel.getDayLightWeather().getMaxTemp();
                    }
                }

                float maxTemp2 = 0;
                if (dailyWeatherModel != null) {
                    if (dailyWeatherModel.getNightWeather() != null) {
                        maxTemp2 =  dailyWeatherModel.getNightWeather().getMaxTemp();
                    }
                }
                // Takes the larger of the two maxima; for example, a daylight max of 24 and a
                // night max of 18 return 24.
                return Math.max(maxTemp1, maxTemp2);
            }

            @Override
            public float getTempMin() {
                // Mirrors getTempMax. Each missing half contributes 0 to the comparison.
                float minTemp1 = 0;
                if (dailyWeatherModel != null) {
                    if (dailyWeatherModel.getDayLightWeather() != null) {
                        minTemp1 =  dailyWeatherModel.getDayLightWeather().getMinTemp();
                    }
                }

                float minTemp2 = 0;
                if (dailyWeatherModel != null) {
                    if (dailyWeatherModel.getNightWeather() != null) {
                        minTemp2 =  dailyWeatherModel.getNightWeather().getMinTemp();
                    }
                }
                // Takes the smaller of the two minima; for example, a daylight min of 12 and a
                // night min of 9 return 9.
                return Math.min(minTemp1, minTemp2);
            }

            @Override
            public float getWindGust() {
                if (dailyWeatherModel != null) {
                    if (dailyWeatherModel.getDayLightWeather() != null) {
                        // The gust comes as text and parseWindValue turns it into a number; only
                        // the daylight half is read, and getWindGustNight reads the night half.
                        return TextFormatter.parseWindValue(dailyWeatherModel.getDayLightWeather().getWindGust());
                    }
                }
                return 0;
            }

            @Override
            public String getWindDegrees() {
                if (dailyWeatherModel != null) {
                    // The daylight half supplies the direction; getWindDegreesNight repeats this
                    // logic for the night half.
                    WFDailyWeatherModel.DayTimeWeatherBean temp = dailyWeatherModel.getDayLightWeather();
                    if (temp != null) {
                        try {
                            // A numeric angle becomes a compass name. A null direction also throws
                            // from Float.parseFloat, a NullPointerException, and so also lands in
                            // the catch below.
                            return MoonPhaseUtils.degreesToDirection(Float.parseFloat(temp.getWindDirection()));
                        } catch (Exception ex) {
                            // not a numeric angle, format the raw direction text instead
                            return TextFormatter.formatWindDirection(temp.getWindDirection());
                        }
                    }

                }
                return "";
            }

            @Override
            public float getWindSpeed() {
                if (dailyWeatherModel != null) {
                    if (dailyWeatherModel.getDayLightWeather() != null) {
                        // Daylight wind speed text is turned into a number by parseWindValue.
                        return TextFormatter.parseWindValue(dailyWeatherModel.getDayLightWeather().getWindSpeed());
                    }
                }
                return 0;
            }

            @Override
            public float getRealFeelTempMax() {
                if (dailyWeatherModel != null) {
                    if (dailyWeatherModel.getDayLightWeather() != null) {
                        // The daylight half's maximum feels-like temperature; the night variants
                        // below read the night half.
                        return dailyWeatherModel.getDayLightWeather().getMaxFeelTemp();
                    }
                }
                return 0;
            }

            @Override
            public float getRealFeelTempMin() {
                if (dailyWeatherModel != null) {
                    if (dailyWeatherModel.getDayLightWeather() != null) {
                        // The daylight half's minimum feels-like temperature.
                        return dailyWeatherModel.getDayLightWeather().getMinFeelTemp();
                    }
                }
                return 0;
            }

            @Override
            public float getRealFeelTempMaxNight() {
                if (dailyWeatherModel != null) {
                    if (dailyWeatherModel.getNightWeather() != null) {
                        // Night feels-like maximum, kept apart from the daylight value instead of
                        // being combined the way getTempMax combines them.
                        return dailyWeatherModel.getNightWeather().getMaxFeelTemp();
                    }
                }
                return 0;
            }

            @Override
            public float getRealFeelTempMinNight() {
                if (dailyWeatherModel != null) {
                    if (dailyWeatherModel.getNightWeather() != null) {
                        // Night feels-like minimum.
                        return dailyWeatherModel.getNightWeather().getMinFeelTemp();
                    }
                }
                return 0;
            }

            @Override
            public float getMaxUvIndex() {
                if (dailyWeatherModel != null) {
                    if (dailyWeatherModel.getDayLightWeather() != null) {
                        // Same source as getUv, so the two always agree.
                        return dailyWeatherModel.getDayLightWeather().getMaxUv();
                    }
                }
                return 0;
            }

            @Override
            public float getPrecipNight() {
                if (dailyWeatherModel != null) {
                    // The night half's precipitation amount; getPrecip reads the daylight half.
                    WFDailyWeatherModel.DayTimeWeatherBean temp = dailyWeatherModel.getNightWeather();
                    if (temp != null) {
                        // Returned as is, with no conversion.
                        return temp.getPrecipAmount();
                    }
                }
                return 0;
            }

            @Override
            public float getPrecip() {
                if (dailyWeatherModel != null) {
                    WFDailyWeatherModel.DayTimeWeatherBean temp = dailyWeatherModel.getDayLightWeather();
                    if (temp != null) {
                        // Daylight precipitation amount, returned as is.
                        return temp.getPrecipAmount();
                    }
                }
                return 0;
            }

            @Override
            public long getSunrise() {
                TimeZone timeZone = null;
                if (timeZoneModel != null) {
                    timeZone = timeZoneModel.getTimeZone();
                }
                if (dailyWeatherModel != null) {
                    // Sunrise text uses a 12-hour pattern without seconds, unlike the moonrise
                    // pattern; empty or null text returns 0.
                    if (!TextUtils.isEmpty(dailyWeatherModel.getSunrise())) {
                        return TextFormatter.parseTime("MM/dd/yyyy hh:mm a", dailyWeatherModel.getSunrise(), timeZone);
                    }
                }
                return 0;
            }

            @Override
            public long getSunset() {
                TimeZone timeZone = null;
                if (timeZoneModel != null) {
                    timeZone = timeZoneModel.getTimeZone();
                }
                if (dailyWeatherModel != null) {
                    if (!TextUtils.isEmpty(dailyWeatherModel.getSunset())) {
                        // Sunset uses the same minute-level 12-hour pattern as sunrise, with the
                        // same 0 result for missing text.
                        return TextFormatter.parseTime("MM/dd/yyyy hh:mm a", dailyWeatherModel.getSunset(), timeZone);
                    }
                }
                return 0;
            }

            @Override
            public String getMoonPhaseDesc() {
                if (moonPhaseBean != null) {
                    // Returns the moon phase's text as stored; the empty-string fallback covers
                    // days beyond the end of the moon list.
                    return moonPhaseBean.getText();
                }
                return "";
            }

            @Override
            public String getWeatherIcon() {
                // Delegates, so the plain and new daytime icon getters always return the same
                // value.
                return getWeatherNewIcon();
            }

            @Override
            public String getWeatherIconNight() {
                if (dailyWeatherModel != null && dailyWeatherModel.getNightWeather() != null) {
                    // The false flag asks IconStyleManager for the night variant of the icon code;
                    // the daytime getters pass true.
                    return IconStyleManager.getInstance().getIcon(dailyWeatherModel.getNightWeather().getWeatherIcon(), false);
                }
                return "";
            }

            @Override
            public String getWeatherDesc() {
                if (dailyWeatherModel != null) {
                    if (dailyWeatherModel.getDayLightWeather() != null) {
                        // The daylight half's long description goes through
                        // TextFormatter.formatDesc before it is returned.
                        return TextFormatter.formatDesc(dailyWeatherModel.getDayLightWeather().getDescLong());
                    }
                }
                return "";
            }

            @Override
            public String getWeatherNewIcon() {
                if (dailyWeatherModel != null && dailyWeatherModel.getDayLightWeather() != null) {
                    // The daylight icon code is resolved by IconStyleManager's current instance
                    // with the day flag set.
                    return IconStyleManager.getInstance().getIcon(dailyWeatherModel.getDayLightWeather().getWeatherIcon(), true);
                }
                return "";
            }

            @Override
            public int getWeatherID() {
                if (dailyWeatherModel != null) {
                    WFDailyWeatherModel.DayTimeWeatherBean temp = dailyWeatherModel.getDayLightWeather();
                    if (temp != null) {
                        // The numeric weather id comes from the same icon code, looked up with the
                        // day flag.
                        return IconStyleManager.getInstance().getWeatherId(temp.getWeatherIcon(), true);
                    }
                }
                return 0;
            }

            @Override
            public String getWeatherNewIconWidget() {
                if (dailyWeatherModel != null && dailyWeatherModel.getDayLightWeather() != null) {
                    // Widget icon lookup, using the daylight code and the day flag.
                    return IconStyleManager.getInstance().getWidgetIcon(dailyWeatherModel.getDayLightWeather().getWeatherIcon(), true);
                }
                return "";
            }

            @Override
            public String getWeatherNewIconWidgetCenter() {
                if (dailyWeatherModel != null && dailyWeatherModel.getDayLightWeather() != null) {
                    // Centered widget icon lookup, using the daylight code and the day flag.
                    return IconStyleManager.getInstance().getWidgetCenterIcon(dailyWeatherModel.getDayLightWeather().getWeatherIcon(), true);
                }
                return "";
            }

            @Override
            public String getWeatherDescNight() {
                if (dailyWeatherModel != null) {
                    if (dailyWeatherModel.getNightWeather() != null) {
                        // Night counterpart of getWeatherDesc, formatted the same way.
                        return TextFormatter.formatDesc(dailyWeatherModel.getNightWeather().getDescLong());
                    }
                }
                return "";
            }

            @Override
            public float getWindSpeedNight() {
                if (dailyWeatherModel != null) {
                    if (dailyWeatherModel.getNightWeather() != null) {
                        // Night wind speed text, converted by parseWindValue.
                        return TextFormatter.parseWindValue(dailyWeatherModel.getNightWeather().getWindSpeed());
                    }
                }
                return 0;
            }

            @Override
            public float getWindGustNight() {
                if (dailyWeatherModel != null) {
                    if (dailyWeatherModel.getNightWeather() != null) {
                        // Night gust text, converted by parseWindValue.
                        return TextFormatter.parseWindValue(dailyWeatherModel.getNightWeather().getWindGust());
                    }
                }
                return 0;
            }

            @Override
            public String getWindDegreesNight() {
                if (dailyWeatherModel != null) {
                    WFDailyWeatherModel.DayTimeWeatherBean temp = dailyWeatherModel.getNightWeather();
                    if (temp != null) {
                        try {
                            // Same numeric-or-text fallback as getWindDegrees, applied to the
                            // night half.
                            return MoonPhaseUtils.degreesToDirection(Float.parseFloat(temp.getWindDirection()));
                        } catch (Exception ex) {
                            return TextFormatter.formatWindDirection(temp.getWindDirection());
                        }
                    }
                }
                return "";
            }

            @Override
            public int getWeatherNightID() {
                if (dailyWeatherModel != null) {
                    WFDailyWeatherModel.DayTimeWeatherBean temp = dailyWeatherModel.getNightWeather();
                    if (temp != null) {
                        // Night weather id, looked up with the day flag false.
                        return IconStyleManager.getInstance().getWeatherId(temp.getWeatherIcon(), false);
                    }
                }
                return 0;
            }

            @Override
            public int getVersion() {
                // Matches the outer model's value of 2.
                return 2;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The superclass writes first; then the two nested Parcelables and the two strings
                // follow in the order the Parcel constructor reads them.
                super.writeToParcel(dest, flags);
                // writeParcelable also accepts null, so a missing day record or moon phase
                // round-trips as null.
                dest.writeParcelable(this.dailyWeatherModel, flags);
                dest.writeParcelable(this.moonPhaseBean, flags);
                dest.writeString(this.moonrise);
                dest.writeString(this.moonset);
            }

            protected WeatherDailyInfoProxy(Parcel in) {
                super(in);
                // Each nested object is read with its own class's loader, in the same order that
                // writeToParcel wrote them.
                this.dailyWeatherModel = in.readParcelable(WFDailyWeatherModel.class.getClassLoader());
                this.moonPhaseBean = in.readParcelable(WFMoonPhaseBean.class.getClassLoader());
                this.moonrise = in.readString();
                this.moonset = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Lets Android recreate one day's wrapper from a Parcel.
             */
            public static final Parcelable.Creator<WeatherDailyInfoProxy> CREATOR = new Parcelable.Creator<WeatherDailyInfoProxy>() {
                @Override
                public WeatherDailyInfoProxy createFromParcel(Parcel source) {
                    return new WeatherDailyInfoProxy(source);
                }

                @Override
                public WeatherDailyInfoProxy[] newArray(int size) {
                    return new WeatherDailyInfoProxy[size];
                }
            };
        }

        /**
         * Filled by the data-set constructor or by the Parcel constructor; all four stay null when
         * the data set passed in is null.
         */
        private List<WFDailyWeatherModel> dailyWeatherList;
        private List<WFMoonPhaseBean> moonList;
        private String moonrise;
        private String moonset;

        /**
         * Keeps references to the data set's lists and moon strings; each day is wrapped only
         * later, when getWeathers is called.
         */
        public WeatherDailyModelProxy(WeatherDataSet weatherDataSet) {
            if (weatherDataSet != null) {
                dailyWeatherList = weatherDataSet.getDailyWeatherList();
                moonList = weatherDataSet.getMoonList();
                // The moon strings are kept raw and parsed only when the first day's wrapper is
                // read.
                moonrise = weatherDataSet.getPlanets().getMoon().getRise();
                moonset = weatherDataSet.getPlanets().getMoon().getSet();
                WFLocalModel localModel = weatherDataSet.getLocal();
                // Without a local model the time zone model stays unset, and every parsed time
                // gets a null zone.
                if (localModel != null) {
                    timeZoneModel = localModel.getTimeZoneModel();
                }
            }
        }

        /**
         * Factory that returns the proxy as its base type, so callers depend only on
         * WFWeatherDailyModel.
         */
        public static WFWeatherDailyModel getInstance(WeatherDataSet weatherDataSet) {
            return new WeatherDailyModelProxy(weatherDataSet);
        }

        @Override
        public String getHeadline() {
            // Passes straight to the base class; the constructor here never sets a headline, so
            // the returned value depends on how the base was built.
            return super.getHeadline();
        }

        @Override
        public List<WFWeatherDailyModel.WeatherDailyInfo> getWeathers() {
            // A null day list returns null rather than an empty list, so callers must check for
            // null.
            if (dailyWeatherList == null) {
                return null;
            }
            // New wrappers are built on each call, so two calls return separate lists of separate
            // objects over the same day records.
            List<WFWeatherDailyModel.WeatherDailyInfo> result = new ArrayList<>();
            WFWeatherDailyModel.WeatherDailyInfo weatherDailyInfo = null;
            WFMoonPhaseBean moonPhase = null;
            for (int i = 0; i < dailyWeatherList.size(); i++) {
                // Moon phases are matched to days by index. With 7 days and 5 moon entries,
                // indexes 5 and 6 get null and their getMoonPhaseDesc returns an empty string.
                if (moonList != null && moonList.size() > i) {
                    moonPhase = moonList.get(i);
                } else {
                    moonPhase = null;
                }
                // only the first day carries the current moonrise and moonset
                if (i == 0) {
                    weatherDailyInfo = new WeatherDailyInfoProxy(dailyWeatherList.get(i), moonPhase, timeZoneModel, moonrise, moonset);
                } else {
                    weatherDailyInfo = new WeatherDailyInfoProxy(dailyWeatherList.get(i), moonPhase, timeZoneModel);
                }
                result.add(weatherDailyInfo);
            }

            return result;
        }

    }

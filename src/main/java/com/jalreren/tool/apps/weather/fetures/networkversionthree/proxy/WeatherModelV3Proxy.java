/*
 * Adapts three version-3 payloads, current conditions, the daily forecast and the location, to the
 * WFWeatherModel getters. Current conditions drive the icon, effect, widget artwork, temperatures,
 * pressure, wind, humidity, UV and dew point. The first daily forecast entry supplies the max/min
 * temperatures, sun and moon times and the moon phase. The location supplies the city, country,
 * coordinates, elevation and time zone. Every getter checks its source for null and otherwise
 * returns a fallback such as 0, "", null, true or the superclass value. Parceling writes the
 * superclass fields and then the three payloads in a fixed order that the Parcel constructor
 * mirrors.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.proxy;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jalreren.tool.apps.weather.fetures.utils.IconStyleManager;
import com.jalreren.tool.apps.weather.fetures.utils.TextFormatter;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherEffectModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.WFDirectionBean;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.WFUnitBeans;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.WFUnitValueBean;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.WFWindBean;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.current.WFCurrentConditionModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.forecast.WFDailyCastModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.forecast.WFDailyForecastBean;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFCountryBean;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFGeoPositionBean;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFLocationModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFTimeZoneBean;

import java.util.List;

public class WeatherModelV3Proxy extends WFWeatherModel {

    /**
     * Any of the three payloads may be null. Each getter guards only the payload it reads, so a
     * partly filled proxy still answers the other getters.
     */
    private final WFCurrentConditionModel currentConditionModel;
    private final WFDailyCastModel dailyCastModel;

    private final WFLocationModel locationModel;

    public WeatherModelV3Proxy(WFCurrentConditionModel currentConditionModel, WFDailyCastModel dailyCastModel, WFLocationModel locationModel) {
        this.currentConditionModel = currentConditionModel;
        this.dailyCastModel = dailyCastModel;
        this.locationModel = locationModel;
    }

    public static WeatherModelV3Proxy getInstance(WFCurrentConditionModel currentConditionModel, WFDailyCastModel dailyCastModel, WFLocationModel locationModel) {
        return new WeatherModelV3Proxy(currentConditionModel, dailyCastModel, locationModel);
    }

    @Override
    public int getVersion() {
        return 3;
    }

    @Override
    public int getWeatherID() {
        // Without current conditions this falls back to the superclass id, not 0.
        if (null == currentConditionModel) {
            return super.getWeatherID();
        }
        return IconStyleManager.getInstance().getWeatherId(currentConditionModel.getWeatherIcon(), currentConditionModel.isDayTime());
    }

    @Override
    public String getWeatherIcon() {
        if (null != currentConditionModel) {
            return IconStyleManager.getInstance().getWeatherIcon(currentConditionModel.getWeatherIcon(), currentConditionModel.isDayTime());
        } else {
            return "";
        }
    }

    @Override
    public WFWeatherEffectModel getWeatherEffect() {
        if (null != currentConditionModel) {
            // The effect is chosen from the same icon code and day flag as the icon. It is null,
            // not a default effect, when current conditions are absent.
            WFWeatherEffectModel effectModel = IconStyleManager.getInstance().getWeatherEffect(currentConditionModel.getWeatherIcon(), currentConditionModel.isDayTime());
            return effectModel;
        } else {
            return null;
        }
    }

    @Override
    public String getWeatherDesc() {
        if (null != currentConditionModel) {
            return currentConditionModel.getWeatherDesc();
        } else {
            return "";
        }
    }

    @Override
    public float getPressure() {
        if (null != currentConditionModel) {
            WFUnitBeans pressureBean = currentConditionModel.getPressure();
            // Any exception inside the try, including a null metric bean or a non-numeric string,
            // gives 0.
            if (null != pressureBean)
                try {
                    return Float.valueOf(pressureBean.getMetric().getValue());
                } catch (Exception e) {
                    return 0;
                }
        }
        return 0;
    }

    @Override
    public float getCurrentTemp() {
        if (null != currentConditionModel) {
            WFUnitBeans temperature = currentConditionModel.getTemperature();
            if (null != temperature) {
                try {
                    // Only the metric value is parsed, so the result is in metric units. A null
                    // metric bean or an unparsable value gives 0 after printing the stack trace.
                    return Float.valueOf(temperature.getMetric().getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        }
        return 0;
    }

    @Override
    public float getRealFeelTemp() {
        if (null != currentConditionModel) {
            WFUnitBeans realFeelBeans = currentConditionModel.getRealFeelTemperature();
            if (null != realFeelBeans) {
                try {
                    return Float.valueOf(realFeelBeans.getMetric().getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        }
        return 0;
    }

    @Override
    public float getWindSpeed() {
        if (null != currentConditionModel) {
            WFWindBean wfWindBean = currentConditionModel.getWind();
            if (null != wfWindBean) {
                // The speed bean is not checked for null; a null speed or metric bean throws
                // inside the try and gives 0.
                WFUnitBeans speedBeans = wfWindBean.getSpeed();
                try {
                    // The metric speed is parsed first and then passed through
                    // TextFormatter.convertWindSpeed before it is returned.
                    return TextFormatter.convertWindSpeed(Float.valueOf(speedBeans.getMetric().getValue()));
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        }
        return 0;
    }

    @Override
    public String getWindDegrees() {
        if (null != currentConditionModel) {
            WFWindBean wfWindBean = currentConditionModel.getWind();
            if (null != wfWindBean) {
                WFDirectionBean directionBeans = wfWindBean.getDirection();
                if (null != directionBeans) {
                    // Returns the localized direction text from the direction bean, not a number.
                    return directionBeans.getLocalized();
                }
            }
        }
        return "";
    }

    @Override
    public float getTempMax() {
        // Always reads index 0 of the daily forecasts. A null or empty list gives 0.
        if (null != dailyCastModel) {
            List<WFDailyForecastBean> data = dailyCastModel.getDailyForecasts();
            if (null != data && !data.isEmpty()) {
                return data.get(0).getTempMax();
            }
        }
        return 0;
    }

    @Override
    public float getTempMin() {
        if (null != dailyCastModel) {
            List<WFDailyForecastBean> data = dailyCastModel.getDailyForecasts();
            if (null != data && !data.isEmpty()) {
                return data.get(0).getTempMin();
            }
        }
        return 0;
    }

    @Override
    public int getHumidity() {
        if (null != currentConditionModel) {
            return currentConditionModel.getRelativeHumidity();
        }
        return 0;
    }

    @Override
    public float getDewPointMetricValue() {
        // Only NumberFormatException is caught here. A bad value falls through to the superclass
        // value instead of 0.
        if (null != currentConditionModel) {
            WFUnitBeans unitBeans = currentConditionModel.getDewPoint();
            if (null != unitBeans) {
                WFUnitValueBean unitValueBean = unitBeans.getMetric();
                if (null != unitValueBean) {
                    try {
                        return Float.valueOf(unitValueBean.getValue());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return super.getDewPointMetricValue();
    }

    @Override
    public float getDewPointImperialValue() {
        if (null != currentConditionModel) {
            WFUnitBeans unitBeans = currentConditionModel.getDewPoint();
            if (null != unitBeans) {
                // Same path as the metric getter, but it reads the imperial bean.
                WFUnitValueBean unitValueBean = unitBeans.getImperial();
                if (null != unitValueBean) {
                    try {
                        return Float.valueOf(unitValueBean.getValue());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return super.getDewPointImperialValue();
    }

    @Override
    public long getSunrise() {
        if (null != dailyCastModel) {
            List<WFDailyForecastBean> data = dailyCastModel.getDailyForecasts();
            if (null != data && !data.isEmpty()) {
                // Seconds to milliseconds, so 3600 becomes 3600000. A missing forecast gives 0
                // here, while the moon times below fall back to the superclass.
                return data.get(0).getSunrise() * 1000L;
            }
        }
        return 0;
    }

    @Override
    public long getSunset() {
        if (null != dailyCastModel) {
            List<WFDailyForecastBean> data = dailyCastModel.getDailyForecasts();
            if (null != data && !data.isEmpty()) {
                return data.get(0).getSunset() * 1000L;
            }
        }
        return 0;
    }

    @Override
    public long getMoonrise() {
        if (null != dailyCastModel) {
            List<WFDailyForecastBean> data = dailyCastModel.getDailyForecasts();
            if (null != data && !data.isEmpty()) {
                return data.get(0).getMoonrise() * 1000L;
            }
        }
        return super.getMoonrise();
    }

    @Override
    public long getMoonset() {
        if (null != dailyCastModel) {
            List<WFDailyForecastBean> data = dailyCastModel.getDailyForecasts();
            if (null != data && !data.isEmpty()) {
                return data.get(0).getMoonset() * 1000L;
            }
        }
        return super.getMoonset();
    }

    @Override
    public String getMoonPhaseDesc() {
        if (null != dailyCastModel) {
            List<WFDailyForecastBean> data = dailyCastModel.getDailyForecasts();
            if (null != data && !data.isEmpty()) {
                // A null moon bean leaves moonPhase null.
                String moonPhase = null != data.get(0).getMoon() ? data.get(0).getMoon().getPhase() : null;
                // A null or empty moon phase falls back to the sun bean's phase when a sun bean
                // exists. If neither is available the result can be null.
                return TextUtils.isEmpty(moonPhase) && null != data.get(0).getSun() ? data.get(0).getSun().getPhase() : moonPhase;
            }
        }
        return super.getMoonPhaseDesc();
    }

    @Override
    public float getUvIndexValue() {
        if (null != currentConditionModel) {
            return currentConditionModel.getUvIndex();
        }
        return 0;
    }

    @Override
    public String getUvIndexDesc() {
        if (null != currentConditionModel) {
            return currentConditionModel.getUvIndexStr();
        }
        return "";
    }

    @Override
    public String getCity() {
        // The localized name is preferred. When it is null or empty, the English name is returned
        // as is, even if that is also empty.
        if (null != locationModel) {
            String city = locationModel.getLocalizedName();
            if (!TextUtils.isEmpty(city)) {
                return city;
            } else {
                return locationModel.getEnglishName();
            }
        }
        return "";
    }

    @Override
    public String getCountry() {
        if (null != locationModel) {
            WFCountryBean countryBean = locationModel.getCountry();
            if (null != countryBean) {
                // Returns the country id, not a display name.
                return countryBean.getId();
            }
        }
        return "";
    }

    /**
     * Not an override. It returns the raw metric visibility string unparsed, or "" when any link
     * in the chain is null.
     */
    public String getVisibility() {
        if (null != currentConditionModel) {
            if (null != currentConditionModel.getVisibility() && null != currentConditionModel.getVisibility().getMetric()) {
                return currentConditionModel.getVisibility().getMetric().getValue();
            }
        }
        return "";
    }

    /**
     * Walks geo position, elevation and metric in turn, and returns "" as soon as one of them is
     * null.
     */
    public String getElevation() {
        if (null != locationModel) {
            if (null != locationModel.getGeoPosition() && null != locationModel.getGeoPosition().getElevation()
                    && null != locationModel.getGeoPosition().getElevation().getMetric()) {
                return locationModel.getGeoPosition().getElevation().getMetric().getValue();
            }
        }
        return "";
    }

    @Override
    public float getLon() {
        if (null != locationModel) {
            WFGeoPositionBean geoPositionBean = locationModel.getGeoPosition();
            if (null != geoPositionBean) {
                // The longitude is narrowed to float, which can lose precision beyond about seven
                // significant digits.
                return (float) geoPositionBean.getLongitude();
            }
        }
        return 0;
    }

    @Override
    public float getLat() {
        if (null != locationModel) {
            WFGeoPositionBean geoPositionBean = locationModel.getGeoPosition();
            if (null != geoPositionBean) {
                return (float) geoPositionBean.getLatitude();
            }
        }
        return 0;
    }

    @Override
    public String getWeatherWidgetBg() {
        if (null != currentConditionModel) {
            return IconStyleManager.getInstance().getWidgetBg(currentConditionModel.getWeatherIcon(), currentConditionModel.isDayTime());
        }
        return "";
    }

    @Override
    public String getWeatherWidgetBgSmall() {
        if (null != currentConditionModel) {
            return IconStyleManager.getInstance().getWidgetBgSmall(currentConditionModel.getWeatherIcon(), currentConditionModel.isDayTime());
        }
        return "";
    }

    @Override
    public String getUpdataTime() {
        // Returns the headline's effective date string unchanged. The fallback here is null, not
        // "" as in the other string getters.
        if (null != dailyCastModel) {
            WFDailyCastModel.Headline headline = dailyCastModel.getHeadline();
            if (null != headline) {
                return headline.getEffectiveDate();
            }
        }
        return null;
    }

    @Override
    public String getWeatherNewIconWidget() {
        if (null != currentConditionModel) {
            return IconStyleManager.getInstance().getWidgetIcon(currentConditionModel.getWeatherIcon(), currentConditionModel.isDayTime());
        }
        return "";
    }

    @Override
    public String getWeatherNewIconWidgetCenter() {
        if (null != currentConditionModel) {
            return IconStyleManager.getInstance().getWidgetCenterIcon(currentConditionModel.getWeatherIcon(), currentConditionModel.isDayTime());
        }
        return "";
    }

    @Override
    public boolean isLightDay() {
        // Without current conditions this reports daytime (true).
        if (null != currentConditionModel) {
            return currentConditionModel.isDayTime();
        } else {
            return true;
        }
    }

    @Override
    public WFTimeZoneModel getTimeZoneModel() {
        // Builds a new WFTimeZoneModel on each call. Without a time zone it returns
        // WFTimeZoneModel.getDefaultTimeZone(), whereas the hourly proxy keeps null in that case.
        if (null != locationModel) {
            WFTimeZoneBean timeZoneBean = locationModel.getTimeZone();
            if (null != timeZoneBean) {
                return new WFTimeZoneModel(timeZoneBean.getName());
            }
        }
        return WFTimeZoneModel.getDefaultTimeZone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields first, then current conditions, the daily forecast and the location,
        // matching the read order in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.currentConditionModel, flags);
        dest.writeParcelable(this.dailyCastModel, flags);
        dest.writeParcelable(this.locationModel, flags);
    }

    protected WeatherModelV3Proxy(Parcel in) {
        super(in);
        this.currentConditionModel = in.readParcelable(WFCurrentConditionModel.class.getClassLoader());
        this.dailyCastModel = in.readParcelable(WFDailyCastModel.class.getClassLoader());
        this.locationModel = in.readParcelable(WFLocationModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<WeatherModelV3Proxy> CREATOR = new Parcelable.Creator<WeatherModelV3Proxy>() {
        @Override
        public WeatherModelV3Proxy createFromParcel(Parcel source) {
            return new WeatherModelV3Proxy(source);
        }

        @Override
        public WeatherModelV3Proxy[] newArray(int size) {
            return new WeatherModelV3Proxy[size];
        }
    };
}

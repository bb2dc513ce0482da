/*
 * Adapts a version-3 hourly forecast list and its location to the WFWeatherHoursModel getters.
 * Each WFHourlyModel is wrapped in a WeatherHourlyModelV3Proxy only when the list or a single item
 * is asked for. The time zone is built once from the location's time-zone name, either in the
 * public constructor or when unparceling, and every wrapper gets that same instance. Parceling
 * writes the superclass fields, then the raw hourly list, then the location, and the Parcel
 * constructor must read them back in that order.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.proxy;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalreren.tool.apps.weather.fetures.utils.IconStyleManager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherEffectModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherHoursModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.forecast.WFHourlyModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFLocationModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFTimeZoneBean;

import java.util.ArrayList;
import java.util.List;

public class WeatherHoursModelV3Proxy extends WFWeatherHoursModel {
    private final List<WFHourlyModel> hourlyWeatherModels;

    /**
     * Not final because it is set only when both the location and its time zone are present.
     * Otherwise it stays null, and that null is handed to every hourly wrapper.
     */
    private WFTimeZoneModel timeZoneModel;

    private final WFLocationModel locationModel;

    /**
     * Keeps the given list reference as is. A null list is allowed, and the getters below then
     * return null.
     */
    public WeatherHoursModelV3Proxy(List<WFHourlyModel> hourlyWeatherModels, WFLocationModel locationModel) {
        this.hourlyWeatherModels = hourlyWeatherModels;
        this.locationModel = locationModel;
        if (null != locationModel) {
            WFTimeZoneBean timeZoneBean = locationModel.getTimeZone();
            if (null != timeZoneBean) {
                timeZoneModel = new WFTimeZoneModel(timeZoneBean.getName());
            }
        }
    }

    /**
     * Static factory typed as the base hours model. It behaves the same as the public constructor.
     */
    public static WFWeatherHoursModel getInstance(List<WFHourlyModel> hourlyWeatherModels, WFLocationModel locationModel) {
        return new WeatherHoursModelV3Proxy(hourlyWeatherModels, locationModel);
    }

    @Override
    public List<WFWeatherModel> getHourWeatherList() {
        // A null source list gives null, not an empty list, while an empty source list gives an
        // empty result.
        if (null == this.hourlyWeatherModels) return null;
        List<WFWeatherModel> weatherModelV3Proxies = new ArrayList<>();
        // Builds new wrappers on every call, so two calls return distinct objects over the same
        // hourly data.
        for (WFHourlyModel hourlyModel : this.hourlyWeatherModels)
            weatherModelV3Proxies.add(new WeatherHourlyModelV3Proxy(hourlyModel, timeZoneModel));
        return weatherModelV3Proxies;
    }

    @Override
    public WFWeatherModel getItem(int position) {
        // A null list or a position at or past the size returns null. For example, with 24 entries
        // position 23 is wrapped and position 24 gives null.
        if (null != this.hourlyWeatherModels && position < this.hourlyWeatherModels.size()) {
            return new WeatherHourlyModelV3Proxy(this.hourlyWeatherModels.get(position), timeZoneModel);
        } else {
            return null;
        }
    }

    @Override
    public int getVersion() {
        // Reports this as the version-3 data source to callers that branch on getVersion.
        return 3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first, and the Parcel constructor relies on this exact write order.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.hourlyWeatherModels);
        dest.writeParcelable(this.locationModel, flags);
    }

    protected WeatherHoursModelV3Proxy(Parcel in) {
        super(in);
        // Reads the list back with WFHourlyModel.CREATOR, matching writeTypedList above.
        this.hourlyWeatherModels = in.createTypedArrayList(WFHourlyModel.CREATOR);
        this.locationModel = in.readParcelable(WFLocationModel.class.getClassLoader());
        // The time zone is not parceled; rebuild it from the location as the public constructor does
        if (null != this.locationModel) {
            WFTimeZoneBean timeZoneBean = this.locationModel.getTimeZone();
            if (null != timeZoneBean) {
                timeZoneModel = new WFTimeZoneModel(timeZoneBean.getName());
            }
        }
    }

    public static final Parcelable.Creator<WeatherHoursModelV3Proxy> CREATOR = new Parcelable.Creator<WeatherHoursModelV3Proxy>() {
        @Override
        public WeatherHoursModelV3Proxy createFromParcel(Parcel source) {
            return new WeatherHoursModelV3Proxy(source);
        }

        @Override
        public WeatherHoursModelV3Proxy[] newArray(int size) {
            return new WeatherHoursModelV3Proxy[size];
        }
    };

    /**
     * Presents one WFHourlyModel as a WFWeatherModel, mapping its icon code and daylight flag
     * through IconStyleManager. Every getter except getDt falls back to 0 or "" when the hourly
     * model is null.
     */
    public static class WeatherHourlyModelV3Proxy extends WFWeatherModel {

        private WFHourlyModel hourlyModel;

        private WFTimeZoneModel timeZoneModel;

        public WeatherHourlyModelV3Proxy(WFHourlyModel hourlyModel, WFTimeZoneModel timeZoneModel) {
            this.hourlyModel = hourlyModel;
            this.timeZoneModel = timeZoneModel;
        }

        @Override
        public int getWeatherID() {
            if (null != hourlyModel) {
                // The provider icon code and the daylight flag together pick the app's weather id,
                // so the same code can map to different ids by day and by night.
                return IconStyleManager.getInstance().getWeatherId(hourlyModel.getWeatherIcon(),hourlyModel.isDaylight());
            } else {
                return 0;
            }
        }

        @Override
        public String getWeatherIcon() {
            if (null != hourlyModel) {
                return IconStyleManager.getInstance().getWeatherIcon(hourlyModel.getWeatherIcon(),hourlyModel.isDaylight());
            } else {
                return "";
            }

        }

        @Override
        public WFWeatherEffectModel getWeatherEffect() {
            // Only defers to the superclass, so no effect is derived from the hourly data.
            return super.getWeatherEffect();
        }

        @Override
        public float getCurrentTemp() {
            if (null != hourlyModel) {
                return hourlyModel.getTemperature();
            } else {
                return 0;
            }
        }

        @Override
        public float getRealFeelTemp() {
            if (null != hourlyModel) {
                return hourlyModel.getRealFeelTemp();
            } else {
                return 0;
            }
        }

        @Override
        public float getPrecip() {
            // With a model present, a probability of 40 becomes 0.4.
            if (null != hourlyModel) {
                // Percentage to fraction
                return hourlyModel.getPrecipitationProbability() / 100f;
            } else {
                return 0;
            }
        }

        /**
         * Unlike the other getters, this dereferences hourlyModel without a null check, so a
         * wrapper needs a non-null model here. For example, 3600 seconds becomes 3600000 ms.
         */
        @Override
        public long getDt() {
            // Seconds to milliseconds
            return hourlyModel.getDt() * 1000L;
        }

        @Override
        public WFTimeZoneModel getTimeZoneModel() {
            return timeZoneModel;
        }

        @Override
        public String getWeatherDesc() {
            if (null != hourlyModel) {
                return hourlyModel.getDesc();
            } else {
                return "";
            }

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Superclass fields first, then the hourly model, then the time zone; the Parcel
            // constructor reads them in that order.
            super.writeToParcel(dest, flags);
            dest.writeParcelable(this.hourlyModel, flags);
            dest.writeParcelable(this.timeZoneModel, flags);
        }

        protected WeatherHourlyModelV3Proxy(Parcel in) {
            super(in);
            this.hourlyModel = in.readParcelable(WFHourlyModel.class.getClassLoader());
            this.timeZoneModel = in.readParcelable(WFTimeZoneModel.class.getClassLoader());
        }

        public static final Parcelable.Creator<WeatherHourlyModelV3Proxy> CREATOR = new Parcelable.Creator<WeatherHourlyModelV3Proxy>() {
            @Override
            public WeatherHourlyModelV3Proxy createFromParcel(Parcel source) {
                return new WeatherHourlyModelV3Proxy(source);
            }

            @Override
            public WeatherHourlyModelV3Proxy[] newArray(int size) {
                return new WeatherHourlyModelV3Proxy[size];
            }
        };
    }
}

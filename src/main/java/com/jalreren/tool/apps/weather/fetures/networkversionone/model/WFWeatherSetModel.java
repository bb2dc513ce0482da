/*
 * Bundles the current, daily and hourly forecast models for one place and parcels them with a
 * version tag so the right concrete classes are restored. The version and source type come from
 * the contained weather model, with 1 and 0 as fallbacks when it is null. writeToParcel puts the
 * version first. The Parcel constructor reads it, picks class loaders for the version 3, version 2
 * or version 1 classes, and then reads the three models and the hourly list in the order they were
 * written.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherCapabilities;
import com.jalreren.tool.apps.weather.fetures.networkversionone.SourceTypeHolder;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.forecast.WFHourlyModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.proxy.WeatherDailyModelV3Proxy;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.proxy.WeatherHoursModelV3Proxy;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.proxy.WeatherModelV3Proxy;
import com.jalreren.tool.apps.weather.fetures.networkversiontwo.proxy.WeatherDailyModelProxy;
import com.jalreren.tool.apps.weather.fetures.networkversiontwo.proxy.WeatherHoursModelProxy;
import com.jalreren.tool.apps.weather.fetures.networkversiontwo.proxy.WeatherModelProxy;

import java.util.List;

public class WFWeatherSetModel implements Parcelable, SourceTypeHolder, WeatherCapabilities {

    private WFWeatherModel weatherModel;
    private WFWeatherDailyModel dailyModel;
    private WFWeatherHoursModel hoursModel;
    private List<WFHourlyModel> hourlyModel;

    public WFWeatherSetModel() {}

    public WFWeatherDailyModel getDailyModel() {
        return dailyModel;
    }

    public List<WFHourlyModel> getHourlyModel() {
        return hourlyModel;
    }

    public WFWeatherHoursModel getHoursModel() {
        return hoursModel;
    }

    /**
     * Delegates to weatherModel; 0 when no weather model is set.
     */
    @Override
    public int getSourceType() {
        return weatherModel != null ? weatherModel.getSourceType() : 0;
    }

    /**
     * This is the value written as the parcel's leading tag; with no weather model it is 1, and
     * the null models written after it read back as null under the version 1 branch.
     */
    @Override
    public int getVersion() {
        return weatherModel != null ? weatherModel.getVersion() : 1;
    }

    public WFWeatherModel getWeatherModel() {
        return weatherModel;
    }

    public void setDailyModel(WFWeatherDailyModel dailyModel) {
        this.dailyModel = dailyModel;
    }

    public void setHoursModel(WFWeatherHoursModel hoursModel) {
        this.hoursModel = hoursModel;
    }

    public void setWFHourlyModel(List<WFHourlyModel> model) {
        this.hourlyModel = model;
    }

    public void setWeatherModel(WFWeatherModel weatherModel) {
        this.weatherModel = weatherModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The version must come first because the constructor needs it before any model can be
        // read.
        dest.writeInt(getVersion());
        dest.writeParcelable(this.weatherModel, flags);
        dest.writeParcelable(this.dailyModel, flags);
        dest.writeParcelable(this.hoursModel, flags);
        dest.writeTypedList(this.hourlyModel);
    }

    protected WFWeatherSetModel(Parcel in) {

        int version = in.readInt();
        // The branches differ only in class loaders; the read order is the same in each. A version
        // other than 3, 2 or 1 reads nothing and leaves all four fields null.
        switch (version) {
            case 3:
                this.weatherModel = in.readParcelable(WeatherModelV3Proxy.class.getClassLoader());
                this.dailyModel = in.readParcelable(WeatherDailyModelV3Proxy.class.getClassLoader());
                this.hoursModel = in.readParcelable(WeatherHoursModelV3Proxy.class.getClassLoader());
                this.hourlyModel = in.createTypedArrayList(WFHourlyModel.CREATOR);
                break;
            case 2:
                this.weatherModel = in.readParcelable(WeatherModelProxy.class.getClassLoader());
                this.dailyModel = in.readParcelable(WeatherDailyModelProxy.class.getClassLoader());
                this.hoursModel = in.readParcelable(WeatherHoursModelProxy.class.getClassLoader());
                this.hourlyModel = in.createTypedArrayList(WFHourlyModel.CREATOR);
                break;
            case 1:
                this.weatherModel = in.readParcelable(WFWeatherModel.class.getClassLoader());
                this.dailyModel = in.readParcelable(WFWeatherDailyModel.class.getClassLoader());
                this.hoursModel = in.readParcelable(WFWeatherHoursModel.class.getClassLoader());
                this.hourlyModel = in.createTypedArrayList(WFHourlyModel.CREATOR);
        }
    }

    public static final Parcelable.Creator<WFWeatherSetModel> CREATOR = new Parcelable.Creator<WFWeatherSetModel>() {
        @Override
        public WFWeatherSetModel createFromParcel(Parcel source) {
            return new WFWeatherSetModel(source);
        }

        @Override
        public WFWeatherSetModel[] newArray(int size) {
            return new WFWeatherSetModel[size];
        }
    };

    /**
     * These capability flags are fixed at false whatever the contained model reports.
     */
    @Override
    public boolean canRealFeeling() {
        return false;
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
     * Ignores its argument; getSourceType reads from weatherModel, or returns 0 when it is null.
     */
    @Override
    public void setSourceType(int source) {

    }

}

/*
 * Models an hourly forecast response: city, coordinate, cod, cnt and a list of per-hour
 * WFWeatherModel entries, parcelable for passing between Android components. A time-zone model set
 * on this object is copied onto entries when they are read through getHourWeatherList or getItem.
 * sourceType and timeZoneModel are not parceled and must be set again on an unparceled copy.
 * Capability flags report version 1 with no night data, real-feel or time zone.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalreren.tool.apps.weather.fetures.networkversionone.base.BaseModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherCapabilities;
import com.jalreren.tool.apps.weather.fetures.networkversionone.SourceTypeHolder;

import java.util.List;

public class WFWeatherHoursModel extends BaseModel implements Parcelable, WeatherCapabilities, SourceTypeHolder {


    /**
     * Uses the protected Parcel constructor, which reads fields in the order writeToParcel writes
     * them.
     */
    public static final Creator<WFWeatherHoursModel> CREATOR = new Creator<WFWeatherHoursModel>() {
        @Override
        public WFWeatherHoursModel createFromParcel(Parcel source) {
            return new WFWeatherHoursModel(source);
        }

        @Override
        public WFWeatherHoursModel[] newArray(int size) {
            return new WFWeatherHoursModel[size];
        }
    };
    private WFCityBean city;
    private WFCoordBean coord;
    private int cod;
    private int cnt;
    /**
     * Gson fills this from the JSON key list.
     */
    @SerializedName("list")
    private List<WFWeatherModel> weathers;

    /**
     * Transient, so Gson ignores it, and it is not parceled; an unparceled copy reads 0 until
     * setSourceType.
     */
    private transient int sourceType;
    protected WFTimeZoneModel timeZoneModel;

    public WFWeatherHoursModel() {
    }

    public String getCountry() {
        return city != null ? city.getCountry() : "";
    }

    /**
     * Updates each entry's time-zone reference in place and returns the live list, or null if none
     * was parsed.
     */
    public List<WFWeatherModel> getHourWeatherList() {
        if (weathers != null) {
            for (WFWeatherModel model : weathers) {
                model.setTimeZoneModel(timeZoneModel);
            }
        }
        return weathers;
    }

    /**
     * 0 when city is null; the coord field is not consulted.
     */
    public float getLat() {
        return city != null ? city.getLat() : 0;
    }

    public float getLon() {
        return city != null ? city.getLon() : 0;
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

    /**
     * Sets the time zone on that entry before returning it; a null list or an index at or past the
     * size gives null, and the index is expected to be non-negative.
     */
    public WFWeatherModel getItem(int index) {
        if (weathers != null && index < weathers.size()) {
            weathers.get(index).setTimeZoneModel(timeZoneModel);
            return weathers.get(index);
        }

        return null;
    }

    /**
     * Returns the time-zone model shared with the entries.
     */
    public WFTimeZoneModel getModel() {
        return timeZoneModel;
    }

    @Override
    public int getSourceType() {
        return sourceType;
    }

    @Override
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setTimeZoneModel(WFTimeZoneModel timeZoneModel) {
        this.timeZoneModel = timeZoneModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes city, coord, cod, cnt and the list in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.city, flags);
        dest.writeParcelable(this.coord, flags);
        dest.writeInt(this.cod);
        dest.writeInt(this.cnt);
        dest.writeTypedList(this.weathers);
    }

    /**
     * Reads in the same order writeToParcel writes, rebuilding entries through
     * WFWeatherModel.CREATOR; timeZoneModel stays null.
     */
    protected WFWeatherHoursModel(Parcel in) {
        this.city = in.readParcelable(WFCityBean.class.getClassLoader());
        this.coord = in.readParcelable(WFCoordBean.class.getClassLoader());
        this.cod = in.readInt();
        this.cnt = in.readInt();
        this.weathers = in.createTypedArrayList(WFWeatherModel.CREATOR);
    }
}

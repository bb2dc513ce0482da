/*
 * Describes one page in a set of weather pages: a place given by coordinates, city, country and
 * state, tagged with a type. The type says whether the page came from the device location, a city
 * search or an add-location placeholder, with -1 for an invalid page, and each constructor fixes
 * it. Pagers travel between components as Parcelables. Two pagers of the same type are equal when
 * their coordinates match exactly or their city names match.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;

public class WFWeatherPager implements Parcelable, Cloneable {

    public static final int TYPE_USER_LOCATION = 0;
    public static final int TYPE_USER_SEARCH_CITY = 1;
    public static final int TYPE_AD_ADD_LOCATION = 2;
    public static final int TYPE_INVAILD = -1;

    private float lat;
    private float lon;
    private String city;
    private String country;
    private String state;

    /**
     * pageNo and bgColor are not parcelled, so an unparcelled pager has pageNo 0 and bgColor 0.
     */
    private int pageNo = 0;

    private int type;

    private String locationKey;

    @ColorInt
    private transient int bgColor;

    /**
     * A null location leaves lat and lon at 0 but still sets the user-location type.
     */
    public WFWeatherPager(Location location) {

        if (location != null) {
            lat = (float) location.getLatitude();
            lon = (float) location.getLongitude();
        }
        type = TYPE_USER_LOCATION;
    }

    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLat(float lat, float lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public float getLon() {
        return lon;
    }

    public void setLon(float lon) {
        this.lon = lon;
    }

    public String getCity() {
        return city;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLocationKey() {
        return locationKey;
    }

    public void setLocationKey(String locationKey) {
        this.locationKey = locationKey;
    }

    public WFWeatherPager(String city, String country, float lat, float lon) {
        this.city = city;
        this.country = country;
        this.lat = lat;
        this.lon = lon;
        type = TYPE_USER_LOCATION;
    }

    protected WFWeatherPager(Parcel in) {
        this.lat = in.readFloat();
        this.lon = in.readFloat();
        this.city = in.readString();
        this.country = in.readString();
        this.state = in.readString();
        this.type = in.readInt();
        this.locationKey = in.readString();
    }

    public static final Creator<WFWeatherPager> CREATOR = new Creator<WFWeatherPager>() {
        @Override
        public WFWeatherPager createFromParcel(Parcel source) {
            return new WFWeatherPager(source);
        }

        @Override
        public WFWeatherPager[] newArray(int size) {
            return new WFWeatherPager[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must match the Parcel constructor's read order: lat, lon, city, country, state, type,
     * locationKey.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.lat);
        dest.writeFloat(this.lon);
        dest.writeString(this.city);
        dest.writeString(this.country);
        dest.writeString(this.state);
        dest.writeInt(this.type);
        dest.writeString(this.locationKey);
    }

    /**
     * Private and reached only through getInvaildWeatherPager, leaving city null and both
     * coordinates at 0.
     */
    private WFWeatherPager() {
        type = TYPE_INVAILD;
    }


    /**
     * With a null model every field keeps its default and only the type is set to invalid.
     */
    public WFWeatherPager(GoCityModel goCityModel) {
        if (goCityModel != null) {
            city = goCityModel.getCity();
            country = goCityModel.getCountry();
            lat = goCityModel.getLat();
            lon = goCityModel.getLng();
            type = TYPE_USER_SEARCH_CITY;
        } else {
            type = TYPE_INVAILD;
        }
    }

    /**
     * The argument becomes the type as given, with no check against the constants; the title is
     * read from the application's resources, so WeatherApplication.getInstance() must already
     * return a live instance.
     */
    public WFWeatherPager(int adAddLocationPage) {
        city = WeatherApplication.getInstance().getResources().getString(R.string.str_pager_add_city_title);
        country = "";
        lat = 0;
        lon = 0;
        type = adAddLocationPage;
    }

    public static WFWeatherPager getInvaildWeatherPager() {
        return new WFWeatherPager();
    }

    /**
     * Float == compares coordinates exactly, so two add-location pagers of the same type, both at
     * 0,0, are equal. A null city on this side skips the name test, and any other case falls back
     * to identity through Object.equals.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj instanceof WFWeatherPager) {
            WFWeatherPager pager = (WFWeatherPager) obj;
            if (this.getType() == pager.getType()) {
                if (lat == pager.getLat() && lon == pager.getLon()) {
                    return true;
                } else if (city != null && city.equals(pager.getCity())) {
                    return true;
                }
            }
        }

        return super.equals(obj);
    }

    /**
     * Pagers of one type may be equal by coordinates or by city, so only the type is hashed.
     */
    @Override
    public int hashCode() {
        return type;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}

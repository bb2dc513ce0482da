/*
 * Holds one city record, which is shown as a search suggestion through getBody and carried between
 * Android components as a Parcel. Coordinates exist twice, as the latlng text and as the lat and
 * lng floats. getLat and getLng reparse latlng on every call, so a parseable latlng wins over
 * values given to setLat or setLng. The Parcel constructor and writeToParcel must list the fields
 * in the same order.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

public class GoCityModel implements SearchSuggestion {

    public GoCityModel() {
    }

    private String city;
    private String cityId;
    private String country;
    private String lang;
    private float lat;
    private float lng;
    private String latlng;
    private String timeZone;
    private String state;
    private boolean hasRadar;
    private boolean hasSatellite;

    // Parses "lat,lng" into lat and lng; malformed values are ignored.
    private void getLatLng(){
        // A null or empty latlng leaves lat and lng as they are, so values from setLat and setLng
        // survive.
        if(TextUtils.isEmpty(latlng)) return;
        // "12.5,-3.25" gives two parts and sets lat 12.5 and lng -3.25. "12.5" gives one part and
        // "1,2,3" gives three, so neither changes anything. "12.5," also gives one part, because
        // split drops trailing empty strings.
        String[] splitList = latlng.split(",");
        if(splitList.length==2) {
            try {
                // If only the second part fails, as in "1.5,x", lat is already updated to 1.5
                // while lng keeps its old value.
                this.lat = Float.valueOf(splitList[0]);
                this.lng = Float.valueOf(splitList[1]);
            }catch (NumberFormatException e){

            }
        }
    }
    @Override
    public String getBody() {
        // With a city set, the result is city and country joined by a hyphen, e.g. "Paris-FR". A
        // null country is concatenated as the text "null".
        if(city==null) return "N/A";
        return city+"-"+country;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public float getLat() {
        getLatLng();
        return lat;
    }

    public String getLatlng() {
        return latlng;
    }

    public float getLng() {
        getLatLng();
        return lng;
    }

    public String getState() {
        return state;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLatlng(String latlng) {
        this.latlng = latlng;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public boolean isHasRadar() {
        return hasRadar;
    }

    public void setHasRadar(boolean hasRadar) {
        this.hasRadar = hasRadar;
    }

    public boolean isHasSatellite() {
        return hasSatellite;
    }

    public void setHasSatellite(boolean hasSatellite) {
        this.hasSatellite = hasSatellite;
    }

    /**
     * Reads in exactly the order writeToParcel writes: seven strings, then lat and lng, then the
     * radar and satellite flags. Reordering either side corrupts every later field.
     */
    public GoCityModel(Parcel in) {
        city  = in.readString();
        cityId  = in.readString();
        country  = in.readString();
        lang  = in.readString();
        latlng  = in.readString();
        timeZone  = in.readString();
        state  = in.readString();
        lat = in.readFloat();
        lng = in.readFloat();
        hasRadar = in.readByte() != 0;
        hasSatellite = in.readByte() != 0;
    }

    /**
     * Android rebuilds instances through this public static CREATOR, whose createFromParcel
     * forwards to the Parcel constructor.
     */
    public static final Creator<GoCityModel> CREATOR = new Creator<GoCityModel>() {

        @Override
        public GoCityModel createFromParcel(Parcel source) {
            return new GoCityModel(source);
        }

        @Override
        public GoCityModel[] newArray(int size) {
            return new GoCityModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(cityId);
        dest.writeString(country);
        dest.writeString(lang);
        dest.writeString(latlng);
        dest.writeString(timeZone);
        dest.writeString(state);
        dest.writeFloat(lat);
        dest.writeFloat(lng);
        // Each boolean travels as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte((byte) (hasRadar ? 1 : 0));
        dest.writeByte((byte) (hasSatellite ? 1 : 0));
    }
}

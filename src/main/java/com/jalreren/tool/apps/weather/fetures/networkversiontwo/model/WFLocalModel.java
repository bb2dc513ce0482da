/*
 * Maps the local element of the widget XML: city, region and country names, coordinates and time
 * zone. Region and country are read as a code attribute plus element text, and the zone as name
 * and offset attributes. Getters hide the nested Coded and Zone holders and expose only their text
 * or, for the zone, a WFTimeZoneModel built from its name. Parcelling flattens the holders to
 * single strings, so a rebuilt copy keeps the texts and the zone name but not the codes or the
 * offset.
 */
package com.jalreren.tool.apps.weather.fetures.networkversiontwo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/** The "local" place of the widget XML. */
@Root(name = "local", strict = false)
public class WFLocalModel implements Parcelable {
    @Element(name = "city", required = false)
    private String city;
    @Element(name = "adminArea", required = false)
    private Coded adminArea;
    @Element(name = "country", required = false)
    private Coded country;
    @Element(name = "lat", required = false)
    private float lat;
    @Element(name = "lon", required = false)
    private float lon;
    @Element(name = "timeZone", required = false)
    private Zone timeZone;

    public WFLocalModel() {
    }

    public String getCity() {
        return city;
    }

    public String getAdminArea() {
        return adminArea != null ? adminArea.text : null;
    }

    public String getCountry() {
        return country != null ? country.text : null;
    }

    public float getLat() {
        return lat;
    }

    public float getLon() {
        return lon;
    }

    /**
     * Builds a new WFTimeZoneModel on each call, and returns null when either the zone element or
     * its name attribute is absent.
     */
    public WFTimeZoneModel getTimeZoneModel() {
        return timeZone != null && timeZone.name != null ? new WFTimeZoneModel(timeZone.name) : null;
    }

    @Root(strict = false)
    public static class Coded {
        @Attribute(name = "code", required = false)
        private String code;
        @Text(required = false)
        private String text;
    }

    @Root(strict = false)
    public static class Zone {
        @Attribute(name = "name", required = false)
        private String name;
        @Attribute(name = "gmtOffset", required = false)
        private String gmtOffset;
    }

    /**
     * Always creates the Coded and Zone holders, even when the parcelled strings are null. After a
     * round trip the getters therefore pass the null-holder checks, meet the null text or name,
     * and still return null.
     */
    protected WFLocalModel(Parcel in) {
        city = in.readString();
        adminArea = new Coded();
        adminArea.text = in.readString();
        country = new Coded();
        country.text = in.readString();
        lat = in.readFloat();
        lon = in.readFloat();
        timeZone = new Zone();
        timeZone.name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        // Goes through the getters so that a missing holder is written as a null string, matching
        // the single string the constructor reads back for each holder.
        dest.writeString(getAdminArea());
        dest.writeString(getCountry());
        dest.writeFloat(lat);
        dest.writeFloat(lon);
        dest.writeString(timeZone != null ? timeZone.name : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WFLocalModel> CREATOR = new Creator<WFLocalModel>() {
        @Override
        public WFLocalModel createFromParcel(Parcel in) {
            return new WFLocalModel(in);
        }

        @Override
        public WFLocalModel[] newArray(int size) {
            return new WFLocalModel[size];
        }
    };
}

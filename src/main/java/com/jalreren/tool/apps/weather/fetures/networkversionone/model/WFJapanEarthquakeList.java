/*
 * Holds a list of earthquake reports. Each Info carries headline text, a center name, an outbreak
 * date-time and an image, all kept as strings. Callers fill and read the list through its getters
 * and setters, and both the list holder and Info implement Parcelable. Info writes its four
 * strings in one fixed order, and its Parcel constructor reads them back in that order.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WFJapanEarthquakeList implements Parcelable {




    /**
     * Null until setData is called. getData returns this same list object, so changes a caller
     * makes to it are seen here as well.
     */
    private List<Info> data;

    public List<Info> getData() {
        return data;
    }

    public void setData(List<Info> data) {
        this.data = data;
    }

    public static class Info implements Parcelable {
        private String headline_text;
        private String center_name;
        /**
         * Kept as raw text; nothing in this class parses the date-time or checks its format.
         */
        private String outbreak_datetime;
        private String image;

        public String getCenter_name() {
            return center_name;
        }

        public String getHeadline_text() {
            return headline_text;
        }

        public String getImage() {
            return image;
        }

        public String getOutbreak_datetime() {
            return outbreak_datetime;
        }

        public void setCenter_name(String center_name) {
            this.center_name = center_name;
        }

        public void setHeadline_text(String headline_text) {
            this.headline_text = headline_text;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setOutbreak_datetime(String outbreak_datetime) {
            this.outbreak_datetime = outbreak_datetime;
        }

        public static final Creator<Info> CREATOR = new Creator<Info>() {
            @Override
            public Info createFromParcel(Parcel in) {
                return new Info(in);
            }

            @Override
            public Info[] newArray(int size) {
                return new Info[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order headline_text, center_name, outbreak_datetime, image must match the reads
            // in the Info(Parcel) constructor. All four are strings, so a swap would not fail but
            // would quietly put values in the wrong fields; null strings come back as null.
            dest.writeString(this.headline_text);
            dest.writeString(this.center_name);
            dest.writeString(this.outbreak_datetime);
            dest.writeString(this.image);
        }

        public Info() {
        }

        protected Info(Parcel in) {
            this.headline_text = in.readString();
            this.center_name = in.readString();
            this.outbreak_datetime = in.readString();
            this.image = in.readString();
        }
    }

    public static final Creator<WFJapanEarthquakeList> CREATOR = new Creator<WFJapanEarthquakeList>() {
        @Override
        public WFJapanEarthquakeList createFromParcel(Parcel in) {
            return new WFJapanEarthquakeList(in);
        }

        @Override
        public WFJapanEarthquakeList[] newArray(int size) {
            return new WFJapanEarthquakeList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public WFJapanEarthquakeList() {
    }

    protected WFJapanEarthquakeList(Parcel in) {
    }
}

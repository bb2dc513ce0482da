/*
 * Holds a minute-by-minute precipitation response as Gson builds it from the service JSON: a
 * Summary and a list of Interval entries, read through getters only. It has no Room mapping. In a
 * Parcel, the whole object, nested classes included, is written as one Gson JSON string and parsed
 * back by CREATOR.
 */
package com.jalreren.tool.apps.weather.api.minutecast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The minute-by-minute precipitation of the next two hours. It travels in a Parcel as its JSON. */
public class WFDataMinuteBean implements Parcelable {
    @SerializedName("Summary")
    private Summary summary;
    @SerializedName("Intervals")
    private List<Interval> intervals;

    public Summary getSummary() {
        return summary;
    }

    public List<Interval> getIntervals() {
        return intervals;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One string holds the whole tree, so Summary and Interval need no Parcelable code;
        // createFromParcel must read exactly this string.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<WFDataMinuteBean> CREATOR = new Creator<WFDataMinuteBean>() {
        @Override
        public WFDataMinuteBean createFromParcel(Parcel in) {
            // Gson returns null for a null string, so a missing payload gives null rather than an
            // empty bean.
            return new Gson().fromJson(in.readString(), WFDataMinuteBean.class);
        }

        @Override
        public WFDataMinuteBean[] newArray(int size) {
            return new WFDataMinuteBean[size];
        }
    };

    /**
     * Summary is filled only by Gson through reflection and has no setters.
     */
    public static class Summary {
        @SerializedName("Phrase")
        private String phrase;
        @SerializedName("ShortPhrase")
        private String shortPhrase;
        @SerializedName("LongPhrase")
        private String longPhrase;
        @SerializedName("IconCode")
        private int iconCode;

        public String getPhrase() {
            return phrase;
        }

        public String getShortPhrase() {
            return shortPhrase;
        }

        public String getLongPhrase() {
            return longPhrase;
        }

        public int getIconCode() {
            return iconCode;
        }
    }

    /** One minute: start time, radar reflectivity (dBZ), phrase, icon, precipitation type. */
    public static class Interval {
        @SerializedName("StartDateTime")
        private String startDateTime;
        @SerializedName("StartEpochDateTime")
        private long startEpochDateTime;
        /**
         * The minute offset as sent; the entries keep the order they have in the JSON array.
         */
        @SerializedName("Minute")
        private int minute;
        @SerializedName("Dbz")
        private double dbz;
        @SerializedName("ShortPhrase")
        private String shortPhrase;
        @SerializedName("IconCode")
        private int iconCode;
        @SerializedName("CloudCover")
        private int cloudCover;
        @SerializedName("PrecipitationType")
        private String precipitationType;

        public String getStartDateTime() {
            return startDateTime;
        }

        public long getStartEpochDateTime() {
            return startEpochDateTime;
        }

        public int getMinute() {
            return minute;
        }

        public double getDbz() {
            return dbz;
        }

        public String getShortPhrase() {
            return shortPhrase;
        }

        public int getIconCode() {
            return iconCode;
        }

        public int getCloudCover() {
            return cloudCover;
        }

        public String getPrecipitationType() {
            return precipitationType;
        }
    }
}

/*
 * Moves a title and keyword between components through a Parcel. The two strings are written and
 * read in the same order.
 */
package com.jalreren.tool.apps.weather.fetures.audience.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendRadarBean implements Parcelable {
    public String title = "";
    public String keyword = "";

    /**
     * Reads must follow the order of writeToParcel, title then keyword. If null was written,
     * readString gives null, which replaces the "" defaults.
     */
    protected RecommendRadarBean(Parcel in) {
        title = in.readString();
        keyword = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild objects and arrays from a Parcel.
     */
    public static final Creator<RecommendRadarBean> CREATOR = new Creator<RecommendRadarBean>() {
        @Override
        public RecommendRadarBean createFromParcel(Parcel in) {
            return new RecommendRadarBean(in);
        }

        @Override
        public RecommendRadarBean[] newArray(int size) {
            return new RecommendRadarBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(keyword);
    }

}

/*
 * Holds one day's six temperatures (day, min, max, night, evening and morning) and moves them
 * through a Parcel as six floats in a fixed order. There are no setters or public constructor, and
 * within this class only the parcel constructor assigns the fields.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

import android.os.Parcel;
import android.os.Parcelable;

/** OpenWeatherMap daily "temp": the day's temperatures. */
public class WFTempBean implements Parcelable {
    private float day;
    private float min;
    private float max;
    private float night;
    private float eve;
    private float morn;

    public float getDay() {
        return day;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public float getNight() {
        return night;
    }

    public float getEve() {
        return eve;
    }

    public float getMorn() {
        return morn;
    }

    /**
     * Reads the six floats in the exact order writeToParcel writes them: day, min, max, night,
     * eve, morn. Since all are the same type, a mismatch would not fail but would swap
     * temperatures, for example min and max.
     */
    protected WFTempBean(Parcel in) {
        day = in.readFloat();
        min = in.readFloat();
        max = in.readFloat();
        night = in.readFloat();
        eve = in.readFloat();
        morn = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(day);
        dest.writeFloat(min);
        dest.writeFloat(max);
        dest.writeFloat(night);
        dest.writeFloat(eve);
        dest.writeFloat(morn);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WFTempBean> CREATOR = new Creator<WFTempBean>() {
        @Override
        public WFTempBean createFromParcel(Parcel in) {
            return new WFTempBean(in);
        }

        @Override
        public WFTempBean[] newArray(int size) {
            return new WFTempBean[size];
        }
    };
}

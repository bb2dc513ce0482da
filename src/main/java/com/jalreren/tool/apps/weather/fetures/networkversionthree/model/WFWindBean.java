/*
 * Groups a wind reading from JSON: a WFDirectionBean for direction and a WFUnitBeans for speed. It
 * is parceled by nesting the parcel code of those two beans.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WFWindBean implements Parcelable {

    @SerializedName("Direction")
    private WFDirectionBean direction;

    @SerializedName("Speed")
    private WFUnitBeans speed;

    public WFDirectionBean getDirection() {
        return direction;
    }

    public WFUnitBeans getSpeed() {
        return speed;
    }

    public WFWindBean() {
    }

    /**
     * Either child may be null; writeParcelable records the null and readParcelable returns it as
     * null. The read side must keep the same order, direction first and then speed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.direction, flags);
        dest.writeParcelable(this.speed, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected WFWindBean(Parcel in) {
        this.direction = in.readParcelable(WFDirectionBean.class.getClassLoader());
        this.speed = in.readParcelable(WFUnitBeans.class.getClassLoader());
    }

    public static final Parcelable.Creator<WFWindBean> CREATOR = new Parcelable.Creator<WFWindBean>() {
        @Override
        public WFWindBean createFromParcel(Parcel source) {
            return new WFWindBean(source);
        }

        @Override
        public WFWindBean[] newArray(int size) {
            return new WFWindBean[size];
        }
    };
}

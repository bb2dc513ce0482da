/*
 * Groups the minimum and maximum temperature over the past 6, 12 and 24 hours, each window a
 * nested MinMaxBean holding two WFUnitBeans values. Gson fills the tree from the JSON keys given
 * by @SerializedName. For parceling, the outer bean writes each MinMaxBean with writeParcelable,
 * which delegates to MinMaxBean's own writeToParcel, and the reverse path goes through each
 * class's CREATOR.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model.current;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.WFUnitBeans;

public class WFTemperatureSummaryBean implements Parcelable {

    /**
     * 过去6小时
     */
    @SerializedName("Past6HourRange")
    private MinMaxBean past6HourRange;
    /**
     * 过去12小时
     */
    @SerializedName("Past12HourRange")
    private MinMaxBean past12HourRange;
    /**
     * 过去24小时
     */
    @SerializedName("Past24HourRange")
    private MinMaxBean past24HourRange;


    public WFTemperatureSummaryBean() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of 6, 12 and then 24 hours must match the reads in the Parcel constructor; a
        // null range is stored as null and comes back as null.
        dest.writeParcelable(this.past6HourRange, flags);
        dest.writeParcelable(this.past12HourRange, flags);
        dest.writeParcelable(this.past24HourRange, flags);
    }

    protected WFTemperatureSummaryBean(Parcel in) {
        // The MinMaxBean class loader lets readParcelable find the nested class and its CREATOR.
        this.past6HourRange = in.readParcelable(MinMaxBean.class.getClassLoader());
        this.past12HourRange = in.readParcelable(MinMaxBean.class.getClassLoader());
        this.past24HourRange = in.readParcelable(MinMaxBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WFTemperatureSummaryBean> CREATOR = new Parcelable.Creator<WFTemperatureSummaryBean>() {
        @Override
        public WFTemperatureSummaryBean createFromParcel(Parcel source) {
            return new WFTemperatureSummaryBean(source);
        }

        @Override
        public WFTemperatureSummaryBean[] newArray(int size) {
            return new WFTemperatureSummaryBean[size];
        }
    };

    /**
     * Static, so Gson and its own CREATOR can build it without an outer instance; it holds one
     * window's lowest and highest reading.
     */
    public static class MinMaxBean implements Parcelable {
        /**
         * 最小值
         */
        @SerializedName("Minimum")
        private WFUnitBeans min;
        /**
         * 最大值
         */
        @SerializedName("Maximum")
        private WFUnitBeans max;


        public MinMaxBean() {
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.min, flags);
            dest.writeParcelable(this.max, flags);
        }

        protected MinMaxBean(Parcel in) {
            // Minimum is read before maximum to mirror writeToParcel; reversing either side would
            // swap the two values.
            this.min = in.readParcelable(WFUnitBeans.class.getClassLoader());
            this.max = in.readParcelable(WFUnitBeans.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<MinMaxBean> CREATOR = new Parcelable.Creator<MinMaxBean>() {
            @Override
            public MinMaxBean createFromParcel(Parcel source) {
                return new MinMaxBean(source);
            }

            @Override
            public MinMaxBean[] newArray(int size) {
                return new MinMaxBean[size];
            }
        };
    }

}

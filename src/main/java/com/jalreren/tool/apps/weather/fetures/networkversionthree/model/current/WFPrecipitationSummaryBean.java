/*
 * Holds accumulated precipitation amounts for the current conditions, one WFUnitBeans per
 * look-back window. Gson fills it from the JSON keys named in each @SerializedName, and Android
 * components pass it around as a Parcelable. writeToParcel and the Parcel constructor must walk
 * the eight fields in the same order, and Android rebuilds an instance through CREATOR.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model.current;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.WFUnitBeans;

public class WFPrecipitationSummaryBean implements Parcelable {

    /**
     * 24小时
     */
    @SerializedName("Past24Hours")
    private WFUnitBeans past24Hours;
    /**
     * 18小时
     */
    @SerializedName("Past18Hours")
    private WFUnitBeans past18Hours;
    /**
     * 12小时
     */
    @SerializedName("Past12Hours")
    private WFUnitBeans past12Hours;
    /**
     * 9小时
     */
    @SerializedName("Past9Hours")
    private WFUnitBeans past9Hours;
    /**
     * 6小时
     */
    @SerializedName("Past6Hours")
    private WFUnitBeans past6Hours;
    /**
     * 3小时
     */
    @SerializedName("Past3Hours")
    private WFUnitBeans past3Hours;
    /**
     * 1小时
     */
    @SerializedName("PastHour")
    private WFUnitBeans pastHour;
    /**
     * 降水量
     */
    @SerializedName("Precipitation")
    private WFUnitBeans precipitation;


    /**
     * Used when Gson builds the bean; any window absent from the JSON leaves its field null.
     */
    public WFPrecipitationSummaryBean() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order starts with precipitation rather than following declaration order.
        // writeParcelable records each value's class name, so a null field is written and read
        // back as null.
        dest.writeParcelable(this.precipitation, flags);
        dest.writeParcelable(this.pastHour, flags);
        dest.writeParcelable(this.past3Hours, flags);
        dest.writeParcelable(this.past6Hours, flags);
        dest.writeParcelable(this.past9Hours, flags);
        dest.writeParcelable(this.past12Hours, flags);
        dest.writeParcelable(this.past18Hours, flags);
        dest.writeParcelable(this.past24Hours, flags);
    }

    protected WFPrecipitationSummaryBean(Parcel in) {
        // These reads must mirror writeToParcel exactly, since swapping two lines would put one
        // window's value into another field without error. Passing the WFUnitBeans class loader
        // lets readParcelable resolve the recorded class.
        this.precipitation = in.readParcelable(WFUnitBeans.class.getClassLoader());
        this.pastHour = in.readParcelable(WFUnitBeans.class.getClassLoader());
        this.past3Hours = in.readParcelable(WFUnitBeans.class.getClassLoader());
        this.past6Hours = in.readParcelable(WFUnitBeans.class.getClassLoader());
        this.past9Hours = in.readParcelable(WFUnitBeans.class.getClassLoader());
        this.past12Hours = in.readParcelable(WFUnitBeans.class.getClassLoader());
        this.past18Hours = in.readParcelable(WFUnitBeans.class.getClassLoader());
        this.past24Hours = in.readParcelable(WFUnitBeans.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WFPrecipitationSummaryBean> CREATOR = new Parcelable.Creator<WFPrecipitationSummaryBean>() {
        @Override
        public WFPrecipitationSummaryBean createFromParcel(Parcel source) {
            return new WFPrecipitationSummaryBean(source);
        }

        @Override
        public WFPrecipitationSummaryBean[] newArray(int size) {
            return new WFPrecipitationSummaryBean[size];
        }
    };
}

/*
 * Holds one air-quality record mapped from JSON by Gson and carries it across Android components
 * as a Parcel. The @SerializedName keys, such as "Date" or "ParticulateMatter2_5", map JSON keys
 * to the Java fields. Seven values are ints, epochDate is a long, and date, nitrogenMonoxide, lead
 * and source are strings. Only index can be changed after construction, through setIndex, and
 * writeToParcel and the Parcel constructor list all twelve fields in the same order.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalreren.tool.apps.weather.fetures.networkversionone.base.BaseModel;

public class WFAqiModel extends BaseModel implements Parcelable {
    public WFAqiModel() {
    }

    /**
     * Gson matches these names exactly, including case, against the JSON keys. A missing key
     * leaves the field at its Java default, 0 or null.
     */
    @SerializedName("Date")
    private String date;
    @SerializedName("EpochDate")
    private long epochDate;
    @SerializedName("Index")
    private int index;
    @SerializedName("ParticulateMatter2_5")
    private int particulateMatter2_5;
    @SerializedName("ParticulateMatter10")
    private int particulateMatter10;
    @SerializedName("Ozone")
    private int ozone;
    @SerializedName("CarbonMonoxide")
    private int carbonMonoxide;
    @SerializedName("NitrogenMonoxide")
    private String nitrogenMonoxide;
    @SerializedName("NitrogenDioxide")
    private int nitrogenDioxide;
    @SerializedName("SulfurDioxide")
    private int sulfurDioxide;
    @SerializedName("Lead")
    private String lead;
    @SerializedName("Source")
    private String source;

    public void setIndex(int index) {
        this.index = index;
    }

    public String getDate() {
        return date;
    }

    public long getEpochDate() {
        return epochDate;
    }

    public int getIndex() {
        return index;
    }

    public int getParticulateMatter2_5() {
        return particulateMatter2_5;
    }

    public int getParticulateMatter10() {
        return particulateMatter10;
    }

    public int getOzone() {
        return ozone;
    }

    public int getCarbonMonoxide() {
        return carbonMonoxide;
    }

    /**
     * Declared to return Object although the field is a String, so callers must cast the result or
     * call toString to use the text.
     */
    public Object getNitrogenMonoxide() {
        return nitrogenMonoxide;
    }

    public int getNitrogenDioxide() {
        return nitrogenDioxide;
    }

    public int getSulfurDioxide() {
        return sulfurDioxide;
    }

    /**
     * Like getNitrogenMonoxide, this exposes the String field as an Object.
     */
    public Object getLead() {
        return lead;
    }

    public String getSource() {
        return source;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numeric ones are not, e.g. index=3 but
        // source='abc'. A null string prints as 'null'.
        return "WFAqiModel{" +
                "date='" + date + '\'' +
                ", epochDate=" + epochDate +
                ", index=" + index +
                ", particulateMatter2_5=" + particulateMatter2_5 +
                ", particulateMatter10=" + particulateMatter10 +
                ", ozone=" + ozone +
                ", carbonMonoxide=" + carbonMonoxide +
                ", nitrogenMonoxide='" + nitrogenMonoxide + '\'' +
                ", nitrogenDioxide=" + nitrogenDioxide +
                ", sulfurDioxide=" + sulfurDioxide +
                ", lead='" + lead + '\'' +
                ", source='" + source + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is date, epochDate, index, then the four particle and gas ints,
        // nitrogenMonoxide, nitrogenDioxide, sulfurDioxide, lead and source. The constructor below
        // must read the same sequence.
        dest.writeString(this.date);
        // epochDate is 64-bit, so it uses writeLong. Reading it with readInt would misalign every
        // later field.
        dest.writeLong(this.epochDate);
        dest.writeInt(this.index);
        dest.writeInt(this.particulateMatter2_5);
        dest.writeInt(this.particulateMatter10);
        dest.writeInt(this.ozone);
        dest.writeInt(this.carbonMonoxide);
        dest.writeString(this.nitrogenMonoxide);
        dest.writeInt(this.nitrogenDioxide);
        dest.writeInt(this.sulfurDioxide);
        dest.writeString(this.lead);
        dest.writeString(this.source);
    }

    protected WFAqiModel(Parcel in) {
        this.date = in.readString();
        this.epochDate = in.readLong();
        this.index = in.readInt();
        this.particulateMatter2_5 = in.readInt();
        this.particulateMatter10 = in.readInt();
        this.ozone = in.readInt();
        this.carbonMonoxide = in.readInt();
        this.nitrogenMonoxide = in.readString();
        this.nitrogenDioxide = in.readInt();
        this.sulfurDioxide = in.readInt();
        this.lead = in.readString();
        this.source = in.readString();
    }

    /**
     * Android rebuilds instances through this public static CREATOR field, whose createFromParcel
     * forwards to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<WFAqiModel> CREATOR = new Parcelable.Creator<WFAqiModel>() {
        @Override
        public WFAqiModel createFromParcel(Parcel source) {
            return new WFAqiModel(source);
        }

        @Override
        public WFAqiModel[] newArray(int size) {
            return new WFAqiModel[size];
        }
    };
}

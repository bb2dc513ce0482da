/*
 * Holds a location's time zone, which Gson fills from the JSON keys Code, Name, GmtOffset,
 * IsDaylightSaving and NextOffsetChange. Every field except nextOffsetChange can also be set by
 * hand. Parcelable support writes the five fields in a fixed order: string, string, float, byte,
 * string. The parcel constructor reads them back in that same order, so a change to one side must
 * be mirrored on the other. A mismatch would shift every later read.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WFTimeZoneBean implements Parcelable {
    @SerializedName("Code")
    private String code;
    @SerializedName("Name")
    private String name;
    @SerializedName("GmtOffset")
    private float gmtOffset;
    @SerializedName("IsDaylightSaving")
    private boolean isDaylightSaving;
    @SerializedName("NextOffsetChange")
    private String nextOffsetChange;

    public String getCode() {
        return code;
    }

    public float getGmtOffset() {
        return gmtOffset;
    }

    public String getName() {
        return name;
    }

    public String getNextOffsetChange() {
        return nextOffsetChange;
    }

    public boolean isIsDaylightSaving() {
        return isDaylightSaving;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGmtOffset(float gmtOffset) {
        this.gmtOffset = gmtOffset;
    }

    public void setIsDaylightSaving(boolean isDaylightSaving) {
        this.isDaylightSaving = isDaylightSaving;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeFloat(this.gmtOffset);
        // The flag is written as a single byte, 1 or 0. When reading, any nonzero byte counts as
        // true.
        dest.writeByte(this.isDaylightSaving ? (byte) 1 : (byte) 0);
        dest.writeString(this.nextOffsetChange);
    }

    /**
     * Leaves the fields at Java defaults until they are set: null strings, 0.0 offset and false.
     */
    public WFTimeZoneBean() {
    }

    protected WFTimeZoneBean(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.gmtOffset = in.readFloat();
        this.isDaylightSaving = in.readByte() != 0;
        this.nextOffsetChange = in.readString();
    }

    public static final Parcelable.Creator<WFTimeZoneBean> CREATOR = new Parcelable.Creator<WFTimeZoneBean>() {
        @Override
        public WFTimeZoneBean createFromParcel(Parcel source) {
            return new WFTimeZoneBean(source);
        }

        @Override
        public WFTimeZoneBean[] newArray(int size) {
            return new WFTimeZoneBean[size];
        }
    };
}

/*
 * Holds an airport record with a name and a code, both strings, passed between Android components
 * as a Parcel. writeToParcel writes airport and then code, and the Parcel constructor reads them
 * back in that order, so the two must change together. Both fields have setters, and the no-arg
 * constructor leaves them null.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalreren.tool.apps.weather.fetures.networkversionone.base.BaseModel;

public class WFAirPortModel extends BaseModel implements Parcelable {
    private String airport ;
    private String code ;

    public String getAirport() {
        return airport;
    }

    public String getCode() {
        return code;
    }

    public void setAirport(String airport) {
        this.airport = airport;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.airport);
        dest.writeString(this.code);
    }

    public WFAirPortModel() {
    }

    protected WFAirPortModel(Parcel in) {
        this.airport = in.readString();
        this.code = in.readString();
    }

    /**
     * createFromParcel hands the Parcel to the protected constructor, and newArray only allocates
     * an empty array.
     */
    public static final Parcelable.Creator<WFAirPortModel> CREATOR = new Parcelable.Creator<WFAirPortModel>() {
        @Override
        public WFAirPortModel createFromParcel(Parcel source) {
            return new WFAirPortModel(source);
        }

        @Override
        public WFAirPortModel[] newArray(int size) {
            return new WFAirPortModel[size];
        }
    };
}

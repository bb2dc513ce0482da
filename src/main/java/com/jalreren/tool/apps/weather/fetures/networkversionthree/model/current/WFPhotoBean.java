/*
 * Holds a photo's description and its portrait and landscape link strings from JSON, and carries
 * them as a Parcelable. There are no getters or setters, so only Gson and the parcel constructor
 * set the fields.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model.current;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WFPhotoBean implements Parcelable {

    @SerializedName("Description")
    private String desc;

    @SerializedName("PortraitLink")
    private String portraitLink;

    @SerializedName("LandscapeLink")
    private String landscapeLink;

    public WFPhotoBean() {
    }

    /**
     * Writes description, portrait and landscape in this order, which the parcel constructor reads
     * back one for one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.desc);
        dest.writeString(this.portraitLink);
        dest.writeString(this.landscapeLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected WFPhotoBean(Parcel in) {
        this.desc = in.readString();
        this.portraitLink = in.readString();
        this.landscapeLink = in.readString();
    }

    public static final Parcelable.Creator<WFPhotoBean> CREATOR = new Parcelable.Creator<WFPhotoBean>() {
        @Override
        public WFPhotoBean createFromParcel(Parcel source) {
            return new WFPhotoBean(source);
        }

        @Override
        public WFPhotoBean[] newArray(int size) {
            return new WFPhotoBean[size];
        }
    };
}

/*
 * Holds one selectable icon style: a title, a string style ID, an image resource ID and a flag
 * marking the newest entry. It has setters to fill it and Parcelable support to pass it between
 * Android components.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WFIconBean implements Parcelable {


    private String title;
    private String styleId;
    private int imageResId;
    private boolean isLatest;

    public int getImageResId() {
        return imageResId;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLatest() {
        return isLatest;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setLatest(boolean latest) {
        isLatest = latest;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final Creator<WFIconBean> CREATOR = new Creator<WFIconBean>() {
        @Override
        public WFIconBean createFromParcel(Parcel in) {
            return new WFIconBean(in);
        }

        @Override
        public WFIconBean[] newArray(int size) {
            return new WFIconBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.styleId);
        dest.writeInt(this.imageResId);
        // The boolean is stored as a byte: true becomes 1 and false becomes 0. The constructor
        // treats any nonzero byte as true.
        dest.writeByte(this.isLatest ? (byte) 1 : (byte) 0);
    }

    public WFIconBean() {
    }

    protected WFIconBean(Parcel in) {
        // Reads title, styleId, imageResId and isLatest in the same order writeToParcel wrote
        // them; reading them out of order would mismatch types or values.
        this.title = in.readString();
        this.styleId = in.readString();
        this.imageResId = in.readInt();
        this.isLatest = in.readByte() != 0;
    }
}

/*
 * Describes one notification style choice: a title, an integer style ID, an image resource ID and
 * a flag for the newest entry. It has setters to fill it and Parcelable support to pass it between
 * Android components.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WFNotificationBean implements Parcelable {



    private String title;
    /**
     * Unlike the string style ID in WFIconBean, this one is an int and is parcelled with writeInt.
     */
    private int styleId;
    private int imageResId;
    private boolean isLatest;

    public int getImageResId() {
        return imageResId;
    }

    public int getStyleId() {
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

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final Creator<WFNotificationBean> CREATOR = new Creator<WFNotificationBean>() {
        @Override
        public WFNotificationBean createFromParcel(Parcel in) {
            return new WFNotificationBean(in);
        }

        @Override
        public WFNotificationBean[] newArray(int size) {
            return new WFNotificationBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.styleId);
        dest.writeInt(this.imageResId);
        // The flag travels as a byte, 1 for true and 0 for false, and reading treats any nonzero
        // byte as true.
        dest.writeByte(this.isLatest ? (byte) 1 : (byte) 0);
    }

    public WFNotificationBean() {
    }

    protected WFNotificationBean(Parcel in) {
        // Reads title, styleId, imageResId and isLatest in write order. Reading the two ints the
        // other way round would swap the style and image IDs without any error.
        this.title = in.readString();
        this.styleId = in.readInt();
        this.imageResId = in.readInt();
        this.isLatest = in.readByte() != 0;
    }
}

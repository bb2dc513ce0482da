/*
 * Describes an upgrade: target version, package name, description and whether it is forced.
 * Objects are created only through the Parcel constructor, via CREATOR.
 */
package com.jalreren.tool.apps.weather.fetures.audience.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 升级数据辅助类
 */
public class UpgradeBean implements Parcelable {
    public int version;
    public String packageName = "";
    public String desc;
    public boolean force;


    /**
     * The reading order int, string, string, byte must match writeToParcel exactly. Swapping any
     * two fields on one side would misread every field after them.
     */
    protected UpgradeBean(Parcel in) {
        version = in.readInt();
        packageName = in.readString();
        desc = in.readString();
        // The flag travels as a byte, 1 for true and 0 for false. Any nonzero byte reads back as
        // true.
        force = in.readByte() != 0;
    }

    public static final Creator<UpgradeBean> CREATOR = new Creator<UpgradeBean>() {
        @Override
        public UpgradeBean createFromParcel(Parcel in) {
            return new UpgradeBean(in);
        }

        @Override
        public UpgradeBean[] newArray(int size) {
            return new UpgradeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeString(packageName);
        dest.writeString(desc);
        dest.writeByte((byte) (force ? 1 : 0));
    }
}

package com.jalreren.tool.apps.weather.fetures.networkversionone.base;

/**
 * Base of the legacy weather beans: when the data was made. createTime is stamped when a bean is
 * made and kept when a bean is stored as JSON, so a bean read back from a cache expires after
 * provideDataVaildTime().
 */
public class BaseModel {
    protected long createTime = System.currentTimeMillis();

    public int describeContents() {
        return 0;
    }

    public boolean isFromNetwork() {
        return false;
    }

    public boolean isExpire() {
        return !isFromNetwork() && System.currentTimeMillis() - createTime > provideDataVaildTime();
    }

    public long provideDataVaildTime() {
        return 60 * 60 * 1000L;
    }
}

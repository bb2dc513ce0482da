// Stand-in for the Baidu location SDK (LocationClientOption): keeps the options the code sets.
package com.baidu.location;

public class LocationClientOption {
    /**
     * Only Battery_Saving exists here; the SDK's enum also has Hight_Accuracy and Device_Sensors.
     */
    public enum LocationMode {
        Battery_Saving
    }

    /**
     * Options are stored only; nothing here reads them back.
     */
    private LocationMode locationMode;
    private boolean needAddress;
    private boolean needLocationDescribe;
    private boolean needDeviceDirect;
    private boolean locationNotify;
    private boolean ignoreKillProcess;
    private boolean needLocationPoiList;
    private boolean ignoreCacheException;
    private boolean needAltitude;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setIsNeedAddress(boolean need) {
        this.needAddress = need;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        this.needLocationDescribe = need;
    }

    public void setNeedDeviceDirect(boolean need) {
        this.needDeviceDirect = need;
    }

    public void setLocationNotify(boolean notify) {
        this.locationNotify = notify;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        this.ignoreKillProcess = ignore;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        this.needLocationPoiList = need;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        this.ignoreCacheException = ignore;
    }

    public void setIsNeedAltitude(boolean need) {
        this.needAltitude = need;
    }
}

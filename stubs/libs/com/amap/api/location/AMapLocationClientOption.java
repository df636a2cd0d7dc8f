/** Stand-in for the AMap location SDK's client options: mode, report interval, wifi scan. */
package com.amap.api.location;

public class AMapLocationClientOption {
    /**
     * Mode and wifi scan are only stored in this stub and never read, while the real SDK uses them
     * to choose how fixes are found.
     */
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;
    private boolean wifiActiveScan = true;

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = Math.max(1000, interval);
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public void setWifiActiveScan(boolean wifiActiveScan) {
        this.wifiActiveScan = wifiActiveScan;
    }
}

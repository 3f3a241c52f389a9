/*
 * Holds one device's load figures: its name plus idle time and load time as strings. WorkbenchVO
 * gathers these in deviceLoadDataList, and any arithmetic on the times must parse them first.
 */
package com.peltafen.iotplatform.model.vo.home;

public class DeviceLoadVO {

    private String deviceName;
    private String idleTime;
    private String loadTime;

    public String getDeviceName() {
        return deviceName;
    }

    public String getIdleTime() {
        return idleTime;
    }

    public String getLoadTime() {
        return loadTime;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setIdleTime(String idleTime) {
        this.idleTime = idleTime;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }
}

/*
 * Holds one row of capacity data as five strings: day, device name, two result values and a value.
 * Nothing here parses or checks them, so callers must handle null or non-numeric text.
 */
package com.peltafen.iotplatform.model.vo.home;

/**
 * WorkbenchVO uses this one type for both its capacity list and its device capacity list.
 */
public class CapacityDataVO {

    private String day;
    private String deviceName;
    private String result1;
    private String result2;
    private String value;

    public String getDay() {
        return day;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getResult1() {
        return result1;
    }

    public String getResult2() {
        return result2;
    }

    public String getValue() {
        return value;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setResult1(String result1) {
        this.result1 = result1;
    }

    public void setResult2(String result2) {
        this.result2 = result2;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

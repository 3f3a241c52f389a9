/*
 * Holds one point of a boot trend series, a day label and an average time, both kept as strings
 * with no parsing.
 */
package com.peltafen.iotplatform.model.vo.home;

public class BootTrendVO {

    private String average_time;
    private String showday;

    public String getAverage_time() {
        return average_time;
    }

    public String getShowday() {
        return showday;
    }

    public void setAverage_time(String average_time) {
        this.average_time = average_time;
    }

    public void setShowday(String showday) {
        this.showday = showday;
    }
}

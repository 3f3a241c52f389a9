/*
 * Holds one chart point: an x string, two y strings, and a boolean that setTwoValue sets and
 * isTwoValue reads. The class ties the flag to no other field, so the caller must keep it in step
 * with yValue2.
 */
package com.peltafen.iotplatform.model.vo.home;

public class ChartDataVO {

    private String xValue;
    private String yValue;
    private String yValue2;
    private boolean isTwoValue;

    public String getXValue() {
        return xValue;
    }

    public String getYValue() {
        return yValue;
    }

    public String getYValue2() {
        return yValue2;
    }

    public boolean isTwoValue() {
        return isTwoValue;
    }

    public void setTwoValue(boolean twoValue) {
        isTwoValue = twoValue;
    }

    public void setXValue(String XValue) {
        this.xValue = XValue;
    }

    public void setYValue(String YValue) {
        this.yValue = YValue;
    }

    public void setYValue2(String YValue2) {
        this.yValue2 = YValue2;
    }
}

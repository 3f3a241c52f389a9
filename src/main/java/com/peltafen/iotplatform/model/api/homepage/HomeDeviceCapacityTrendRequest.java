/*
 * Request for the homepage device capacity trend path, carrying a period type and a workshop id;
 * the constructor fixes the path through the inherited url field.
 */
package com.peltafen.iotplatform.model.api.homepage;

import com.peltafen.baselibrary.model.BaseRequest;

public class HomeDeviceCapacityTrendRequest extends BaseRequest {

    /**
     * Starts as "1", so a request built without calling setPeriodType still carries a period type;
     * the setter accepts any other string unchecked.
     */
    private String periodType = "1";
    private String workshopId;

    public HomeDeviceCapacityTrendRequest() {
        url = "/restApi/homepage/deviceCapacityTrend";
    }

    public String getPeriodType() {
        return periodType;
    }

    public String getWorkshopId() {
        return workshopId;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    public void setWorkshopId(String workshopId) {
        this.workshopId = workshopId;
    }
}

/*
 * Request for the homepage device load trend path, carrying a period type and a workshop id; the
 * constructor fixes the path through the inherited url field.
 */
package com.peltafen.iotplatform.model.api.homepage;

import com.peltafen.baselibrary.model.BaseRequest;

public class HomeDeviceLoadRequest extends BaseRequest {

    /**
     * Starts as "1", so the period type is present even if setPeriodType is never called; any
     * string passed to the setter replaces it unchecked.
     */
    private String periodType = "1";
    private String workshopId;

    public HomeDeviceLoadRequest() {
        url = "/restApi/homepage/deviceLoadTrend";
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

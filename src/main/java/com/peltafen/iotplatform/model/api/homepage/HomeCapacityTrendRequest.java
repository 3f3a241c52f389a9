/*
 * Request for the homepage capacity trend path, carrying one workshop id that is null until set;
 * the constructor fixes the path through the inherited url field.
 */
package com.peltafen.iotplatform.model.api.homepage;

import com.peltafen.baselibrary.model.BaseRequest;

public class HomeCapacityTrendRequest extends BaseRequest {

    private String workshopId;

    public HomeCapacityTrendRequest() {
        url = "/restApi/homepage/capacityTrend";
    }

    public String getWorkshopId() {
        return workshopId;
    }

    public void setWorkshopId(String workshopId) {
        this.workshopId = workshopId;
    }
}

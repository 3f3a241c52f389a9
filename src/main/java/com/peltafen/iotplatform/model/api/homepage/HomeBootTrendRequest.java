/*
 * Request for the homepage boot trend path, carrying one workshop id that stays null until set;
 * the constructor fixes the path through the inherited url field.
 */
package com.peltafen.iotplatform.model.api.homepage;

import com.peltafen.baselibrary.model.BaseRequest;

public class HomeBootTrendRequest extends BaseRequest {

    private String workshopId;

    public HomeBootTrendRequest() {
        url = "/restApi/homepage/bootTrend";
    }

    public String getWorkshopId() {
        return workshopId;
    }

    public void setWorkshopId(String workshopId) {
        this.workshopId = workshopId;
    }
}

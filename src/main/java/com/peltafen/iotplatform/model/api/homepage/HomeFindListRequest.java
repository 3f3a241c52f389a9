/*
 * Request for the find list path, which sits under find rather than homepage, carrying one
 * workshop id that is null until set.
 */
package com.peltafen.iotplatform.model.api.homepage;

import com.peltafen.baselibrary.model.BaseRequest;

public class HomeFindListRequest extends BaseRequest {

    private String workshopId;

    public HomeFindListRequest() {
        url = "/restApi/find/findList";
    }

    public String getWorkshopId() {
        return workshopId;
    }

    public void setWorkshopId(String workshopId) {
        this.workshopId = workshopId;
    }
}

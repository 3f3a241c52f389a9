/*
 * Response carrying a single WorkbenchVO as data, the same payload type the workbench and both
 * trend responses use.
 */
package com.peltafen.iotplatform.model.api.homepage;

import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.model.vo.home.WorkbenchVO;

public class HomeDeviceLoadResponse extends BaseResponse {

    private WorkbenchVO data;

    public WorkbenchVO getData() {
        return data;
    }

    public void setData(WorkbenchVO data) {
        this.data = data;
    }
}

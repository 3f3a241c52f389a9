/*
 * Response carrying a single WorkbenchVO as data, the same payload type used by the workbench,
 * capacity trend and device load responses.
 */
package com.peltafen.iotplatform.model.api.homepage;

import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.model.vo.home.WorkbenchVO;

public class HomeDeviceCapacityTrendResponse extends BaseResponse {

    private WorkbenchVO data;

    public WorkbenchVO getData() {
        return data;
    }

    public void setData(WorkbenchVO data) {
        this.data = data;
    }
}

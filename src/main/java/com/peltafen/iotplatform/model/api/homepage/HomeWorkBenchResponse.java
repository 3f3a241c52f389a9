/*
 * Response carrying a single WorkbenchVO as data, the payload type shared with the trend and load
 * responses.
 */
package com.peltafen.iotplatform.model.api.homepage;

import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.model.vo.home.WorkbenchVO;

public class HomeWorkBenchResponse extends BaseResponse {

    private WorkbenchVO data;

    public WorkbenchVO getData() {
        return data;
    }

    public void setData(WorkbenchVO data) {
        this.data = data;
    }
}

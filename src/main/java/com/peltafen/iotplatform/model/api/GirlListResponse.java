/*
 * Response whose data holds a list of GirlVO items; data stays null until setData is called.
 */
package com.peltafen.iotplatform.model.api;

import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.model.vo.GirlVO;

import java.util.List;

public class GirlListResponse extends BaseResponse {

    private List<GirlVO> data;

    public List<GirlVO> getData() {
        return data;
    }

    public void setData(List<GirlVO> data) {
        this.data = data;
    }
}

/*
 * Response whose data is a list of HomeMessageVO entries for the homepage messages; data is null
 * until setData is called.
 */
package com.peltafen.iotplatform.model.api.homepage;

import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.model.vo.message.HomeMessageVO;

import java.util.List;

public class HomeMessageResponse extends BaseResponse {

    private List<HomeMessageVO> data;

    public List<HomeMessageVO> getData() {
        return data;
    }

    public void setData(List<HomeMessageVO> data) {
        this.data = data;
    }
}

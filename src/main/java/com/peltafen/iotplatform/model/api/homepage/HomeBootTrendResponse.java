/*
 * Response whose data is a list of BootTrendVO entries for the boot trend; data is null until
 * setData is called, so a reader should check it before iterating.
 */
package com.peltafen.iotplatform.model.api.homepage;

import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.model.vo.home.BootTrendVO;

import java.util.List;

public class HomeBootTrendResponse extends BaseResponse {

    private List<BootTrendVO> data;

    public List<BootTrendVO> getData() {
        return data;
    }

    public void setData(List<BootTrendVO> data) {
        this.data = data;
    }
}

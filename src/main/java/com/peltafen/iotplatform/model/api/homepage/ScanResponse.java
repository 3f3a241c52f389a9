package com.peltafen.iotplatform.model.api.homepage;

import com.peltafen.baselibrary.model.BaseResponse;

public class ScanResponse extends BaseResponse {

    /**
     * Address of the page for the scanned code.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}

/*
 * Request sending one code string to the homepage scan path; the code is stored as given, with no
 * checks.
 */
package com.peltafen.iotplatform.model.api.homepage;

import com.peltafen.baselibrary.model.BaseRequest;

public class ScanRequest extends BaseRequest {

    private String code;

    public ScanRequest() {
        url = "/restApi/homepage/scan";
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

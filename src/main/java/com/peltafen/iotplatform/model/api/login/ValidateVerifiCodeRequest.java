/*
 * Request to the validateVerifiCode path carrying phone, type and vcode strings, each null until
 * set. The constructor comes before the field declarations, which has no effect because the fields
 * have no initializers.
 */
package com.peltafen.iotplatform.model.api.login;

import com.peltafen.baselibrary.model.BaseRequest;

public class ValidateVerifiCodeRequest extends BaseRequest {

    public ValidateVerifiCodeRequest() {
        url = "/restApi/validateVerifiCode";
    }

    private String phone;
    private String type;
    private String vcode;

    public String getPhone() {
        return phone;
    }

    public String getType() {
        return type;
    }

    public String getVcode() {
        return vcode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}

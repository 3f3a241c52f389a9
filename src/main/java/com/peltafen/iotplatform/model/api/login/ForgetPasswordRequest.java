package com.peltafen.iotplatform.model.api.login;

import com.peltafen.baselibrary.model.BaseRequest;

public class ForgetPasswordRequest extends BaseRequest {

    /**
     * newPassword carries the RSA-encrypted text set by the caller; vcode is the checked SMS code.
     */
    private String phone;
    private String newPassword;
    private String vcode;

    public ForgetPasswordRequest() {
        url = "/restApi/forgetPassword";
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}

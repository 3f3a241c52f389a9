/*
 * Request to the verifiCode path carrying phone, type, nonce_str and sign strings. The class only
 * stores these values and computes neither nonce_str nor sign itself.
 */
package com.peltafen.iotplatform.model.api.login;

import com.peltafen.baselibrary.model.BaseRequest;

public class VerifiCodeRequest extends BaseRequest {

    /**
     * Values for the type field: FORGET_PASSWORD is "1" and UPDATE_PASSWORD is "2". setType does
     * not restrict type to these two.
     */
    public static final String FORGET_PASSWORD = "1";
    public static final String UPDATE_PASSWORD = "2";

    private String nonce_str;
    private String phone;
    private String sign;
    private String type;

    public VerifiCodeRequest() {
        url = "/restApi/verifiCode";
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getPhone() {
        return phone;
    }

    public String getSign() {
        return sign;
    }

    public String getType() {
        return type;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setType(String type) {
        this.type = type;
    }
}

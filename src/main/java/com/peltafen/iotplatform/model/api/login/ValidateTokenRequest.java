/*
 * Request carrying one token string, sent to the /restApi/test path that the constructor sets.
 */
package com.peltafen.iotplatform.model.api.login;

import com.peltafen.baselibrary.model.BaseRequest;

public class ValidateTokenRequest extends BaseRequest {

    private String token;

    public ValidateTokenRequest() {
        url = "/restApi/test";
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

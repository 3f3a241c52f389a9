package com.peltafen.iotplatform.model.api.login;

import com.peltafen.baselibrary.model.BaseRequest;

public class RefreshTokenRequest extends BaseRequest {

    /**
     * The stored user name and password, as kept in the user record.
     */
    private String username;
    private String password;

    public RefreshTokenRequest() {
        url = "/restApi/refreshToken";
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

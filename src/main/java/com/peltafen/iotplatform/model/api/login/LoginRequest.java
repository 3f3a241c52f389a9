package com.peltafen.iotplatform.model.api.login;

import com.peltafen.baselibrary.model.BaseRequest;

public class LoginRequest extends BaseRequest {

    /**
     * password carries the RSA-encrypted text set by the caller; it stays null when that fails.
     */
    private String username;
    private String password;

    public LoginRequest() {
        url = "/restApi/login";
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

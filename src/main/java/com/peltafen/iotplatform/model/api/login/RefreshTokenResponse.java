/*
 * The reply to a token refresh, carrying only the new token in addition to the code and message.
 */
package com.peltafen.iotplatform.model.api.login;

import com.peltafen.baselibrary.model.BaseResponse;

public class RefreshTokenResponse extends BaseResponse {

    private String token;

    public String getToken() {
        return token;
    }
}

/*
 * Request with no fields; the constructor only sets the inherited url to the logout path.
 */
package com.peltafen.iotplatform.model.api.login;

import com.peltafen.baselibrary.model.BaseRequest;

public class LogoutRequest extends BaseRequest {

    public LogoutRequest() {
        url = "/restApi/logout";
    }
}

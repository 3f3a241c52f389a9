/*
 * Request with no fields of its own; the constructor only sets the inherited url to the
 * change-all-read path.
 */
package com.peltafen.iotplatform.model.api.homepage;

import com.peltafen.baselibrary.model.BaseRequest;

public class ChangeMessageReadRequest extends BaseRequest {

    public ChangeMessageReadRequest() {
        url = "/restApi/message/changeAllRead";
    }
}

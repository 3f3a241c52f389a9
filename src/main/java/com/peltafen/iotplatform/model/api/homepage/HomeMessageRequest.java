/*
 * Request with no fields of its own; the constructor sets the inherited url to the homepage
 * message path.
 */
package com.peltafen.iotplatform.model.api.homepage;

import com.peltafen.baselibrary.model.BaseRequest;

public class HomeMessageRequest extends BaseRequest {

    public HomeMessageRequest() {
        url = "/restApi/homepage/message";
    }
}

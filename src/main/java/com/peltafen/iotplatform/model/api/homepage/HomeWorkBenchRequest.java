/*
 * Request with no fields of its own; the constructor sets the inherited url to the console_v3
 * homepage path.
 */
package com.peltafen.iotplatform.model.api.homepage;

import com.peltafen.baselibrary.model.BaseRequest;

public class HomeWorkBenchRequest extends BaseRequest {

    public HomeWorkBenchRequest() {
        url = "/restApi/homepage/console_v3";
    }
}

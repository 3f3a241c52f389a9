/*
 * Builds the request for the upgrade endpoint. The constructor fixes the relative path and
 * captures the running version name at construction time. The phone number stays null until
 * setPhone is called.
 */
package com.peltafen.iotplatform.model.api.upgrade;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.iotplatform.MyApplication;

public class AppUpgradeRequest extends BaseRequest {

    private String versionName;
    private String phone;

    public AppUpgradeRequest() {
        url = "/restApi/upgrade/index";
        setVersionName(MyApplication.versionName);
    }

    public String getPhone() {
        return phone;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}

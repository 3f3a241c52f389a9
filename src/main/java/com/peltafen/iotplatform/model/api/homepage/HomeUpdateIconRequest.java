/*
 * Request to the my/updateIcon path carrying two independent strings, avatar and iconUrl. Neither
 * setter checks or fills the other field, so each one stays null until it is set directly.
 */
package com.peltafen.iotplatform.model.api.homepage;

import com.peltafen.baselibrary.model.BaseRequest;

public class HomeUpdateIconRequest extends BaseRequest {

    private String avatar;
    private String iconUrl;

    public HomeUpdateIconRequest() {
        url = "/restApi/my/updateIcon";
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}

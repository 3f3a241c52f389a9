/*
 * The login reply, which adds a token and the user's company, department and profile fields to the
 * base code and message.
 */
package com.peltafen.iotplatform.model.api.login;

import com.peltafen.baselibrary.model.BaseResponse;

public class LoginResponse extends BaseResponse {

    /**
     * The user's token and profile, as the login screen stores them in the user record.
     */
    private String token;
    /**
     * The company and the department each come as an id and a display name, both kept as strings.
     */
    private String corpId;
    private String corpName;
    private String deptId;
    private String deptName;
    private String iconUrl;
    private String phone;
    private String realname;
    /**
     * Kept as text with no conversion here, so callers must interpret its value themselves.
     */
    private String showFindModule;

    public String getCorpId() {
        return corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealname() {
        return realname;
    }

    public String getShowFindModule() {
        return showFindModule;
    }

    public String getToken() {
        return token;
    }
}

/*
 * Request to the updatePassword path that holds a phone, an old password and a new password as
 * plain strings. The class stores each value exactly as set and does no comparison or validation
 * between them.
 */
package com.peltafen.iotplatform.model.api.login;

import com.peltafen.baselibrary.model.BaseRequest;

public class UpdatePasswordRequest extends BaseRequest {

    private String newPassword;
    private String oldPassword;
    private String phone;

    /**
     * Only the path is fixed here; all three fields start null and stay null until their setters
     * are called.
     */
    public UpdatePasswordRequest() {
        url = "/restApi/updatePassword";
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getPhone() {
        return phone;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

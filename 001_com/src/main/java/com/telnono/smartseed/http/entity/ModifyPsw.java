/*
 * Password change body: the current password goes under pswd and the replacement under new_pswd,
 * and each is set by its own setter.
 */
package com.telnono.smartseed.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * description: 修改密码
 */
public class ModifyPsw extends BaseApi {
    private String pswd;

    @SerializedName("new_pswd")
    private String newPswd;

    public void setPswd(String pswd) {
        this.pswd = pswd;
    }

    public void setNewPswd(String newPswd) {
        this.newPswd = newPswd;
    }
}

/*
 * Password reset body with pswd, mobile and yzm, each keyed by its field name; unlike most request
 * classes here it does not extend BaseApi.
 */
package com.telnono.smartseed.http.entity;

/**
 * description: 忘记密码
 */
public class ForgetPswd {
    private String pswd;
    private String mobile;
    private String yzm;

    public void setPswd(String pswd) {
        this.pswd = pswd;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }
}

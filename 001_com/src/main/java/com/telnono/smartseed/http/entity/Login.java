package com.telnono.smartseed.http.entity;

/**
 * Like ForgetPswd, it does not extend BaseApi. The keys are the field names mobile and pswd.
 */
public class Login {
    private String mobile;
    private String pswd;

    public Login() {
    }

    public Login(String mobile, String pswd) {
        this.mobile = mobile;
        this.pswd = pswd;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPswd(String pswd) {
        this.pswd = pswd;
    }
}

package com.telnono.smartseed.http.entity;

/**
 * Like ForgetPswd, it does not extend BaseApi. The keys are the field names mobile, pswd and yzm.
 */
public class Login {
    private String mobile;
    private String pswd;
    private String yzm;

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

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }
}

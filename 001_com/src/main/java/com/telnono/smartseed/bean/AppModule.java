/*
 * Gson model of one release: numeric version code, version name, HTML description, force flag,
 * download URL, package name and creation time. The fields have getters only and are filled by
 * Gson from snake_case keys. A key missing from the JSON leaves the Java default: versionCode 0,
 * isForce false, and the strings null.
 */
package com.telnono.smartseed.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A released version of the host or of a plugin. describe is HTML.
 */
public class AppModule {
    @SerializedName("version_code")
    private int versionCode;
    @SerializedName("version_name")
    private String versionName;
    private String describe;
    @SerializedName("is_force")
    private boolean isForce;
    @SerializedName("app_url")
    private String appUrl;
    @SerializedName("app_package_name")
    private String appPackageName;
    @SerializedName("create_time")
    private String createTime;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescribe() {
        return describe;
    }

    /**
     * The name is getIsForce rather than isIsForce. Callers read the force flag through this
     * method, and a true value marks a release flagged as forced.
     */
    public boolean getIsForce() {
        return isForce;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getCreateTime() {
        return createTime;
    }
}

/*
 * This is the version check and history request. The two-argument constructor sets the package
 * name and version code together, while the no-argument one leaves them null and 0.
 */
package com.telnono.smartseed.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * description: 版本检查、版本历史
 */
public class VersionApi extends BaseApi {
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("version_code")
    private int versionCode;

    public VersionApi() {
    }

    public VersionApi(String packageName, int versionCode) {
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}

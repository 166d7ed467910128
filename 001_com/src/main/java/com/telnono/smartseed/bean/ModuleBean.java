/*
 * Gson reads each home-page module from snake_case JSON keys, and Serializable lets the object be
 * passed whole, for example in an Intent extra. The natural order looks only at devTypeId, so
 * sorting a module list puts the modules in ascending type order.
 */
package com.telnono.smartseed.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A device module of the home page. Modules sort by their device type id.
 */
public class ModuleBean implements Serializable, Comparable<ModuleBean> {
    @SerializedName("dev_crop_id")
    private String devCropId;
    @SerializedName("dev_name")
    private String devName;
    @SerializedName("dev_icon")
    private String devIcon;
    @SerializedName("dev_type_id")
    private int devTypeId;
    @SerializedName("is_used")
    private boolean isUsed;
    private String url;
    @SerializedName("package_name")
    private String packageName;

    public String getDevCropId() {
        return devCropId;
    }

    public String getDevName() {
        return devName;
    }

    public String getDevIcon() {
        return devIcon;
    }

    public int getDevTypeId() {
        return devTypeId;
    }

    public boolean getIsUsed() {
        return isUsed;
    }

    public String getUrl() {
        return url;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public int compareTo(ModuleBean o) {
        // Integer.compare cannot overflow the way a subtraction of two ints can. Two modules with
        // the same type id compare as 0, so a stable sort such as Collections.sort keeps them in
        // their input order.
        return Integer.compare(devTypeId, o.devTypeId);
    }
}

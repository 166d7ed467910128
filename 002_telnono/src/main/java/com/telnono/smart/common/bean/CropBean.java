/*
 * Gson target for a user's crop with crop_name and crop_type; the crop name serves as the title in
 * the selection list.
 */
package com.telnono.smart.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A crop of the user. Equal when the crop type is equal.
 */
@SuppressWarnings("serial")
public class CropBean extends CropBase {
    @SerializedName("crop_name")
    private String cropName;
    @SerializedName("crop_type")
    private int cropType;

    public String getCropName() {
        return cropName;
    }

    public int getCropType() {
        return cropType;
    }

    @Override
    public String getTitle() {
        return cropName;
    }

    @Override
    public boolean equals(Object obj) {
        // Name and count are ignored, so two entries with cropType 1 match in contains or indexOf
        // whatever their names.
        return obj instanceof CropBean && ((CropBean) obj).cropType == cropType;
    }

    @Override
    public int hashCode() {
        return cropType;
    }
}

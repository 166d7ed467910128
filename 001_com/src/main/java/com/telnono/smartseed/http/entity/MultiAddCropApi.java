/*
 * Batch-add request for breeds of one crop type. It holds a name prefix, a start code, an end code
 * and a compare breed value, each sent under its own snake_case key. The getters return the values
 * as stored, so callers can read back what they set.
 */
package com.telnono.smartseed.http.entity;

import com.google.gson.annotations.SerializedName;

public class MultiAddCropApi extends BaseApi {
    @SerializedName("breed_name_prefix")
    private String prefix;
    /**
     * The range bounds are Strings, so nothing here parses them or checks that start comes before
     * end, and text such as leading zeros is sent exactly as given.
     */
    @SerializedName("code_start")
    private String start;
    @SerializedName("code_end")
    private String end;
    @SerializedName("compare_breed")
    private String compareBreed;
    @SerializedName("crop_type")
    private int cropType;

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setCompareBreed(String compareBreed) {
        this.compareBreed = compareBreed;
    }

    public void setCropType(int cropType) {
        this.cropType = cropType;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getCompareBreed() {
        return compareBreed;
    }

    public int getCropType() {
        return cropType;
    }
}

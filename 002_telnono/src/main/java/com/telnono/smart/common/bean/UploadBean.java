/*
 * Receives the image_src value from an upload response parsed by Gson.
 */
package com.telnono.smart.common.bean;

import com.google.gson.annotations.SerializedName;

public class UploadBean {
    @SerializedName("image_src")
    private String imageSrc;

    public String getImageSrc() {
        return imageSrc;
    }
}

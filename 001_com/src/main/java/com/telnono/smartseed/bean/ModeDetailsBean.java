/*
 * Wraps a response's nested dev_details object, which Gson maps by this field's name into a
 * DevDetailsBean.
 */
package com.telnono.smartseed.bean;

public class ModeDetailsBean {


    /**
     * 设备详情
     */

    private DevDetailsBean dev_details;

    public DevDetailsBean getDev_details() {
        return dev_details;
    }

    public void setDev_details(DevDetailsBean dev_details) {
        this.dev_details = dev_details;
    }
}

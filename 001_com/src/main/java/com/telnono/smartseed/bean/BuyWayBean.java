/*
 * Gson-mapped purchase option for a device, with a local selection flag; it is not Serializable,
 * unlike several other beans in this package.
 */
package com.telnono.smartseed.bean;

public class BuyWayBean {

    /**
     * 购买方式 price
     * service_detail  	租赁
     * buy_way_id   1
     * dev_id   1
     * <p>
     * <p>
     * buy_way_id:1
     * dev_id: 1,
     * type:'销售',
     * price:'1000',
     * service_detail:'提供主板送货上门服务'
     */

    private String type;

    /**
     * No field carries SerializedName, so each JSON key must match its field name exactly, such as
     * buy_way_id.
     */
    private String buy_way_id;

    /**
     * Price is held as text, so any arithmetic must parse it first.
     */
    private String price;

    private String service_detail;

    private String dev_id;


    /**
     * Gson would read and write this under the key isSelect, since it is not transient.
     */
    private boolean isSelect;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getService_detail() {
        return service_detail;
    }

    public void setService_detail(String service_detail) {
        this.service_detail = service_detail;
    }

    public String getBuy_way_id() {
        return buy_way_id;
    }

    public void setBuy_way_id(String buy_way_id) {
        this.buy_way_id = buy_way_id;
    }

    public String getDev_id() {
        return dev_id;
    }

    public void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

}

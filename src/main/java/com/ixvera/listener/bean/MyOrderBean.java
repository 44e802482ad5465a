/*
 * Holds one order record as read-only values. Price and times are Strings, so any arithmetic or
 * date handling is left to callers. The payment status, payment way and order status are plain
 * ints, and no range is kept for them here. Being Serializable, the object can be passed as an
 * Intent extra. If Gson fills it, the field names are the JSON keys, so renaming a field breaks
 * reading.
 */
package com.ixvera.listener.bean;

import java.io.Serializable;

public class MyOrderBean implements Serializable {
    private String order_no;
    private String room_id;
    private String createtime;
    private String lang_time;
    private String lang_time_info;
    private String pay_price;
    private int pay_status;
    private int pay_way;
    private int order_status;
    private String remarks;

    public String getOrder_no() {
        return order_no;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getLang_time() {
        return lang_time;
    }

    public String getLang_time_info() {
        return lang_time_info;
    }

    public String getPay_price() {
        return pay_price;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getPay_way() {
        return pay_way;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getRemarks() {
        return remarks;
    }
}

/*
 * Read-only unpaid order: order number, use time and fee, all Strings, so formatting and
 * arithmetic are left to callers.
 */
package com.ixvera.listener.bean;

public class WaitPayOrderBean {
    private String order_no;
    private String use_time;
    private String fee;

    public String getOrder_no() {
        return order_no;
    }

    public String getUse_time() {
        return use_time;
    }

    public String getFee() {
        return fee;
    }
}

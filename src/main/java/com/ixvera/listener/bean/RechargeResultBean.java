/*
 * Holds one read-only order number string and has no setter.
 */
package com.ixvera.listener.bean;

public class RechargeResultBean {
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }
}

/*
 * Read-only pair of a rule text and its price, with the price kept as a String.
 */
package com.ixvera.listener.bean;

public class PayRuleBean {
    private String content;
    private String price;

    public String getContent() {
        return content;
    }

    public String getPrice() {
        return price;
    }
}

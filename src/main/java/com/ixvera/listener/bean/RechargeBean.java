/*
 * Holds recharge page data: the preset amounts as a list, the current money as a String and an
 * is_bind int. Each PriceTypeBean carries its own mutable select flag, so a picker marks choices
 * on the items themselves. Nothing here keeps the selection down to one item.
 */
package com.ixvera.listener.bean;

import java.util.List;

public class RechargeBean {
    private List<PriceTypeBean> price_type;
    private String money;
    private int is_bind;

    public List<PriceTypeBean> getPrice_type() {
        return price_type;
    }

    public String getMoney() {
        return money;
    }

    public int getIs_bind() {
        return is_bind;
    }

    public static class PriceTypeBean {
        private String money;
        private boolean select;

        public String getMoney() {
            return money;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

/*
 * Holds wallet data: a money String, an account_not_found String and a list of BalanceLog rows.
 * Each row is read-only text: time, remarks, money and order number. Nothing here sorts or totals
 * the rows or parses amounts. The list is null when absent, so iterate it only after a check.
 */
package com.ixvera.listener.bean;

import java.util.List;

public class WalletBean {
    private String money;
    private String account_not_found;
    private List<BalanceLog> balance_log;

    public String getMoney() {
        return money;
    }

    public String getAccount_not_found() {
        return account_not_found;
    }

    public List<BalanceLog> getBalance_log() {
        return balance_log;
    }

    public static class BalanceLog {
        private String createtime;
        private String remarks;
        private String money;
        private String order_no;

        public String getCreatetime() {
            return createtime;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getMoney() {
            return money;
        }

        public String getOrder_no() {
            return order_no;
        }
    }
}

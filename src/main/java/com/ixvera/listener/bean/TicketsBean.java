/*
 * Read-only ticket count as an int, plus money and tips as Strings, with no setters.
 */
package com.ixvera.listener.bean;

public class TicketsBean {
    private int tickets;
    private String money;
    private String tips;

    public int getTickets() {
        return tickets;
    }

    public String getMoney() {
        return money;
    }

    public String getTips() {
        return tips;
    }
}

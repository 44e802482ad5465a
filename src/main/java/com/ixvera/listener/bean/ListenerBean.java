/*
 * Holds the ids and order details for a session. Being Serializable, it can travel in Intent
 * extras and Bundles. Only the two user ids and the room id have setters. Order number, price and
 * tips are read-only, and price is kept as a string.
 */
package com.ixvera.listener.bean;

import java.io.Serializable;

public class ListenerBean implements Serializable {
    private String say_user_id;
    private String hear_user_id;
    private String room_id;
    private String order_no;
    private String price;
    private String tips;

    public String getSay_user_id() {
        return say_user_id;
    }

    public void setSay_user_id(String say_user_id) {
        this.say_user_id = say_user_id;
    }

    public String getHear_user_id() {
        return hear_user_id;
    }

    public void setHear_user_id(String hear_user_id) {
        this.hear_user_id = hear_user_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPrice() {
        return price;
    }

    public String getTips() {
        return tips;
    }
}

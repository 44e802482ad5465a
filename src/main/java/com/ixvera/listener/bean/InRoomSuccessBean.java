/*
 * Holds an order number and a room id as read-only strings.
 */
package com.ixvera.listener.bean;

public class InRoomSuccessBean {
    private String order_no;
    private String room_id;

    public String getOrder_no() {
        return order_no;
    }

    public String getRoom_id() {
        return room_id;
    }
}

/*
 * Holds the result of leaving a room: order number, price, room id and a tips text. Unlike most
 * beans here it has setters. room_id can be set but has no getter, so code using this class cannot
 * read it back.
 */
package com.ixvera.listener.bean;

import java.io.Serializable;

public class OutRoomSuccessBean implements Serializable {
    private String order_no;
    private String price;
    private String room_id;
    private String tips;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}

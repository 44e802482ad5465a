/*
 * Read-only room id plus two ints, user2 and user3. These are the same key names that
 * BaseRoomActivity reads as int Intent extras.
 */
package com.ixvera.listener.bean;

public class ThreePersonBean {
    private String room_id;
    private int user2;
    private int user3;

    public String getRoom_id() {
        return room_id;
    }

    public int getUser2() {
        return user2;
    }

    public int getUser3() {
        return user3;
    }
}

/*
 * Holds an order number, an identity string and the list of users in a room. None of these fields
 * have setters.
 */
package com.ixvera.listener.bean;

import java.util.List;

public class JoinThreeBean {
    private String order_no;
    private List<RoomUser> room_user;
    private String identity;

    public String getOrder_no() {
        return order_no;
    }

    public List<RoomUser> getRoom_user() {
        return room_user;
    }

    public String getIdentity() {
        return identity;
    }

    /**
     * One room member, with an id, a name and a thumb string, all read-only.
     */
    public static class RoomUser {
        private String user_id;
        private String user_name;
        private String user_thumb;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_thumb() {
            return user_thumb;
        }
    }
}

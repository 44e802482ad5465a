/*
 * Holds a ticket count and a log of ticket entries. The count is an int that defaults to 0. The
 * log list stays null when no data fills it.
 */
package com.ixvera.listener.bean;

import java.util.List;

public class CansaiQuanBean {
    private int tickets;
    private List<UserTickets> userTicketsLog;

    public int getTickets() {
        return tickets;
    }

    public List<UserTickets> getUserTicketsLog() {
        return userTicketsLog;
    }

    /**
     * One log entry, with a creation time, an int type, remarks and a num. The num is kept as a
     * string, unlike the int ticket total above. All fields are read-only.
     */
    public static class UserTickets {
        private String createtime;
        private int type;
        private String remarks;
        private String num;

        public String getCreatetime() {
            return createtime;
        }

        public int getType() {
            return type;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getNum() {
            return num;
        }
    }
}

// Stand-in for the Easemob SDK's EMConference (not served by any registry).
package com.hyphenate.chat;

public class EMConference {

    private final String conferenceId;
    private final String password;

    EMConference(String conferenceId, String password) {
        this.conferenceId = conferenceId;
        this.password = password;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getPassword() {
        return password;
    }
}

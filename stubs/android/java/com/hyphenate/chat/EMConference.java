// Stand-in for the Easemob SDK's EMConference (not served by any registry).
package com.hyphenate.chat;

public class EMConference {

    private final String conferenceId;

    EMConference(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getConferenceId() {
        return conferenceId;
    }
}

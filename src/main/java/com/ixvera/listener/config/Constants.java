/*
 * Shared keys. BASE_URL is the root for every Retrofit call. The other constants are message
 * attribute keys and Intent extra keys that BaseRoomActivity sets on conference invitations and
 * reads back from its Intent.
 */
package com.ixvera.listener.config;

public class Constants {

    /**
     * Retrofit requires a base URL that ends with a slash, which this value does.
     */
    public static final String BASE_URL = "https://api.example:8080/";

    // Easemob conference invitation: message ext keys and intent extras
    public static final String MSG_ATTR_CONF_ID = "conferenceId";
    public static final String MSG_ATTR_EXTENSION = "msg_extension";
    public static final String EXTRA_CONFERENCE_ID = "confId";
    public static final String EXTRA_CONFERENCE_PASS = "password";
    public static final String EXTRA_CONFERENCE_INVITER = "inviter";
    public static final String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";
    public static final String EXTRA_CONFERENCE_GROUP_ID = "group_id";
}

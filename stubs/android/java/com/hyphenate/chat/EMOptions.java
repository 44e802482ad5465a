// Stand-in for the Easemob SDK's EMOptions (not served by any registry): only auto-login matters here.
package com.hyphenate.chat;

public class EMOptions {

    boolean autoLogin;

    public void setAcceptInvitationAlways(boolean value) {
    }

    public void setAutoTransferMessageAttachments(boolean value) {
    }

    public void setAutoDownloadThumbnail(boolean value) {
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}

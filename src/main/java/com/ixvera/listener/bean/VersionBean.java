/*
 * Wraps a nested VersionInfoBean holding the new version string, a download URL, an int enforce
 * flag and a content text, all read-only. version_info stays null if absent, so check it before
 * reading the inner fields.
 */
package com.ixvera.listener.bean;

public class VersionBean {
    private VersionInfoBean version_info;

    public VersionInfoBean getVersion_info() {
        return version_info;
    }

    public static class VersionInfoBean {
        private String newversion;
        private String downloadurl;
        private int enforce;
        private String content;

        public String getNewversion() {
            return newversion;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public int getEnforce() {
            return enforce;
        }

        public String getContent() {
            return content;
        }
    }
}

/*
 * Carries a user id, a code and a nested content block. Most values can only be set, not read
 * back. The only getters return the content block and that block's type and status.
 */
package com.ixvera.listener.bean;

public class EndCallSocketDataBean {
    private String user_id;
    private String code;
    private ContentBean content;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * uid and msg can only be written; type and status can be both read and written.
     */
    public static class ContentBean {
        private String uid;
        private String type;
        private String status;
        private String msg;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}

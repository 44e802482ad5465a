/*
 * Holds a read-only list of img_url strings; the list stays null if never filled.
 */
package com.ixvera.listener.bean;

import java.util.List;

public class UploadResultBean {
    private List<String> img_url;

    public List<String> getImg_url() {
        return img_url;
    }
}

package com.ixvera.listener.bean;

/** A complaint type has the fields of a feedback type. */
public class ComplaintTypeBean extends FeedBackTypeBean {
}

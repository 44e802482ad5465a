/*
 * Holds one read-only int vote, with no setter and no range kept here.
 */
package com.ixvera.listener.bean;

public class TouPiaoBean {
    private int vote;

    public int getVote() {
        return vote;
    }
}

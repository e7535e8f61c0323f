/*
 * Keeps a session id and a logged-in flag; each is set separately, neither setter changes the
 * other, and sid starts as null.
 */
package com.evteza.GoldenFlower.com;

/**
 * 会话信息
 */
public final class Session {
    private boolean loggedIn = false;

    private String sid;

    public void setSid(final String value) {
        this.sid = value;
    }

    public void setLoggedIn(final boolean b) {
        this.loggedIn = b;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    public String getSid() {
        return this.sid;
    }
}

/*
 * Plain holder for per-message-type settings: an enabled flag, priority, timeout, label and the
 * Handler that processes responses. Setters store values unchecked, and unset fields keep Java
 * defaults of false, 0 and null.
 */
package com.evteza.GoldenFlower.com;

import android.os.Handler;

/**
 * 消息类型信息
 */
public final class RequestInfo {
    boolean enabled;
    int priority; // 优先级
    int timeout;
    /** 响应处理器 */
    Handler handler;
    String label;

    public final Handler getHandler() {
        return handler;
    }

    public void setPriority(final int i) {
        this.priority = i;
    }

    public void setHandler(final Handler o) {
        this.handler = o;
    }

    public void setLabel(final String attribute) {
        this.label = attribute;

    }

    public void setEnabled(final boolean i) {
        this.enabled = i;
    }

    public void setTimeout(final int i) {
        this.timeout = i;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getPriority() {
        return this.priority;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public String getLabel() {
        return this.label;
    }
}

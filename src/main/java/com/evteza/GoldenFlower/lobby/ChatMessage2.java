/*
 * Holds one chat entry (id, text, timestamp, optional image), exposed only through getters. Its
 * natural order is by time, so sorting a list of them puts older messages first.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;

import java.util.Date;

public final class ChatMessage2 implements Comparable {

    public ChatMessage2(int id, String text, Date time, Bitmap image) {
        this.id = id;
        this.text = text;
        this.time = time;
        this.image = image;
    }

    public final int getId() {
        return this.id;
    }

    public final String getText() {
        return this.text;
    }

    public final Bitmap getImage() {
        return this.image;
    }

    /**
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public final int compareTo(Object other) {
        // Raw Comparable: passing anything other than a ChatMessage2 throws ClassCastException,
        // and a null time on either side throws NullPointerException.
        ChatMessage2 message = (ChatMessage2) other;
        return this.time.compareTo(message.time);
    }

    public final Date getTime() {
        return this.time;
    }

    private int id;
    private String text;
    private Bitmap image;
    private Date time;
}

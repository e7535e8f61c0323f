/*
 * Holds a titled list of string items plus busy, online and locked flags that are set directly
 * within the package; hasFlag is true when any of the three flags is set.
 */
package com.evteza.GoldenFlower.com;

import java.util.ArrayList;

public final class ItemList {
    String title;

    boolean busy;

    boolean online;

    boolean locked;

    ArrayList items = new ArrayList();

    public ArrayList getItems() {
        return this.items;
    }

    public void addItem(final String item) {
        this.items.add(item);
    }

    public boolean hasFlag() {
        return this.busy | this.online | this.locked;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public String getTitle() {
        return this.title;
    }

}

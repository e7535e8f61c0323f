/*
 * Keeps a player name cut to at most six characters, together with a level.
 */
package com.evteza.GoldenFlower.wrSlot.message;

public final class ShortNameInfo {

    private String shortName;
    private int level;

    public String getShortName() {
        return shortName;
    }

    public void setNameAndLevel(String name, int level) {
        //缩减名字，截取前6个字符
        if (name != null) {
            // For example "Alexander" (9 chars) becomes "Alexan". Length counts Java chars, not
            // visible glyphs.
            this.shortName = (name.length() > 6 ? name.substring(0, 6) : name);
        }
        this.level = level;
    }

    public int getLevel(){
        return level;
    }
}

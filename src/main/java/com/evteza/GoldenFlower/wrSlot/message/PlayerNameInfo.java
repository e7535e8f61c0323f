/*
 * Decodes an incoming player record in onData, reading gender, vip, level, name, rank and title in
 * that wire order; the getters then expose the parsed values. getBody returns null, so the class
 * is used only to read data.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class PlayerNameInfo extends Packet {
    private byte vip;
    public final byte getVip() {
		return vip;
	}

	public final byte getGender() {
		return gender;
	}

	public final int getLevel() {
		return level;
	}

	public final String getName() {
		return name;
	}

	private int level;
    private String name;
    private byte gender;
    private int rank;
    private String title;

    public PlayerNameInfo() {
    }

    public final int getRank() {
		return rank;
	}

	public final String getTitle() {
		return title;
	}

	@Override
	public final byte[] getBody() {
        return null;
    }

    @Override
	public final void onData(byte[] data) {
        BytesParser parser = new BytesParser(data);
        this.gender = parser.readByte();
        this.vip = parser.readByte();
        this.level = parser.readInt();
        // The name takes a 32-length slot and the title a 64-length slot; a null name keeps
        // whatever name was stored before.
        String rawName = parser.readString(32);
        if(rawName != null) {
            // Long names are shortened to six characters for display
            if(rawName.length() > 6) {
                // For example "Alexandria" (10 characters) becomes "Alexan.."; a name of exactly
                // six characters is kept as is.
                rawName = rawName.substring(0, 6) + "..";
            }

            this.name = rawName;
        }

        this.rank = parser.readInt();
        this.title = parser.readString(64);
    }
}

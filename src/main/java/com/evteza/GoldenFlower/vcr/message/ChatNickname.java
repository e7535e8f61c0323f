/*
 * Holds a chat nickname and level; names over five characters become the first five plus "..", so
 * "Goldfinch" becomes "Goldf..", and null keeps the previous name.
 */
package com.evteza.GoldenFlower.vcr.message;

public final class ChatNickname {

	private String nickname;

	private int level;

	public final String getNickname() {
		return nickname;
	}

	public final void setLevel(final int level) {
		this.level = level;
	}

	public final void setNickname(final String nickname) {
		if (nickname != null) {
			this.nickname = nickname.length() > 5 ? nickname.substring(0, 5)
					+ ".." : nickname;
		}
	}

	public final int getLevel() {
		return level;
	}

}

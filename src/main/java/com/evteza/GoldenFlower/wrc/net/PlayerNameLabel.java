/*
 * Holds a display name, a suffix and a score; setName shortens long names, and setSuffix cuts the
 * name again and appends the suffix.
 */
package com.evteza.GoldenFlower.wrc.net;

public final class PlayerNameLabel {

	private String name; // 昵称
	private String suffix; // 后缀
	private int score;

	public final String getName() {
		return name;
	}

	public final void setScore(int score) {
		this.score = score;
	}

	public final void setName(String name) {
		if (name != null) {
			// 名称超长处理
			if (name.length() > 8) {
				name = name.substring(0, 8) + "..";
			}
			this.name = name;
		}
	}

	public final int getScore() {
		return score;
	}

	public final void setSuffix(String suffix) {
		if (suffix != null && suffix.length() > 0) {
			if (suffix.length() > 5) {
				suffix = suffix.substring(0, 5);
			}

			this.suffix = suffix;
			// The name is cut to five characters first: a stored "abcdefgh.." with suffix "xy"
			// becomes "abcde + xy".
			if (this.name != null && this.name.length() > 5) {
				this.name = this.name.substring(0, 5);
			}
			this.name += " + " + this.suffix;
		}
	}

}

/*
 * Holds a display name, which is shortened when set, and a count that both getCount and getWinGold
 * return.
 */
package com.evteza.GoldenFlower.wrc.net;

public final class NameLabel {

	private String name; // 昵称
	private int count;

	public final String getName() {
		return name;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setName(String name) {
		if (name != null) {
			// 名称超长处理
			if (name.length() > 6) {
				name = name.substring(0, 6) + "..";
			}
			this.name = name;
		}
	}

	public final int getCount() {
		return count;
	}

	public final int getWinGold() {
		return count;
	}
}

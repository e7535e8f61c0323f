/*
 * Holds a room's header stats and stores most of them as ready-to-draw text: the setters add a
 * fixed label prefix and shorten large amounts.
 */
package com.evteza.GoldenFlower.wanren;

public final class RoomStats {
	private String title;
	private String online;
	private String streak;
	private String bankerCondition;
	private String maxBet;
	private int playerCount;

	public final int getPlayerCount() {
		return this.playerCount;
	}

	public final void setPlayerCount(int count) {
		this.playerCount = count;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getTitle() {
		return this.title;
	}

	public final void setOnline(int onlineCount) {
		this.online = "在线：" + onlineCount;
	}

	public final String getOnline() {
		return this.online;
	}

	public final void setStreak(int streakCount) {
		this.streak = "连庄：" + streakCount;
	}

	public final void setBankerCondition(int condition) {
		this.bankerCondition = "上庄条件：";
		// Amounts are cut to whole units by integer division: 250,000,000 gives 2 in the 亿 unit,
		// 35,000 gives 3 in the 万 unit, and anything below 10000 shows as the full number.
		if (condition >= 100000000) {
			this.bankerCondition = this.bankerCondition + condition / 100000000 + "亿";
		}
		else if (condition >= 10000) {
			this.bankerCondition = this.bankerCondition + condition / 10000 + "万";
		}
		else {
			this.bankerCondition = this.bankerCondition + Integer.toString(condition);
		}
	}

	public final void setMaxBet(int maxBet) {
		this.maxBet = "最高下注：";
		// Same rule without the 亿 step, e.g. 125,000 gives 12 in the 万 unit.
		if (maxBet >= 10000) {
			this.maxBet = this.maxBet + maxBet / 10000 + "万";
		}
		else {
			this.maxBet = this.maxBet + Integer.toString(maxBet);
		}
	}

}

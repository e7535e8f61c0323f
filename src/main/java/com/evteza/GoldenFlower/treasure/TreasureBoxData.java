/*
 * Holds the gold and gem amounts of one treasure box, with value equality over both fields.
 */
package com.evteza.GoldenFlower.treasure;

public final class TreasureBoxData {
	private int gold;
	private int gem;
	
	public TreasureBoxData() {}
	
	public TreasureBoxData(int gold, int gem) {
		this.gold = gold;
		this.gem = gem;
	}

	public final int getGold() {
		return gold;
	}

	public final int getGem() {
		return gem;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class comparison loses nothing here, since the class is final and can have no
		// subclass.
		if (getClass() != obj.getClass())
			return false;
		TreasureBoxData other = (TreasureBoxData) obj;
		if (gem != other.gem)
			return false;
		if (gold != other.gold)
			return false;
		return true;
	}

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		// For gold 10 and gem 2: (31*1 + 2)*31 + 10 = 1033.
		result = prime * result + gem;
		result = prime * result + gold;
		return result;
	}

	@Override
	public final String toString() {
		return "TreasureBoxData [gold=" + gold + ", gem=" + gem + "]";
	}
	
}

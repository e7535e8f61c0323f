package com.fenberix.live.sdk.ui.model;

/** A preset gift quantity with its wish, e.g. 520 "我爱你". */
public class GiftCount {

	private final int count;
	private final String name;
	private boolean select;

	public GiftCount(int count, String name) {
		this.count = count;
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public String getName() {
		return name;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}

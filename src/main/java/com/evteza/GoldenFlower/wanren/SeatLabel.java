/*
 * Holds one row of the settings panel as display strings (name, chip text and 1-based seat number)
 * plus a visibility flag; SettingsView.updateSeats fills it, and draw shows it only while the flag
 * is set.
 */
package com.evteza.GoldenFlower.wanren;

public final class SeatLabel {
	private String name;
	private String chips;
	private String index;
	private boolean visible;

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	public final String getChips() {
		return this.chips;
	}

	public final void setChips(String chips) {
		this.chips = chips;
	}

	public final String getIndex() {
		return this.index;
	}

	public final void setIndex(String index) {
		this.index = index;
	}

	public final boolean isVisible() {
		return this.visible;
	}
}

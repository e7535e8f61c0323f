/*
 * Plays a win light sequence over the seat slots, then settles a list of slot indexes one by one.
 * start copies the indexes and enters state 1, which runs four brightness ramps from 63 to 190
 * with a sound on each. State 2 lights even and odd slots in turn 20 times at brightness 155.
 * State 3 restores brightness, clears the highlight and waits 10 ticks. State 4 stops and settles
 * each listed slot 45 ticks apart, then calls resyncAfterWin and goes idle.
 */
package com.evteza.GoldenFlower.wrSlot;

import java.util.ArrayList;

public final class LightBlinkAnimator {

	public LightBlinkAnimator(WrSlotActivity activity) {
		this.activity = activity;
		items = new ArrayList();
		parity = 0;
		setState(0);
	}

	private void setState(int state) {
		switch (state) {
		case 1:
			activity.getTableManager().getSeats().setHighlight(true);
			cycle = 0;
			break;
		case 2:
			activity.getTableManager().getSeats().setBrightness(155);
			toggleLights();
			loops = 0;
			ticks = 0;
			break;
		case 3:
			activity.getTableManager().getSeats().setBrightness(255);
			activity.getTableManager().getSeats().setHighlight(false);
			break;
		case 4:
			index = 0;
			break;
		default:
			break;
		}
		// tick is cleared on every state change, so each phase starts its own count from 0.
		tick = 0;
		this.state = state;
	}

	private void toggleLights() {
		// 3*4+2*4 = 20 slots, indexes 0 to 19. Slots whose index parity equals parity are shown
		// and the rest hidden. parity then flips so the next call shows the other half.
		for (int i = 0; i < 3 * 4 + 2 * 4; i++) {
			if (parity == i % 2) {
				activity.getTableManager().getSeats().getSlot(i).setVisible(true);
			} else {
				activity.getTableManager().getSeats().getSlot(i).setVisible(false);
			}
		}
		if (parity == 0) {
			parity = 1;
		} else {
			parity = 0;
		}
	}

	public final void update() {
		switch (state) {
		case 1:
			if (cycle < 4) {
				if (tick < 40) {
					tick++;
					// Tick 1 gives 130/40+60 = 63 and tick 40 gives 190.
					brightness = tick * 130 / 40 + 60;
					activity.getTableManager().getSeats()
							.setBrightness(brightness);
					if (tick == 1) {
						activity
								.getSoundPlayer().play(46, 0);
					}
				} else {
					tick = 0;
					cycle++;
				}
			} else {
				setState(2);
			}
			break;
		case 2:
			if (loops < 20) {
				// ticks counts every update in state 2, so sound 33 plays on updates 0, 9, 18 and
				// so on.
				if (ticks % 9 == 0) {
					activity.getSoundPlayer().play(33, 0);
				}
				ticks++;
				// The lights switch on every fifth update, so 20 loops take 100 updates.
				if (tick < 4) {
					tick++;
				} else {
					tick = 0;
					loops++;
					toggleLights();
				}
			} else {
				setState(3);
			}
			break;
		case 3:
			if (tick < 10) {
				tick++;
			} else {
				setState(4);
			}
			break;
		case 4:
			if (index < itemCount) {
				if (tick < 45) {
					tick++;
					// Checking tick == 1 makes the settle and sound happen once per item, at the
					// start of its 45-tick slot.
					if (tick == 1) {
						int shakeIndex = ((Integer) items.get(index))
								.intValue();
						activity.getTableManager().getSeats().getSlot(shakeIndex)
								.setStopped(true);
						activity.getTableManager().getBetPanel()
								.settleReel(shakeIndex);
						activity.getSoundPlayer().play(48, 0);
					}
				} else {
					tick = 0;
					index++;
				}
			} else {
				setState(0);
				activity.getTableManager()
						.getSeats().resyncAfterWin();
			}
			break;
		default:
			break;
		}
	}

	public final void start(int items[]) {
		// A null array is ignored and the current sequence keeps running.
		if (items != null) {
			this.items.clear();
			itemCount = items.length;
			for (int i = 0; i < itemCount; i++) {
				this.items.add(Integer.valueOf(items[i]));
			}
			setState(1);
		}
	}

	private WrSlotActivity activity;
	private ArrayList items;
	private int index;
	private int itemCount;
	private int parity;
	private int state;
	private int ticks;
	private int loops;
	private int brightness;
	private int tick;
	private int cycle;
}

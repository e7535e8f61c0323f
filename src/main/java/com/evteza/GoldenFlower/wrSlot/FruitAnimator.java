/*
 * Moves one lit fruit slot around the ring from a start index to a target index while pulsing seat
 * brightness and looping a sound. start picks one of five random profiles, each giving a pulse
 * length and a brightness floor. It then gets the number of steps from
 * FruitManager.circularDistance and enters state 1, where update moves one slot every fifth call.
 * When the count is reached, state 2 stops the loop, marks the target slot stopped and settles its
 * reel. After a short hold it returns to state 0 and advances the wild animator.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.c.Logger2;

import java.util.Random;

public final class FruitAnimator {

	public FruitAnimator(WrSlotActivity activity) {
		this.activity = activity;
		setProfile(0);
		setState(0);
	}

	private void setProfile(int profile) {
		switch (profile) {
		case 0:
			stepDelay = 13;
			startAlpha = 0;
			break;
		case 1:
			stepDelay = 10;
			startAlpha = 42;
			break;
		case 2:
			stepDelay = 16;
			startAlpha = 63;
			break;
		case 3:
			stepDelay = 3;
			startAlpha = 31;
			break;
		case 4:
			stepDelay = 40;
			startAlpha = 16;
			break;
		}
		this.profile = profile;
	}

	private void setState(int state) {
		switch (state) {
		case 0:
			tick = 0;
			stepTick = 0;
			break;
		case 1:
			tick = 0;
			stepTick = 0;
			// The loop sound id depends on the profile (37 to 41). The returned handle is kept so
			// that state 2 can stop it.
			savedLight = activity.getSoundPlayer().play(profile + 37, -1);
			break;
		case 2:
			tick = 0;
			activity.getSoundPlayer().stop(savedLight);
			activity.getSoundPlayer().play(47, 0);
			
			activity.getTableManager().getSeats().getSlot(target).setStopped(true);
			activity.getTableManager().getSeats().setBrightness(255);
			activity.getTableManager().getBetPanel().settleReel(target);
			break;
		}
		this.state = state;
	}

	public final void update() {
		switch (state) {
		case 1:
			if (stepCount < totalSteps) {
				// tick counts 0 to 3, so every fifth update hides the current slot and shows the
				// next one along the spin direction.
				if (tick < 3) {
					tick++;
				} else {
					activity.getTableManager().getSeats().getSlot(fruit)
							.setVisible(false);
					fruit = FruitManager.stepIndex(fruit, spin);
					activity.getTableManager().getSeats().getSlot(fruit)
							.setVisibleWithAlpha(true, 255);
					tick = 0;
					stepCount++;
				}
				if (stepTick < stepDelay) {
					stepTick++;
					// Brightness falls from 255 to startAlpha over stepDelay ticks and then
					// restarts. For example, profile 1 (10, 42) at stepTick 1 gives 9*213/10+42 =
					// 233.
					int alpha = (stepDelay - stepTick)
							* (255 - startAlpha)
							/ stepDelay + startAlpha;
					activity.getTableManager().getSeats().setBrightness(alpha);
				} else {
					stepTick = 0;
				}
			} else {
				setState(2);
			}
			break;
		case 2:
			// stepCount still holds totalSteps here. The hold therefore lasts 18 - totalSteps
			// updates plus the finishing one, or only that one when the path was 18 steps or
			// longer.
			if (stepCount < 18) {
				stepCount++;
			} else {
				setState(0);
				activity.getTableManager().getSeats().getWildAnimator().advance();
			}
			break;
		default:
		}
	}

	public final void start(int startIndex, int endIndex, int direction) {
		Logger2.info("WrSlot", "-------- startFruit, [" + startIndex + "] ----> [" + endIndex + "]");
		int index = new Random().nextInt(5);
		// nextInt(5) gives a profile from 0 to 4, chosen anew on each start.
		int profile = index + 0;
		setProfile(profile);
		spin = direction;
		fruit = startIndex;
		target = endIndex;
		stepCount = 0;
		totalSteps = FruitManager.circularDistance(startIndex, endIndex,
				direction);
		setState(1);
	}

	private WrSlotActivity activity;
	private int startAlpha;
	private int savedLight;
	private int target;
	private int fruit;
	private int spin;
	private int state;
	private int profile;
	private int tick;
	private int stepDelay;
	private int totalSteps;
	private int stepCount;
	private int stepTick;
}

/*
 * Auto-repeats bet changes frame by frame: tick is called once per frame and acts on the phase
 * chosen by setPhase. Phases 1 and 3 wait, then hand over to phases 2 and 4, which call
 * increaseBet or decreaseBet on the info panel every sixth tick. Any other phase does nothing.
 */
package com.evteza.GoldenFlower.slot;

public final class SlotStepper {
	private SlotActivity activity;
	private final int holdFrames = 25;
	private final int stepFrames = 6;
	private int counter;
	private int phase;

	public SlotStepper(SlotActivity activity) {
		this.activity = activity;
	}

	public final void tick() {

		switch(this.phase) {
			case 1:
				// For example, phase 1 counts 0 to 25 and switches to phase 2 on the 26th tick.
				if(this.counter < holdFrames) {
					++this.counter;
					return;
				}

				this.counter = 0;
				this.phase = 2;
				return;
			case 2:
				++this.counter;
				if(this.counter % stepFrames == 0) {
					activity.getSlotController().getInfoPanel().increaseBet();
					this.counter = 0;
				}

				return;
			case 3:
				if(this.counter < holdFrames) {
					++this.counter;
					return;
				}

				this.counter = 0;
				this.phase = 4;
				return;
			case 4:
				++this.counter;
				if(this.counter % stepFrames == 0) {
					activity.getSlotController().getInfoPanel().decreaseBet();
					this.counter = 0;
				}
			default:
		}
	}

	public final void setPhase(int phaseidx) {
		this.counter = 0;
		this.phase = phaseidx;
	}
}

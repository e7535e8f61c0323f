/*
 * Continues a card-machine spin each time the reel finishes one slot: it reveals that slot, then
 * either chains to the next slot or ends the run.
 */
package com.evteza.GoldenFlower.slot;

import com.evteza.GoldenFlower.game.Callback;

final class SlotCardMachineCallback implements Callback {
	final SlotCardMachine machine;

	SlotCardMachineCallback(SlotCardMachine cardMachine) {
		this.machine = cardMachine;
	}

	@Override
	public final void execute() {
		int idx = this.machine.index;
		this.machine.revealed[idx] = true;
		// The next slot spins only while the controller is not ready and slots 0 or 1 just
		// finished; otherwise the run panel goes to state 3.
		if(!this.machine.activity.getSlotController().isReady() && this.machine.index < 2) {
			this.machine.spin(this.machine.index + 1);
		} else {
			this.machine.activity.getSlotController().getRunPanel().setState(3);
		}

	}
}

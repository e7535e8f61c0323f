/*
 * Runs the timeout for the notice dialog that message 13 opens, by counting calls on the
 * activity's shared pendingCharge field.
 */
package com.evteza.GoldenFlower.lobby;

import com.evteza.GoldenFlower.com.TimedWorker;

final class CountdownTask extends TimedWorker {

	final LobbyActivity activity;

	CountdownTask(final LobbyActivity activity, final String name) {
		super(name);
		this.activity = activity;
	}

	@Override
	public final void onTenTicks() {
		if (this.activity.pendingCharge >= 0) {
			// A negative value means no countdown is running. Message 13 sets the value to 0, and
			// each call adds one. On the call that sees 5 it posts 14, which dismisses the dialog.
			// The increment below then leaves the value at 0 until handler 14 sets it to -1.
			if (this.activity.pendingCharge >= 5) {
				this.activity.pendingCharge = -1;
				this.activity.uiHandler.sendEmptyMessage(14);
			}
			++this.activity.pendingCharge;
		}
	}
}

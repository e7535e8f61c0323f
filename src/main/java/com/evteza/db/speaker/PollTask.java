/*
 * Self-rescheduling job on the handler created by SpeakerManager. Each run refreshes every
 * registered view's hint, then takes one queued message with its type and shows it on all views.
 * The next run is scheduled from here: 5 s after a type 0 message, otherwise 2 s.
 */
package com.evteza.db.speaker;

import android.os.Handler;

final class PollTask implements Runnable {
	final SpeakerManager manager;
	final Handler handler;
	PollTask(SpeakerManager spkr, Handler handler) {
		super();
		this.manager = spkr;
		this.handler = handler;
	}
	@Override
	public final void run() {
		// With no listeners yet, nothing is polled and the task runs again after the idle delay.
		if (this.manager.listeners == null) {
			this.handler.postDelayed(this, 2000L);
			return ;
		}
		// Both queues are polled in the same run, so the nth message is paired with the nth type.
		String msg = (String) this.manager.pendingMessages.poll();
		Integer type = (Integer) this.manager.pendingTypes.poll();
		for (Object key : this.manager.listeners.keySet()) {
			SpeakerView speaker = (SpeakerView) this.manager.listeners
			.get(key);
			if (speaker != null) {
				speaker.refreshHint();
			}
		} // end of for
		// A message without a type is consumed but not shown, and the normal 2 s delay applies.
		if (msg != null) {
			if (type != null) {
				for (Object key : this.manager.listeners.keySet()) {
					SpeakerView speaker = (SpeakerView) this.manager.listeners.get(key);

					if (speaker != null) {
						speaker.showMessage(msg, type);
					}
				}

				if (type == 0) {
					this.handler.postDelayed(this, 5000L);
				} else {
					this.handler.postDelayed(this, 2000L);
				}
				return;
			}
		}
		this.handler.postDelayed(this, 2000L);
	}
}

/*
 * Counts up LogoActivity's progress on each tick. Once progress is zero or more and login has not
 * started, it posts message 2 to enter the lobby and stops the logo thread.
 */
package com.evteza.GoldenFlower.lobby;

import com.evteza.GoldenFlower.com.TimedWorker;

final class LogoCountdownTask extends TimedWorker {
	final LogoActivity activity;

	LogoCountdownTask(LogoActivity activity, String thread_name) {
		super(thread_name);
		this.activity = activity;
	}

	@Override
	public final void onTick() {
		activity.progress = activity.progress + 1;

		if (activity.progress >= 0 && !activity.loginStarted) {
			LogoActivity.updateProgress(activity);
			activity.handler.sendEmptyMessage(2);
			activity.logoThread.stop();
		}
	}
}

/*
 * Drives GameTickTask once per second on a daemon java.util.Timer, first run one second after
 * construction. If the activity is null or already destroyed, no timer is created and stop() does
 * nothing.
 */
package com.evteza.GoldenFlower.game;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 游戏计时器
 */
public final class GameTimer {
	/** 游戏 */
	GameActivity activity;

	public GameTimer(GameActivity activity) {
		// 传入的activity 已经在 destroy中 这种情况直接不定时及其子任务
		if (activity == null || activity.isDestroyed) {
			return;
		}
		this.activity = activity;

		timer = new Timer(true);
		task = new GameTickTask(this);

		if (timer != null && task != null) {
			// 每秒执行一次定时任务
			timer.schedule(task, 1000, 1000);
		}
	}

	public final void stop() {
		if (task != null) {
			task.cancel();
		}

		if (timer != null) {
			timer.cancel();
		}
	}

	/** 定时器 */
	private Timer timer;

	/** 定时任务 */
	private TimerTask task;
}

/*
 * Runs work on a new thread per start call: TaskRunnable calls doInBackground, then onSilentDone
 * if silent, otherwise posts onResult to the activity's UI thread.
 */
package com.zallator.sdk.common.utils;

import android.app.Activity;

/**
 * 后台任务
 */
public abstract class BackgroundTask {

	boolean silent = false; // silent all gui
	private Thread worker = null;

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	protected abstract void onSilentDone();

	public abstract Activity getActivity();

	protected abstract Object doInBackground();

	protected abstract void onResult(Object result);

	public void start() {
		worker = new Thread(new TaskRunnable(this));
		worker.start();
	}
}

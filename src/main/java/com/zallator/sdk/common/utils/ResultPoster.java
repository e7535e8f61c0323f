package com.zallator.sdk.common.utils;

/**
 * Runnable for posting the result to the Main Thread
 * 
 */
class ResultPoster implements Runnable {
	final TaskRunnable runner;
	final Object result;

	ResultPoster(TaskRunnable runner, Object result) {
		this.runner = runner;
		this.result = result;
	}

	@Override
	public void run() {
		// Runs on the UI thread via runOnUiThread and delivers the worker's result.
		this.runner.task.onResult(this.result);
	}
}

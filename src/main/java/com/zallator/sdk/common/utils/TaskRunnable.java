package com.zallator.sdk.common.utils;

class TaskRunnable implements Runnable {
	final BackgroundTask task;

	TaskRunnable(BackgroundTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Object result = null;
		try {
			result = this.task.doInBackground();
		} catch (Exception e) {
			// A failed task still ends: its callers take the null result as a failure.
			e.printStackTrace();
		}
		if (this.task.silent) {
			task.onSilentDone();
		} else {
			if (this.task.getActivity() == null)
				return;
			this.task.getActivity().runOnUiThread(new ResultPoster(this, result));
		}
	}
}

package com.zallator.sdk.common.utils;

class TaskRunnable implements Runnable {
	final BackgroundTask task;

	TaskRunnable(BackgroundTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		try {
			Object result = this.task.doInBackground();
			// Silent tasks call onSilentDone on the worker thread and drop the result. With no
			// activity, the result is dropped as well.
			if (this.task.silent) {
				task.onSilentDone();
			} else {
				if (this.task.getActivity() == null)
					return;
				this.task.getActivity().runOnUiThread(new ResultPoster(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

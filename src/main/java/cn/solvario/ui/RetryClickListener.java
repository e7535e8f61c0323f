/*
 * Switches the shared emptyView back to loading and runs a new LoadRecommendTask for the same
 * view, because the finished task cannot run again.
 */
package cn.solvario.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final LoadRecommendTask task;

	RetryClickListener(LoadRecommendTask task) {
		super();
		this.task=task;
	}

	@Override
	public void onClick(View v) {
		task.view.emptyView.showLoading();
		LoadRecommendTask task2 = new LoadRecommendTask(task.view);
		task2.execute();
	}
}

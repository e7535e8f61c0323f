/*
 * Closes the ad screen when its context is an Activity: it queues ReportCloseTask on the shared
 * task executor, then finishes that Activity; otherwise the click does nothing.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.view.View;

import cn.solvario.sdk.task.TaskExecutor;

class CloseClickListener implements View.OnClickListener {
	final GameAdView adView;

	CloseClickListener(GameAdView adView) {
		this.adView = adView;
	}

	@Override
	public void onClick(View v) {
		if (adView.context instanceof Activity) {
			TaskExecutor.getInstance().execute(new ReportCloseTask(this));
			((Activity) adView.context).finish();
		}
	}

}

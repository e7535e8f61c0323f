package cn.solvario.sdk;

import android.view.View;

/**
 * Hides the chat's first-visit notice.
 */
class HideNoticeTask implements Runnable {

	final ServiceSystemActivity activity;

	HideNoticeTask(ServiceSystemActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.chatLayout != null) {
			activity.chatLayout.noticeLayout.setVisibility(View.GONE);
		}
	}
}

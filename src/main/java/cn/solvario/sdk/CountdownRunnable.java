package cn.solvario.sdk;

/**
 * Counts the resend wait down once a second on the current page; at 0 the send button is
 * enabled again.
 */
class CountdownRunnable implements Runnable {

	final BindMobileHandler handler;

	CountdownRunnable(BindMobileHandler handler) {
		this.handler = handler;
	}

	public void run() {
		BindMobilePhoneActivity activity = handler.activity;
		CodeInfo codeInfo = activity.codeInfo;
		if (codeInfo == null || activity.currentPage == null) {
			return;
		}
		if (codeInfo.status > 0) {
			codeInfo.status--;
		}
		if (codeInfo.status <= 0) {
			activity.currentPage.setButtonEnabled(true);
			activity.currentPage.setPhoneNumber("获取验证码");
		} else {
			activity.currentPage.setPhoneNumber(codeInfo.status + "秒可再获取");
			activity.currentPage.postDelayed(this, 1000);
		}
	}
}

package cn.solvario.sdk;

/**
 * Sends a heartbeat every interval seconds while the chat is connected; when retryTime heartbeats
 * in a row go unanswered it reports the connection lost (message 5).
 */
class SessionThread extends Thread {

	final ServiceSystemActivity activity;
	private final int interval;
	private final int retryTime;

	SessionThread(ServiceSystemActivity activity, int interval, int retryTime) {
		this.activity = activity;
		this.interval = interval > 0 ? interval : 30;
		this.retryTime = retryTime > 0 ? retryTime : 3;
	}

	@Override
	public void run() {
		int missed = 0;
		while (activity.protocol != null && activity.protocol.isConnected()
				&& !activity.isFinishing()) {
			activity.heartbeatReceived = false;
			if (!activity.protocol.send(new byte[] { 4 })) {
				missed = retryTime;
			} else {
				try {
					Thread.sleep(interval * 1000L);
				} catch (InterruptedException e) {
					return;
				}
				missed = activity.heartbeatReceived ? 0 : missed + 1;
			}
			if (missed >= retryTime) {
				activity.handler.sendEmptyMessage(5);
				return;
			}
		}
	}
}

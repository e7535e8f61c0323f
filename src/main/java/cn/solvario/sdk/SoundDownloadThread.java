package cn.solvario.sdk;

/**
 * Fetches the new-message sound once, in the background.
 */
class SoundDownloadThread extends Thread {

	final ServiceSystemActivity activity;
	private final String url;

	SoundDownloadThread(ServiceSystemActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		activity.downloadSound(url);
	}
}

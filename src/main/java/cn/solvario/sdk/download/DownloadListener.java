package cn.solvario.sdk.download;

/**
 * Told of a download's progress and of each change of its state (1 queued, 2 downloading, 3
 * paused, 4 done, 5 failed, 6 cancelled).
 */
public interface DownloadListener {
	void onDownloadProgress(DownloadJob job);

	void onStateChanged(DownloadJob job, int state);
}

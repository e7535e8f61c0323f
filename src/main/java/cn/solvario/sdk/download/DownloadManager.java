package cn.solvario.sdk.download;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the download jobs (through its queue, which saves the persistent ones) and runs their
 * transfers, two at a time.
 */
public class DownloadManager {

	private static DownloadManager instance;
	private final DownloadQueue queue;
	private final ExecutorService executor = Executors.newFixedThreadPool(2);

	private DownloadManager(Context context) {
		queue = new DownloadQueue(context, this);
	}

	public static synchronized DownloadManager getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadManager(context.getApplicationContext());
		}
		return instance;
	}

	public DownloadQueue getQueue() {
		return queue;
	}

	/** A copy of the current jobs. */
	public List getJobs() {
		return new ArrayList(queue.getJobs());
	}

	public DownloadJob findJob(DownloadJob job) {
		for (Object o : queue.getJobs()) {
			if (job.equals(o)) {
				return (DownloadJob) o;
			}
		}
		return null;
	}

	void addJob(DownloadJob job) {
		queue.enqueue(job);
	}

	void removeJob(DownloadJob job) {
		queue.removeJob(job);
	}

	void startTask(DownloadTask task) {
		executor.execute(task);
	}

	void stopTask(DownloadTask task) {
		if (task != null) {
			task.cancel();
		}
	}

	/** Saves the progress of every persistent job. */
	void persist() {
		for (Object o : queue.getJobs()) {
			DownloadJob job = (DownloadJob) o;
			if (job.getMode() == 1) {
				queue.updateRecord(job.toRecord());
			}
		}
	}
}

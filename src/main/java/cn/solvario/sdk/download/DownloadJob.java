/*
 * Represents one download of a URL into a file, with a numeric state, a mode, listeners and the
 * fields that make up its persisted record. Two jobs are equal when they have the same URL and
 * file. start() reuses a matching job held by the manager, or else registers this one and hands a
 * DownloadTask to the manager. setState and setDownloadedBytes notify listeners and, in mode 1,
 * make the manager persist. pause, cancel and restart2 move between states. Depending on the
 * current state, they shut down the HTTP client or stop the queued task.
 */
package cn.solvario.sdk.download;

import android.content.Context;

import cn.solvario.sdk.util.ChatFiles;
import cn.solvario.sdk.util.Logger;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class DownloadJob {

	private String url;
	private File file;
	private Context context;
	/**
	 * 1 means the job is stored in the queue's table and gets the shared notifier as a listener; 2
	 * keeps the job in memory only.
	 */
	int mode;
	/**
	 * pause sets 3, cancel sets 6, and an already existing file sets 4. DownloadNotifier's texts
	 * treat 4 as finished and 5 as failed.
	 */
	int state;
	int priority;
	private int type;
	private String name;
	private byte payload[];
	private List listeners;
	private Object tag;
	long downloadedBytes;
	/**
	 * -1 means the length is not known yet; getTotalLength fills it in from the HTTP response.
	 */
	private long totalLength;
	private String extra;
	/**
	 * -1 means no percentage has been computed yet; getProgress uses this to decide when to
	 * compute one.
	 */
	private int lastPercent;
	DownloadManager manager;
	private DownloadTask task;
	private String category;
	private String packageName;
	private String installMode;
	HttpClient httpClient;
	HttpGet httpGet;
	HttpResponse httpResponse;


	/**
	 * Rebuilds a job from a stored record, and re-attaches the notifier for mode 1 jobs because
	 * listeners are not stored in records.
	 */
	public DownloadJob(Context context, DownloadManager manager,
			DownloadRecord record) {
		listeners = new CopyOnWriteArrayList();
		lastPercent = -1;
		totalLength = -1L;
		extra = "";
		mode = 2;
		httpClient = null;
		httpGet = null;
		httpResponse = null;

		this.context = context;
		url = record.url;
		file = new File(record.file);
		priority = record.priority;
		state = record.state;
		type = record.type;
		name = record.name;
		payload = record.payload;
		mode = record.mode;
		downloadedBytes = record.downloadedBytes;
		totalLength = record.totalLength;
		extra = record.extra;

		this.manager = manager;
		category = record.category;
		packageName = record.packageName;
		installMode = record.installMode;

		if (mode == 1)
			addDefaultListener();
	}

	/**
	 * Creates a new in-memory job (mode 2, state 0) that is bound to the manager for the
	 * application context.
	 */
	public DownloadJob(Context context,String url,
			File file,int priority) {
		listeners = new CopyOnWriteArrayList();
		lastPercent = -1;
		totalLength = -1L;
		extra = "";
		mode = 2;
		httpClient = null;
		httpGet = null;
		httpResponse = null;

		this.context = context;
		this.url = url;
		this.file = file;
		this.priority = priority;
		state = 0;

		downloadedBytes = 0L;
		totalLength = -1L;
		manager = DownloadManager.getInstance(context.getApplicationContext());
	}

	/**
	 * The last argument is stored as the package name, not as the category. setMode runs after the
	 * other fields are set, so mode 1 attaches the notifier.
	 */
	public DownloadJob(Context context, String url, File file, int priority,
			int mode, String name, String category) {
		listeners = new CopyOnWriteArrayList();
		lastPercent = -1;
		totalLength = -1L;
		extra = "";
		this.mode = 2;
		httpClient = null;
		httpGet = null;
		httpResponse = null;

		this.context = context;
		this.url = url;
		this.file = file;
		this.priority = priority;
		state = 0;

		downloadedBytes = 0L;
		totalLength = -1L;
		setName(name);
		setMode(mode);
		setPackageName(category);
		manager = DownloadManager.getInstance(context.getApplicationContext());
	}

	/**
	 * Compares exact classes, so at most one DownloadNotifier gets attached by this path.
	 */
	private void addDefaultListener() {
		for (DownloadListener listener : (List<DownloadListener>) listeners)
			if (listener.getClass() == DownloadNotifier.class)
				return;

		addListener(DownloadNotifier.getInstance(getContext()));
	}

	/**
	 * Without a mounted SD card nothing starts and the state stays as it was. Otherwise the state
	 * becomes 1 before the task is handed to the manager.
	 */
	private void startDownloadTask() {
		if (!ChatFiles.isSdCardMounted()) {
			if (mode == 1)
				ChatFiles.placeholder();
			return;
		} else {
			setState(1);
			task = new DownloadTask(this, mode, url, file);
			manager.startTask(task);
			return;
		}
	}
	
	public Context getContext() {
		return context;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTotalLength(long totalLength) {
		// A length of 0 is ignored, so the job keeps its previous value, such as -1 (unknown).
		if (totalLength != 0L)
			this.totalLength = totalLength;
	}

	public void addListener(DownloadListener listener) {
		// Ignores null and duplicates. The copy-on-write list allows listeners to be added while
		// other code iterates over them.
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setMode(int mode) {
		this.mode = mode;
		if (mode == 1)
			addDefaultListener();
	}

	/**
	 * The percentage is 100 times downloaded divided by total, so 512000 of 1024000 bytes gives
	 * 50. Listeners and persistence fire only when the whole percent changes, which means at most
	 * about 101 times per download. While the total is still -1, the result is negative, and
	 * getProgress reports that as 0.
	 */
	public void setDownloadedBytes(long downloadedBytes) {
		this.downloadedBytes = downloadedBytes;
		int oldPercent = lastPercent;
		lastPercent = (int) (100L * downloadedBytes / getTotalLength());
		if (lastPercent != oldPercent) {
			if (listeners.size() > 0) {
				for (DownloadListener listener : (List<DownloadListener>) listeners)
					listener.onDownloadProgress(this);

			}
			if (mode == 1)
				manager.persist();
		}
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getName() {
		return name;
	}

	public void setState(int state) {
		// Because && binds tighter than ||, a job in state 6 never changes again. A repeat of the
		// current state is ignored, except for 4 and 5, which notify again.
		if (this.state == 6 || this.state == state && state != 4
				&& state != 5)
			return;
		this.state = state;
		if (listeners.size() > 0) {
			for (DownloadListener listener : (List<DownloadListener>) listeners)
				listener.onStateChanged(this, state);

		}
		// The stored row is rewritten in every mode, but for mode 1 the manager is also asked to
		// persist.
		manager.getQueue().updateRecord(toRecord());
		if (mode == 1)
			manager.persist();
	}

	public void setPackageName(String category) {
		packageName = category;
	}

	public int getMode() {
		return mode;
	}

	public void setInstallMode(String installMode) {
		this.installMode = installMode;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getState() {
		return state;
	}

	public String getUrl() {
		return url;
	}

	public File getFile() {
		return file;
	}

	public Object getTag() {
		return tag;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getInstallMode() {
		return installMode;
	}

	protected DownloadRecord toRecord() {
		DownloadRecord record = new DownloadRecord();
		record.type = type;
		record.name = name;
		record.priority = priority;
		record.url = url;
		// The path is stored as absolute, and the queue matches rows by url and this path.
		record.file = file.getAbsolutePath();
		record.totalLength = totalLength;
		record.downloadedBytes = downloadedBytes;
		record.state = state;
		record.extra = extra;
		record.payload = payload;
		record.mode = mode;
		record.category = category;
		record.packageName = packageName;
		record.installMode = installMode;
		return record;
	}

	public void start() {
		if (file == null || url == null) {
			Logger.d("file or url is null cancel start job ");
			return;
		}
		Logger.d((new StringBuilder()).append("downloadjob [ ").append(file)
				.append(" ; ").append(url).append(" ] start").toString());
		// An existing file counts as done: a mode 1 job is registered and the state goes straight
		// to 4 without any download.
		if (file.exists()) {
			if (mode == 1)
				manager.getQueue().enqueue(this);
			setState(4);
			return;
		}
		if (manager != null) {
			DownloadJob oldJob = manager.findJob(this);
			// When the manager already holds an equal job, this job's listeners and tag are moved
			// to that job, and no second download starts.
			if (oldJob != null) {
				switch (oldJob.getState()) {
				default:
					break;

				case 1:
				case 2:
					if (listeners.size() > 0) {
						for (DownloadListener listener : (List<DownloadListener>) listeners)
							oldJob.addListener(listener);

					}
					
					if(tag != null)
					oldJob.setTag(tag);
					break;
				// The state is set to 5 directly, without notifying anyone, so that restart2 takes
				// its restart branch for the old job.
				case 3:
				case 4:
				case 5:
					if (listeners.size() > 0) {
						for (DownloadListener listener : (List<DownloadListener>) listeners)
							oldJob.addListener(listener);

					}
					oldJob.state = 5;
					oldJob.setPriority(priority);
					oldJob.setTag(tag);
					oldJob.restart2();
					return;
				}
				return;
			}
			if (mode == 1) {
				// For mode 1 the download starts only if enqueue stores a new row. A row that
				// already exists for this url and file makes enqueue return false.
				if (manager.getQueue().enqueue(this))
					startDownloadTask();
			} else {
				manager.addJob(this);
				startDownloadTask();
				return;
			}
		}
	}

	/**
	 * The state is assigned directly, skipping setState, so even a cancelled job (6) can go back
	 * to 0. States 3 and 5 start a new task, and 4 starts again only if the file is gone. States 0
	 * and 6 go through start(), while 1 and 2 do nothing.
	 */
	public void restart2() {
		Logger.d((new StringBuilder())
				.append("DownloadJob [ ")
				.append(file)
				.append(" ; ")
				.append(url)
				.append(" ] restart() with old state -> ")
				.append(state).toString());
		switch (state) {
		case 3:
		case 5:
			state = 0;
			startDownloadTask();
			break;

		case 2:
		case 1:
		default:
			break;

		case 4:
			if (file.exists()) {
				// A repeated 4 passes setState's guard, so listeners are told again that the job
				// is finished.
				setState(4);
				return;
			}
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
			state = 0;
			startDownloadTask();
			return;

		case 0:
		case 6:
			state = 0;
			start();
			return;
		}
	}

	public void pause() {
		// In state 2 the open HTTP connection is shut down; in state 1 the task is stopped before
		// it runs. The job is then marked 3.
		switch (state) {
		case 2:
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
			break;
		case 1:
			manager.stopTask(task);
			break;
		
		}
		setState(3);
	}

	public void cancel() {
		switch (state) {
		case 2:
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
			break;
		case 1:
			manager.stopTask(task);
			break;
		
		}
		// Removed from the manager before state 6 is set. From then on setState ignores every
		// change.
		manager.removeJob(this);
		setState(6);
	}

	public long getTotalLength() {
		// Reads the length from the response entity only while it is unknown. A response without a
		// length reports -1, which keeps it unknown.
		if (totalLength == -1L && httpResponse != null)
			setTotalLength(httpResponse.getEntity().getContentLength());
		return totalLength;
	}

	public int getProgress() {
		// The value is computed only the first time and then cached. After that only
		// setDownloadedBytes changes it, and a negative result is shown as 0.
		if (lastPercent == -1) {
			if (totalLength == -1L)
				totalLength = getTotalLength();
			lastPercent = (int) (downloadedBytes * 100L / totalLength);
		}
		return lastPercent < 0 ? 0 : lastPercent;
	}

	@Override
	public boolean equals(Object another) {
		return another != null && (another instanceof DownloadJob)
				&& ((DownloadJob) another).url.equals(url)
				&& file.equals(((DownloadJob) another).file);
	}

	@Override
	public int hashCode() {
		return url.hashCode() + file.hashCode();
	}

	@Override
	public String toString() {
		return (new StringBuilder()).append("DownloadJob [name=")
				.append(name).append("]")
				.toString();
	}
}

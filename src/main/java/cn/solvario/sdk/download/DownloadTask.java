package cn.solvario.sdk.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

/**
 * Transfers one job's file: into "name.tmp", resuming with a Range request, and renamed to the
 * file when complete (state 4); a failure leaves state 5, a cancel stops quietly.
 */
class DownloadTask implements Runnable {

	private final DownloadJob job;
	private final int mode;
	private final String url;
	private final File file;
	private volatile boolean cancelled;

	DownloadTask(DownloadJob job, int mode, String url, File file) {
		this.job = job;
		this.mode = mode;
		this.url = url;
		this.file = file;
	}

	void cancel() {
		cancelled = true;
	}

	public void run() {
		if (cancelled) {
			return;
		}
		File temp = new File(file.getPath() + ".tmp");
		InputStream in = null;
		FileOutputStream out = null;
		try {
			NetworkUtil.ensureParentDir(file);
			long existing = NetworkUtil.getFileSize(temp);
			job.httpClient = NetworkUtil.createHttpClient(job.getContext());
			if (job.httpClient == null) {
				job.setState(5);
				return;
			}
			job.httpGet = new HttpGet(url);
			if (existing > 0) {
				job.httpGet.addHeader("Range", "bytes=" + existing + "-");
			}
			job.httpResponse = job.httpClient.execute(job.httpGet);
			int status = job.httpResponse.getStatusLine().getStatusCode();
			if (status != HttpStatus.SC_OK && status != HttpStatus.SC_PARTIAL_CONTENT) {
				job.setState(5);
				return;
			}
			boolean append = status == HttpStatus.SC_PARTIAL_CONTENT;
			if (!append) {
				existing = 0;
			}
			long length = job.httpResponse.getEntity().getContentLength();
			if (length > 0) {
				job.setTotalLength(existing + length);
			}
			job.setState(2);
			in = job.httpResponse.getEntity().getContent();
			out = new FileOutputStream(temp, append);
			byte[] buffer = new byte[8192];
			long done = existing;
			int n;
			while (!cancelled && (n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				done += n;
				job.setDownloadedBytes(done);
			}
			out.close();
			out = null;
			if (cancelled) {
				return;
			}
			if (job.getTotalLength() <= 0) {
				job.setTotalLength(done);
			}
			if (temp.renameTo(file)) {
				job.setState(4);
			} else {
				job.setState(5);
			}
		} catch (Exception e) {
			if (!cancelled) {
				job.setState(5);
			}
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
			}
		}
	}
}

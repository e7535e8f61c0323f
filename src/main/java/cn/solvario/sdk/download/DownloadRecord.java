package cn.solvario.sdk.download;

/**
 * One row of the download table: what a job needs to resume after a restart.
 */
class DownloadRecord {
	int type;
	String name;
	int priority;
	String url;
	String file;
	long totalLength = -1L;
	long downloadedBytes;
	int state;
	String extra;
	byte[] payload;
	int mode;
	String category;
	String packageName;
	String installMode;

	@Override
	public String toString() {
		return "DownloadRecord [url=" + url + ", file=" + file + ", state=" + state + "]";
	}
}

package com.fenberix.live.sdk.ui.utils;

import java.io.File;

public class FileUtil {

	/** Cache file name for a URL: its characters outside [A-Za-z0-9._-] become '_'. */
	public static String getNewFileNameByUrl(String url) {
		return url == null ? "" : url.replaceAll("[^A-Za-z0-9._-]", "_");
	}

	public static void deleteDownloadFile(String path) {
		if (path != null) {
			new File(path).delete();
		}
	}
}

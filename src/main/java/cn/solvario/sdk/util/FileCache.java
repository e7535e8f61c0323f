/*
 * Maps urls to files in one cache directory chosen at construction: cmge/captures on external
 * storage when it is mounted, otherwise the app's cache folder, created if missing.
 */
package cn.solvario.sdk.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileCache {
	private File directory;

	public FileCache(Context context) {

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			directory = new File(Environment.getExternalStorageDirectory(),
					"cmge" + File.separator + "captures");
		} else {
			directory = context.getCacheDir();
		}
		if (!directory.exists()) {
			directory.mkdirs();
		}

	}

	/**
	 * The name is the type, "_", then the last slash-separated segment: type 2 with
	 * ".../img/a.jpg" gives "2_a.jpg"; the url's hashCode is used only when split yields no
	 * segments, as for "/".
	 */
	public File getCacheFile(String url, int type) {
		String fileName1 = String.valueOf(url.hashCode());
		String[] strArr = url.split("/");
		File file = null;
		if (strArr != null && strArr.length > 0) {
			fileName1 = type + "_" + strArr[strArr.length - 1];
			file = new File(directory, fileName1);
		}else{
			file = new File(directory, fileName1);
		}
		return file;
	}

}

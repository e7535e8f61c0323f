package com.fenberix.live.sdk.interfaces.util;

import java.io.File;
import java.io.IOException;

public class FileUtils {

	/** A file name made from a URL or text: its characters outside [A-Za-z0-9._-] become '_'. */
	public static String toFileName(String text) {
		return text.replaceAll("[^A-Za-z0-9._-]", "_");
	}

	public static File createTempAudioFile(String prefix, String suffix, File dir) throws IOException {
		dir.mkdirs();
		return File.createTempFile(prefix, suffix, dir);
	}

	public static boolean deleteFile(String path) {
		return path != null && new File(path).delete();
	}
}

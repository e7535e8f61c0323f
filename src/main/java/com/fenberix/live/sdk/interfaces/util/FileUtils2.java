package com.fenberix.live.sdk.interfaces.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class FileUtils2 {

	/** The file's lines; none when it can't be read. */
	public static List<String> readLines(File file) {
		List<String> lines = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			for (String line; (line = reader.readLine()) != null;) {
				lines.add(line);
			}
			reader.close();
		} catch (Exception e) {
		}
		return lines;
	}
}

package com.fenberix.live.sdk.interfaces.util;

import com.fenberix.live.sdk.interfaces.logic.model.LocalStroeUpdateInfo;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

/** The version info that the last update check stored, as JSON in a file. */
public class LocalStoreUtils {

	public static LocalStroeUpdateInfo readStoreUpdateInfo(String path, String name) {
		List<String> lines = FileUtils2.readLines(new File(path, name));
		StringBuilder json = new StringBuilder();
		for (String line : lines) {
			json.append(line);
		}
		try {
			return new Gson().fromJson(json.toString(), LocalStroeUpdateInfo.class);
		} catch (Exception e) {
			return null;
		}
	}

	public static LocalStroeUpdateInfo readLocalUpdateInfo(String name, String path) {
		return readStoreUpdateInfo(path, name);
	}

	public static void saveStoreUpdateInfo(String path, String name, String json) {
		try {
			new File(path).mkdirs();
			FileWriter writer = new FileWriter(new File(path, name));
			writer.write(json);
			writer.close();
		} catch (Exception e) {
		}
	}
}

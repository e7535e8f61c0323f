/*
 * Manages files under a cmge folder on external storage: it prepares the folder tree, derives
 * paths for cached downloads and APKs, and keeps records as a JSON array in a text file. The
 * record methods share the static records array: loadRecords sets it, recordToJson and listToJson
 * append to it and serialize the whole array, and saveRecord and saveRecords overwrite a file with
 * that text. readRecords parses a file back into ItemInfo objects, and once the file reaches 1 MB
 * it has trimCache delete it and then rewrites what it read to currentPath. rootDir is set on
 * class load and set again by the path getters while it is still null.
 */
package cn.solvario.sdk.util;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.ItemInfo;

public class ChatFiles {
	/**
	 * Set to external-storage/cmge whenever storage is mounted during initialization, even if
	 * making the folder fails; it stays null otherwise, and the path getters use that to retry
	 * initialization.
	 */
	private static File rootDir = null;
	public static String cachePath;
	/**
	 * Target file for the rewrite in readRecords after a trim; only trimCache assigns it.
	 */
	public static String currentPath;
	/**
	 * Shared, unsynchronized record array; it is null until loadRecords runs, so recordToJson,
	 * listToJson and both save methods need loadRecords first.
	 */
	public static JSONArray records;
	static { // 文件夹三段式初始化
		// Runs once when the class is first used, so rootDir is normally ready before any getter
		// is called.
		initDirectories();
	};

	public static void initDirectories() {
		Logger.d("init director");
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			rootDir = new File(Environment.getExternalStorageDirectory(),
					"cmge");

			// Each level is built only if the one above exists as a directory or could be made, so
			// a failure stops the chain of cache, then collection, then user/icon, then web.
			if ((rootDir.exists() && !rootDir.isFile()) || rootDir.mkdir()) {
				// create cache dir
				File cacheDir = new File(rootDir, "cache");
				if (cacheDir.exists() && !cacheDir.isFile() || cacheDir.mkdir()) {
					File collectionDir = new File(rootDir, "collection");
					if (collectionDir.exists() && !collectionDir.isFile()
							|| collectionDir.mkdir()) {
						File userDir = new File(rootDir, "user/icon");
						if (userDir.exists() && !userDir.isFile()
								|| userDir.mkdir()) {
							File webDir=new File(rootDir,"web");
							if(!webDir.exists()||webDir.isFile())
								webDir.mkdir();
						}
					} else {
						Logger.d("创建collection_dir目录失败");
					}
				} else {
					Logger.d("创建cache目录失败");
				}
			} else {
				Logger.d("创建douwan目录失败");
			}
		} else {
			Logger.d("sdcard not mounted---------------");
			Log.d("wy", "sdcard not mounted -----------");
		}
	}

	/**
	 * 返回缓存文件 url最后一个路径,作为文件名称
	 * 
	 * @param type1
	 * @param url
	 * @return
	 */

	public static File getCacheFile(int type1,String url) {
		File file = null;

		// Returns null when storage is unmounted, url is null or the directories can't be set up;
		// otherwise it only builds a File object and creates nothing on disk.
		if (!isSdCardMounted() || url == null) {
			return file;
		}
		if (rootDir == null) {

			initDirectories();
			if (rootDir == null)
				return file;
		}
		File userDir = new File(rootDir, "cache");
		String fileName = "_" + type1 + "_" + url.substring(url.lastIndexOf("/") + 1);
		file = new File(userDir, fileName);
		return file;
	}

	public static File getApkFile(AppInfo info, String downUrl) {

		File file = null;
		if (!Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			return file;
		}
		if (rootDir == null) {

			initDirectories();
			if (rootDir == null) {
				return file;
			}
		}
		// Checked only after initialization, so a null info still triggers the directory setup.
		if (info == null || downUrl == null || "".equals(downUrl))
			return file;
		// Each package gets its own folder under rootDir, created here when missing; if mkdir
		// fails, null is returned.
		File file1 = new File(rootDir, info.packageName);
		Logger.d("|" + info.packageName + "|");
		if (!file1.exists() || file1.isFile()) {
			if (!file1.mkdir()) {
				Logger.d("创建apk目录失败------------" + info.packageName + "|");
				return file;
			}
		}
		String fileName = "";
		// split drops trailing empty strings, so a url ending in slashes uses its last non-empty
		// segment, and "/" alone gives an empty array and so null.
		String[] strArr = downUrl.split("/");

		if (strArr == null || strArr.length == 0)
			return file;

		fileName = strArr[strArr.length - 1];
		// A last segment without a dot returns null, as in the three-argument overload.
		if (fileName.lastIndexOf(".") == -1)
			return file;
		// Only the final extension is removed before ".apk" is added: package com.ex.app,
		// versionCode 7 and ".../dl/app.v2.apk" give "com.ex.app_7_app.v2.apk".
		fileName = fileName.substring(0, fileName.lastIndexOf("."));
		StringBuilder sb = new StringBuilder();
		sb.append(info.packageName).append("_").append(info.versionCode)
				.append("_").append(fileName).append(".apk");
		file = new File(file1, sb.toString());

		return file;

	}
	
	/**
	 * Names files the same way as the AppInfo overload, but takes the version as text, checks the
	 * package name and url before touching storage, and appends a null version as "null".
	 */
	public static File getApkFile(String packageName,String version,String downUrl) {

		File file = null;
		if(packageName==null||packageName.length()==0)
			return file;
		if(downUrl==null)
			return file;
		if (!Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			return file;
		}
		if (rootDir == null) {

			initDirectories();
			if (rootDir == null) {
				return file;
			}
		}
		File file1 = new File(rootDir, packageName);
		if (!file1.exists() || file1.isFile()) {
			if (!file1.mkdir()) {
				Logger.d("创建apk目录失败------------" + packageName + "|");
				return file;
			}
		}
		String fileName = "";
		String[] strArr = downUrl.split("/");

		if (strArr == null || strArr.length == 0)
			return file;

		fileName = strArr[strArr.length - 1];
		if(fileName.lastIndexOf(".")==-1)
			return file;
		fileName = fileName.substring(0, fileName.lastIndexOf("."));
		StringBuilder sb = new StringBuilder();
		sb.append(packageName).append("_").append(version)
				.append("_").append(fileName).append(".apk");
		file = new File(file1, sb.toString());

		return file;

	}

	/**
	 * True only for an existing regular file whose name ends in lower-case ".apk", since the check
	 * is case-sensitive.
	 */
	public static boolean isApkFile(File file) {
		if (file != null && file.exists() && file.isFile()
				&& file.getName().endsWith(".apk")) {
			return true;
		}
		return false;
	}

	/**
	 * 保存聊天记录产生的消息
	 * 
	 * @param record
	 * @return
	 */
	public static String recordToJson(ItemInfo record) {
		// Adds the record to the shared records array and returns the whole array as text, not
		// just this record; the array keeps growing until loadRecords resets it.
		JSONObject json = new JSONObject();
		try {
			json.put(CHAT_MEG_ID, record.getId());
			json.put(CHAT_MEG_NAME, record.getName());
			json.put(CHAT_MEG_DESC, record.getDesc());
			json.put(CHAT_MEG_LABEL, record.getLabel());
			json.put(CHAT_MEG_COUNT, record.getCount());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached even when a put failed, in which case the partly filled object is still
		// appended.
		records.put(json);

		return records.toString();
	}

	public static String getCachePath(String fname, Activity ac) {
		// 获取自己应用的包名
		String packageName = ac.getPackageName();
		String flag = Environment.getExternalStorageState();
		// 判断SD卡存储功能是否可用
		if (flag.equals(Environment.MEDIA_MOUNTED)) {
			// The directory is cmge/cache/<package> on external storage, or /data/data/<package>
			// when storage is not mounted.
			cachePath = Environment.getExternalStorageDirectory().getPath()
					+ File.separator + "cmge" + File.separator + "cache"
					+ File.separator + packageName;
		} else {
			// 存在内部存储卡
			cachePath = "/data/data/" + packageName;
		}
		File file = new File(cachePath);
		String path = null;
		if (!file.exists()) {
			file.mkdirs();
		}
		// If the path is still not a directory after mkdirs, a toast is shown and null is
		// returned.
		if (file.isDirectory()) {
			// create text
			path = getTextPath(cachePath, fname);
		}
		else{
			SolvaRioSdkUtils.showToast(ac,"创建文件失败");
		}
		return path;

	}

	public static String getTextPath(String cachePath, String fileName) {
		// ".txt" is added to fileName; the file is created empty when missing, and the path is
		// returned even if creating it fails.
		String path = cachePath + File.separator + fileName + ".txt";
		File tempFile = new File(path);
		if (!tempFile.exists()) {
			try {
				tempFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return path;
	}

	public static String listToJson(List list) {
		// Appends every element to records without clearing it first, so a caller that wants only
		// this list resets records beforehand, as readRecords does with loadRecords(null); each
		// element must be an ItemInfo.
		for (int i = 0; i < list.size(); i++) {

			ItemInfo record = (ItemInfo) list.get(i);
			JSONObject json = new JSONObject();
			try {
				json.put(CHAT_MEG_ID, record.getId());
				json.put(CHAT_MEG_NAME, record.getName());
				json.put(CHAT_MEG_DESC, record.getDesc());
				json.put(CHAT_MEG_LABEL, record.getLabel());
				json.put(CHAT_MEG_COUNT, record.getCount());
				records.put(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return records.toString();
	}

	public static void saveRecord(ItemInfo record, String fpath) {
		FileOutputStream fos;
		try {
			// FileOutputStream truncates, so the file is replaced by the full records text,
			// including the record just added.
			fos = new FileOutputStream(fpath);
			// Writes bytes from the specified byte array to this file
			// output stream
			fos.write(recordToJson(record).getBytes("UTF-8"));
			fos.close(); // Closes this file output stream and releases
							// any system resources associated with the
							// stream
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * On-disk JSON keys; they differ from the ItemInfo field each carries (the id is stored as
	 * "direction", the count as "flag"), and changing one stops existing files from reading back.
	 */
	public static final String CHAT_MEG_ID = "direction";
	public static final String CHAT_MEG_NAME = "userName";
	public static final String CHAT_MEG_DESC = "time"; // time
	public static final String CHAT_MEG_LABEL = "content";
	public static final String CHAT_MEG_COUNT = "flag";

	/**
	 * Null or "" starts a fresh array; bad JSON also starts a fresh array.
	 */
	public static void loadRecords(String json) {
		try {
			if (json == null || json.equals("")) {
				records = new JSONArray();
			} else {
				records = new JSONArray(json);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			records = new JSONArray();
		}
	}

	public static void saveRecords(List list, String cachePath) {
		FileOutputStream fos;

		try {
			fos = new FileOutputStream(cachePath);
			// Writes bytes from the specified byte array to this file
			// output stream
			fos.write(listToJson(list).getBytes("UTF-8"));
			fos.close(); // Closes this file output stream and releases
							// any system resources associated with the
							// stream
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static List readRecords(int uid1, String fpath, Activity ac) {

		// Returns an empty list for a null path, null for a missing file or a read error, and
		// otherwise the parsed items.
		List recordList = new ArrayList();
		byte[] in = null;

		if (fpath != null) {
			File fl = new File(fpath);
			if (fl.exists() && fl.isFile()) {
				FileInputStream fis = null;
				ByteArrayOutputStream baos = null;

				try {

					byte[] buf = new byte[1024];
					fis = new FileInputStream(fpath);

					fis.available();

					baos = new ByteArrayOutputStream();
					int read = 0;
					// Read bytes from the input stream and store
					// them
					// in buffer
					while ((read = fis.read(buf)) != -1) {
						// Writes len bytes from the specified byte
						// array
						// starting at offset off to this byte array
						// output stream
						baos.write(buf, 0, read);
					}
					in = baos.toByteArray();
					String json = new String(in);

					// Load JSON string
					loadRecords(json);

					// Get array size
					int len = records.length();
					// A file holding more than 30 entries is read only from its tail, from index
					// len - 30 onward; shorter files are read in full.
					int num = 30;
					if (len > num) {
						for (int i = num; i >= 0; i--) {
							// An entry with a missing key or wrong type is skipped on its own,
							// because the JSONException is caught for each entry.
							try {
								JSONObject jsonObj = records.getJSONObject(len
										- i);
								ItemInfo iteminfo = new ItemInfo();
								iteminfo.setId(jsonObj.getInt(CHAT_MEG_ID));
								iteminfo.setName(jsonObj.getString(CHAT_MEG_NAME));
								iteminfo.setDesc(jsonObj.getString(CHAT_MEG_DESC));
								iteminfo.setLabel(jsonObj.getString(CHAT_MEG_LABEL));
								iteminfo.setCount(jsonObj.getInt(CHAT_MEG_COUNT));

								recordList.add(iteminfo);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					} else {
						for (int i = 0; i < len; i++) {
							try {
								JSONObject jsonObj = records.getJSONObject(i);
								ItemInfo iteminfo = new ItemInfo();
								iteminfo.setId(jsonObj.getInt(CHAT_MEG_ID));
								iteminfo.setName(jsonObj.getString(CHAT_MEG_NAME));
								iteminfo.setDesc(jsonObj.getString(CHAT_MEG_DESC));
								iteminfo.setLabel(jsonObj.getString(CHAT_MEG_LABEL));
								iteminfo.setCount(jsonObj.getInt(CHAT_MEG_COUNT));

								recordList.add(iteminfo);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					// Check cache file limit, clear(trim) if needed
					if (trimCache(uid1, fl, ac)) {
						// currentPath is updated to the latest
						fpath = null; // Set original path to NULL
						// Resetting records here makes saveRecords write exactly the items just
						// read into the new currentPath file.
						loadRecords(fpath);
						saveRecords(recordList, currentPath);
					}

				} catch (FileNotFoundException e) {
					e.printStackTrace();
					// A read failure discards partial results and returns null.
					recordList = null;
				} catch (IOException e) {
					e.printStackTrace();
					recordList = null;
				} finally {
					try {
						if (baos != null)
							baos.close();
						if (fis != null)
							fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
			}else{
				recordList=null;
			}
		}
		return recordList;
	}
	
	/**
	 * Deletes the file once it reaches 1 MB (1048576 bytes trims, 1048575 does not). currentPath
	 * is recomputed from uid1 whenever the size check passes, and getCachePath recreates
	 * <uid1>.txt empty; true is returned only if the delete succeeded.
	 */
	public static boolean trimCache(int uid1, File cacheFile, Activity ac) {
		boolean trimmed = false;

		// Check if log file size has exceeded maximum
		// 1048576=1024*1024 bytes (1MB)
		if (Long.valueOf(cacheFile.length()) >= 1048576) {
			trimmed = cacheFile.delete();
			currentPath = ChatFiles.getCachePath(String.valueOf(uid1), ac);
		}

		return trimmed;
	}

	public static void placeholder() {
	}
	/**
	 * 检查sd卡是否存在
	 * @return
	 */
	public static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}

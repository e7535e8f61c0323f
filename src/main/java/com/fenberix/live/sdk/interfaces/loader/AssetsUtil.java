package com.fenberix.live.sdk.interfaces.loader;

import android.content.Context;

import com.github.snowdream.android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsUtil {

	private static String tag = "AssetsUtil";

	/**
	 * 从assets中拷贝文件assetsfileName到文件路径filePath处
	 * 
	 * @param filePath
	 *            目标文件路径
	 * @param assetsfileName
	 *            源文件相对assets的路径
	 * @param override
	 *            当目标文件存在时是否覆盖
	 */
	public static boolean copyAsset(Context context, String assetsfileName,
			String filePath, boolean override) {
		boolean ret = true;
		InputStream in = null;
		OutputStream os = null;

		File destDir = new File(filePath);
		if (!destDir.exists())
			destDir.mkdirs();
		try {
			File srcFile;
			srcFile = new File(destDir, assetsfileName);
			// Copies when the file is missing, or when it exists and override is set. Otherwise it
			// returns true and leaves the file untouched.
			if ((srcFile.exists() && override) || !srcFile.exists()) {
				if (srcFile.exists() && override) {
					srcFile.delete();
				}
				in = context.getAssets().open(assetsfileName);
				os = new FileOutputStream(srcFile);
				if (in != null) {
					int count = -1;
					byte[] buf = new byte[1024];
					while ((count = in.read(buf)) > 0) {
						os.write(buf, 0, count);
					}
				}
			}
		} catch (Exception e) {
			ret = false;
			Log.w(tag, "e:" + e.toString());
		} finally {
			try {
				if (in != null)
					in.close();
				if (os != null)
					os.close();
			} catch (Exception e) {
				Log.w(tag, "e:" + e.toString());
			}
			// On any failure the partial destination file is removed, so a later call copies
			// afresh.
			if (!ret)
				new File(destDir, assetsfileName).delete();
		}
		return ret;
	}

	/**
	 * 从assets中拷贝文件assetsfileName到应用内部存储
	 * 
	 * @param assetsfileName
	 *            源文件相对assets的路径
	 */
	public static boolean copyAssetToInternal(Context context,
			String assetsfileName) {
		boolean ret = false;
		InputStream in;
		OutputStream os;
		try {
			in = context.getAssets().open(assetsfileName);
			// Written to app-private storage under the asset name, which therefore must not
			// contain path separators.
			os = context.openFileOutput(assetsfileName, Context.MODE_PRIVATE);			
			int count = -1;
			byte[] buf = new byte[1024];
			while ((count = in.read(buf)) > 0) {
				os.write(buf, 0, count);
			}
			in.close();
			os.close();
			ret = true;
		} catch (Exception e) {
			ret = false;
			Log.w(tag, "e:" + e.toString());
		}
		return ret;
	}
   
}

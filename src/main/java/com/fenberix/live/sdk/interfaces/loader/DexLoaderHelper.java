package com.fenberix.live.sdk.interfaces.loader;

import android.content.Context;

import com.github.snowdream.android.util.Log;
import com.fenberix.live.sdk.interfaces.util.AndroidVersion;

import dalvik.system.DexClassLoader;

import java.io.File;

public class DexLoaderHelper {
	private static final String tag = DexLoaderHelper.class.getSimpleName();
	private static DexClassLoader loader = null;
	
	/**
	 * 获取动态加载类加载器
	 * @param context
	 * @param jarFileName
	 * @param jarDir
	 * @return
	 */
	public static DexClassLoader getClassLoader(Context context,String jarFileName, String jarDir){
		// Built once per process, and later calls ignore their arguments. If the jar was missing
		// the loader stays null and the next call retries.
		if(loader==null){
			extractAssets(context, jarFileName,jarDir);
			 // From API 14 the optimized dex goes to the app-private dex directory. Below that it
			 // is written next to the jar.
			 if (AndroidVersion.getSdkVersion() >= 14){
				 File optimizedDirectory = context.getDir("dex", Context.MODE_PRIVATE);
		         loader = createDexClassLoader(jarDir+File.separator+jarFileName, optimizedDirectory.getAbsolutePath());
            }else{
            	loader = createDexClassLoader(jarDir+File.separator+jarFileName,jarDir);
            }
		}
		return loader;
	}
	
	/**
	 * 把assets中的jar拷贝到手机
	 */
	public static void extractAssets(Context context,String jarFileName,String jarDir){
		// override is false, so an already extracted jar is never replaced by the asset copy.
		AssetsUtil.copyAsset(context, jarFileName, jarDir,false);
	}
	
	/**
	 * 动态加载外部dex，产生动态加载器
	 * @param dexPath
	 * @param cachePath
	 * @return
	 */
	public static synchronized DexClassLoader createDexClassLoader(String dexPath,String cachePath) {
		File dexFile = new File(dexPath);
		if (!dexFile.exists()) {
			return null;
		}
		DexClassLoader classLoader = new DexClassLoader(dexFile.toString(),
				cachePath, null, ClassLoader.getSystemClassLoader().getParent());
		return classLoader;
	}
	
    /**
	 * 判断jar包是否存在
	 * 
	 * @param fileName
	 * @param filePath
	 * @return
	 */
	public static Boolean isFileInDir(String fileName, String filePath) {
		// Creates the directory as a side effect, even though it only checks for the file.
		File file = new File(filePath);
		if (!file.exists()) {
			// 如果文件夹不存在，则创建
			file.mkdirs();
		}
		File zipFile = null;
		try {
			zipFile = new File(file, fileName);
			// 判断文件是否存在
			if (zipFile.exists()) {
				return true;
			}
		} catch (Exception e) {
			Log.e(tag, e.getStackTrace().toString());
		}
		return false;
	}
}

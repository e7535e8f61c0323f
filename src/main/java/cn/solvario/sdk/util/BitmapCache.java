/*
 * Keeps decoded bitmaps in one process-wide LRU cache keyed by URL string, with its limit counted
 * in bytes rather than entries. The singleton is built on the first getInstance call, using that
 * call's context for screen density, and getBitmap and putBitmap both lock on the cache object.
 */
package cn.solvario.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.util.concurrent.CopyOnWriteArrayList;

public class BitmapCache {
	
	private LruCache<String,Bitmap> cache;
	private CopyOnWriteArrayList observers;
	private static BitmapCache instance = null;
	
	private int cacheSize ;
	
	private BitmapCache(Context context){
		observers = new CopyOnWriteArrayList();
		long memClass = Runtime.getRuntime().maxMemory();
		Logger.d("max memory -> " + memClass);
		// 8 MB, scaled up by the screen density
		cacheSize = 1024 * 1024 * 8;
		// The factor is densityDpi/160, floored at 1: a 320 dpi screen gives 8 MB × 2 = 16777216
		// bytes, while 120 dpi stays at 8 MB. The compound assignment truncates the float product
		// back to int.
		cacheSize *= Math.max(context.getResources().getDisplayMetrics().densityDpi / 160f, 1);

		Logger.d("缓存大小---"+cacheSize);
		cache = new LruCache<String,Bitmap>(cacheSize){
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// 重写此方法来衡量每张图片的大小，默认返回图片数量。
				return bitmap.getByteCount();
			}
		};
	}
	
	public static synchronized BitmapCache getInstance(Context context){
		if(instance == null){
			instance = new BitmapCache(context);
		}
		return instance;
	}
	
	public Bitmap getBitmap(String url){
		if (url == null) return null;
		Bitmap ret = null;
		synchronized (cache) {
			ret = cache.get(url);
			// A recycled bitmap can't be drawn, so it is reported as a miss; the entry stays until
			// evicted or replaced.
			if(ret!=null &&ret.isRecycled()){
				ret = null;
			}
		}
		return ret;
	}
	
	public void putBitmap(String url , Bitmap bitmap){
		// Null bitmaps are ignored, and a live entry for the URL is never replaced; a recycled one
		// is overwritten.
		if(bitmap!=null && getBitmap(url)==null){
			synchronized (cache) {
				cache.put(url, bitmap);
			}
			Logger.d("bitmap cache size -> "+cache.size());
		}
	}
	
}

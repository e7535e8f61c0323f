/*
 * Loads images from the app's assets into one process-wide map keyed by file name, and wraps them
 * as drawables. loadDrawable chains loadBitmap and toDrawable, while loadNinePatch reads from the
 * solvario_res/ asset folder and uses NinePatchChunk to get the padding. Both loaders lock on the
 * shared map, so the check-then-put on a cache miss happens as one step. The screen density is
 * read on the first toDrawable call and reused by every later call.
 */
package cn.solvario.sdk.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class BitmapLoader {
	/**
	 * Screen densityDpi; it stays 0 until the first toDrawable call fills it in, and the value is
	 * then kept for the life of the process.
	 */
	private static int density;
	/**
	 * Shared by loadBitmap and loadNinePatch and keyed by the name as passed in; entries are never
	 * removed.
	 */
	public static Map bitmapCache = new HashMap();

	public static Bitmap loadBitmap(Context context, String fileName) {
		synchronized (bitmapCache) {
			if (!bitmapCache.containsKey(fileName)) {
				AssetManager am = context.getAssets();
				Bitmap bm = null;
				InputStream is = null;
				try {
					is = am.open(fileName);
					bm = BitmapFactory.decodeStream(is);
					bitmapCache.put(fileName, bm);
				} catch (IOException e) {
					// When the asset cannot be opened, a blank 50x50 RGB_565 bitmap is returned
					// but not cached, so the next call for the same name tries the asset again.
					bm = Bitmap.createBitmap((int) 50, (int) 50,
							Bitmap.Config.RGB_565);
				} finally {
					if (is != null)
						try {
							is.close();
						} catch (IOException e2) {
							e2.printStackTrace();
						}
				}
				return bm;
			} else {
				return (Bitmap) bitmapCache.get(fileName);
			}
		}
	}

	public static Drawable toDrawable(Context context, Bitmap bm) {
		if (0 == density) {
			DisplayMetrics dm = new DisplayMetrics();
			WindowManager wm = (WindowManager) context
					.getSystemService("window");
			wm.getDefaultDisplay().getMetrics(dm);
			BitmapLoader.density = dm.densityDpi;
		}
		BitmapDrawable bitmapDrawable = new BitmapDrawable(bm);
		// 按屏幕密度缩放
		float f = (1.0F * BitmapLoader.density) / 240F;
		bitmapDrawable.setTargetDensity((int) (f * BitmapLoader.density));
		return bitmapDrawable;
	}

	public static Drawable loadDrawable(Context context, String fileName) {
		Bitmap bitmap = loadBitmap(context, fileName);
		return toDrawable(context, bitmap);
	}

	/**
	 * Nine-patch assets are read from "solvario_res/" but cached under the bare name, sharing keys
	 * with loadBitmap.
	 */
	public static NinePatchDrawable loadNinePatch(Context context,
			String fileName) {
		Bitmap bitmap;
		synchronized (bitmapCache) {
			try {
				if (bitmapCache.containsKey(fileName))
					bitmap = (Bitmap) bitmapCache.get(fileName);
				else {
					bitmap = (BitmapFactory.decodeStream(context.getAssets()
							.open("solvario_res/" + fileName)));
					bitmapCache.put(fileName, bitmap);
				}

				// A bitmap whose chunk fails the NinePatch check gives null instead of a drawable;
				// any exception, such as a failed asset open or chunk parse, is printed and also
				// gives null.
				byte chunk[] = bitmap.getNinePatchChunk();
				if (!NinePatch.isNinePatchChunk(chunk))
					return null;

				Rect paddings = new Rect();

				NinePatchChunk decodedChunk = NinePatchChunk.fromBytes(chunk);
				NinePatchDrawable drawable = new NinePatchDrawable(bitmap,
						chunk, decodedChunk.padding, null);
				drawable.getPadding(paddings);
				return drawable;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
	}
}

package cn.solvario.sdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.AbsListView;

import cn.solvario.sdk.task.TaskExecutor;
import cn.solvario.sdk.util.DensityUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads screenshots (a local path or a URL) in the background, keeps at most cacheSize of them,
 * and tells its listeners when one has loaded.
 */
public class DrawableLoader {

	private static DrawableLoader instance;
	private final Context context;
	private int cacheSize;
	private final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
	private final Set<String> loading = new HashSet<String>();
	private final CopyOnWriteArrayList<CaptureListener> listeners = new CopyOnWriteArrayList<CaptureListener>();

	private DrawableLoader(Context context, int cacheSize) {
		this.context = context.getApplicationContext();
		this.cacheSize = Math.max(cacheSize, 1);
	}

	public static synchronized DrawableLoader getInstance(Context context, int cacheSize) {
		if (instance == null) {
			instance = new DrawableLoader(context, cacheSize);
		}
		return instance;
	}

	public void addListener(CaptureListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** Drops the listener and the cached captures. */
	public void release(CaptureListener listener, int type) {
		listeners.remove(listener);
		synchronized (cache) {
			cache.clear();
		}
	}

	public ViewGroup.LayoutParams getLayoutParams() {
		return new AbsListView.LayoutParams(DensityUtil.dip2px(context, 100),
				DensityUtil.dip2px(context, 150));
	}

	/** The capture if loaded, else null after starting its load. */
	public Bitmap loadCapture(final String path, int columns, final int position, int type) {
		if (path == null) {
			return null;
		}
		synchronized (cache) {
			Bitmap bitmap = cache.get(path);
			if (bitmap != null || loading.contains(path)) {
				return bitmap;
			}
			loading.add(path);
		}
		TaskExecutor.getInstance().execute(new Runnable() {
			public void run() {
				Bitmap bitmap = null;
				try {
					if (path.startsWith("http")) {
						InputStream in = new URL(path).openStream();
						bitmap = BitmapFactory.decodeStream(in);
						in.close();
					} else {
						bitmap = BitmapFactory.decodeFile(path);
					}
				} catch (Exception | OutOfMemoryError e) {
					bitmap = null;
				}
				synchronized (cache) {
					loading.remove(path);
					if (bitmap != null) {
						if (cache.size() >= cacheSize) {
							cache.clear();
						}
						cache.put(path, bitmap);
					}
				}
				if (bitmap != null) {
					for (CaptureListener listener : listeners) {
						listener.onCaptureLoaded(path, position, bitmap);
					}
				}
			}
		});
		return null;
	}
}

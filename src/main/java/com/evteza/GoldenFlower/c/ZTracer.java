/*
 * Collects analytics events in memory, stamps each with the ids given to init, and keeps the queue
 * in ztracer.cache in the app cache directory through Java serialization. init stores the context
 * and ids and reloads a queue cached earlier. Each record and lifecycle method builds an event map
 * and passes it to enqueue. When 30 events are queued, or on recordExit, flush hands the batch to
 * an EventUploader thread and starts a new queue, and a failed upload returns through restore. All
 * state lives in one lazily created instance.
 */
package com.evteza.GoldenFlower.c;

import android.app.Activity;
import android.content.Context;

import com.evteza.GoldenFlower.GoldenFUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ZTracer {
	private static ZTracer instance = null;
	private Context context;
	/**
	 * Created only in init, and used directly by enqueue and restore, so init with a non-null
	 * context must run before any event is recorded.
	 */
	private List pendingEvents;
	private String appId;
	private String channelId;
	private String userNo;
	private String uid;
	
	private ZTracer() {}
	
	public static void recordLogin() {
		Map map = new HashMap();
		map.put("event", "login");
		// Every event map has event and param keys; enqueue adds aid, cid, uno, uid and datetime.
		map.put("param", null);
		
		GoldenFUtils.DebugLog("\u8BB0\u5F55\u52A8\u4F5C\uFF1Alogin");
		
		getInstance().enqueue(map);
	}
	
	public static void init(Context context, String appId, String channelId, String userNo, String uid) {
		ZTracer tracer = getInstance();

		tracer.context = context;
		tracer.appId = appId;
		tracer.channelId = channelId;
		tracer.userNo = userNo;
		tracer.uid = uid;
		
		
		GoldenFUtils.DebugLog("\u521D\u59CB\u5316 ztracer");
		
		try {
			// The ids are stored even when context is null; only the queue setup and the cache
			// reload are skipped.
			if (tracer.context == null) {
				System.err.println("context \u4E3A Null, \u4F60\u662F\u4E0D\u662F\u5FD8\u8BB0\u4E86\u5728\u4F7F\u7528\u4E4B\u524D\u5148\u8C03\u7528 ZTracer.init \u65B9\u6CD5 ?");
				return;
			}
			
			if (tracer.pendingEvents == null) {
				tracer.pendingEvents = new ArrayList();
			}
			
			// restore events cached by a previous session
			if (tracer.pendingEvents != null) {
				File cacheDir = tracer.context.getCacheDir();
				File file = new File(cacheDir, "ztracer.cache");
				// A readable cached List replaces the new empty list rather than being merged into
				// it. A cached object that is not a List is ignored.
				if (file.exists()) {
					ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file));
					Object obj = ois.readObject();
					if (obj != null) {
						if (obj instanceof List) {
							tracer.pendingEvents = (List) obj;
						}
					}
					ois.close();
				}
			}
		} catch (IOException e) {
			Logger2.error(">>", "", e);
		} catch (ClassNotFoundException e) {
			Logger2.error(">>", "", e);
		} catch (Exception e) {
			Logger2.error(">>", "", e);
		}
	}
	
	public static void recordEvent(String key, Object value) {
		Map map = new HashMap();
		map.put("event", key);
		map.put("param", value);
		
		GoldenFUtils.DebugLog("onEvent\uFF1A" + map);
		
		getInstance().enqueue(map);
	}
	
	private void enqueue(Map event) {
		// The ids are read from the instance when each event is queued, so a later init affects
		// only events queued after it.
		event.put("aid", this.appId);
		event.put("cid", this.channelId);
		event.put("uno", this.userNo);
		event.put("uid", this.uid);
		// Stored as epoch milliseconds in a Long.
		event.put("datetime", System.currentTimeMillis());
		
		pendingEvents.add(event);
		
		GoldenFUtils.DebugLog("\u52A8\u4F5C\u6570\uFF1A" + pendingEvents.size());
		
		// upload once 30 events have piled up, otherwise just persist them
		if (pendingEvents.size() >= 30) {
			flush();
		} else {
			try {
				saveCache();
			} catch (IOException e) {
				Logger2.error(">>", "", e);
			}
		}
	}
	
	static String readAsString(InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[256];
		int len;
		try {
			// A read error is printed and whatever has arrived so far is returned. The text is
			// decoded with the platform default charset, and the stream is not closed here.
			while ((len = in.read(buffer)) >= 0) {
				out.write(buffer, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new String(out.toByteArray());
	}
	
	public static void recordExit() {
		Map map = new HashMap();
		map.put("event", "exit");
		map.put("param", null);
		
		getInstance().enqueue(map);
		
		// The exit event is queued first so that it goes out in this batch. If it was the 30th,
		// enqueue has already flushed and this flush finds an empty list and returns.
		flush();
	}
	
	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	private synchronized static ZTracer getInstance() {
		if (ZTracer.instance == null) {
			ZTracer.instance = new ZTracer();
		}
		return instance;
	}
	
	/**
	 * Swaps in an empty queue and saves that empty cache before uploading; a failed upload hands
	 * the batch back through restore.
	 */
	private static void flush() {
		// The old list is captured before the swap, so the uploader thread owns it while new
		// events go into the new list.
		List list = getInstance().pendingEvents;
		if (list == null || list.size() == 0) {
			GoldenFUtils.DebugLog("\u5F85\u53D1\u9001\u5217\u8868\u4E3A\u7A7A");
			return;
		}
		
		ZTracer tracer = getInstance();
		tracer.pendingEvents = new ArrayList();
		
		try {
			getInstance().saveCache();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// The post runs on its own thread, and the caller does not wait for it.
		EventUploader uploader = new EventUploader(list);
		uploader.start();
	}
	
	/**
	 * Puts a batch whose upload failed back at the head of the queue and caches it again, so the
	 * next upload takes it.
	 */
	static void restore(List events) {
		// Inserting at index 0 keeps the failed batch ahead of events queued during the upload:
		// failed [a,b] plus queued [c] gives [a,b,c].
		getInstance().pendingEvents.addAll(0, events);
		try {
			getInstance().saveCache();
		} catch (IOException e) {
			Logger2.error(">>", "", e);
		}
	}
	
	/**
	 * Overwrites the whole cache file with the current queue. Every event param must be
	 * serializable, or writeObject throws NotSerializableException, which is an IOException.
	 */
	private void saveCache() throws IOException {
		if (context == null) {
			System.err.println("context \u4E3A Null, \u4F60\u662F\u4E0D\u662F\u5FD8\u8BB0\u4E86\u5728\u4F7F\u7528\u4E4B\u524D\u5148\u8C03\u7528 ZTracer.init \u65B9\u6CD5 ?");
		} else {
			File cacheDir = context.getCacheDir();
			File file = new File(cacheDir, "ztracer.cache");
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file));
			oos.writeObject(pendingEvents);
			oos.close();
		}
	}
	
	public static void onPause(Activity act) {
		Map map = new HashMap();
		map.put("event", "pause");
		// param holds the simple class name of the activity.
		map.put("param", act.getClass().getSimpleName());
		
		getInstance().enqueue(map);
	}
	
	public static void onResume(Activity act) {
		Map map = new HashMap();
		map.put("event", "resume");
		map.put("param", act.getClass().getSimpleName());
		
		GoldenFUtils.DebugLog("\u8BB0\u5F55\u52A8\u4F5C\uFF1A" + map);
		
		getInstance().enqueue(map);
	}
}

package com.evteza.GoldenFlower.com;

import android.os.Handler;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.c.Logger2;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 图片下载器
 * 通过 Handler 通知下载结果
 */
public final class PicDownloader extends Thread {
	/**
	 * Each entry is a map holding "url", "filename" and "handler"; the concurrent queue lets
	 * callers enqueue while the worker thread polls.
	 */
	private Queue queue = new ConcurrentLinkedQueue();

	// 工作线程运行标志
	private boolean running = true;

	private static PicDownloader instance;

	/**
	 * singleton
	 *
	 * @return
	 */
	public static synchronized PicDownloader getInstance() {
		if (instance == null) {
			instance = new PicDownloader();
		}
		return instance;
	}

	/**
	 * enqueue a request to download a pic.
	 *
	 * @param urlstr
	 *            url of the pic
	 * @param pickey
	 *            file name to save the pic as
	 * @param handler
	 *            notified when the download fails
	 */
	public boolean enqueue(final String urlstr, final String pickey,
	        final Handler handler) {
		// Returns false without queueing when any argument is null.
		boolean r = false;
		if ((urlstr != null) && (pickey != null) && (handler != null)) {
			final Map m = new HashMap();
			m.put("url", urlstr);
			m.put("filename", pickey);
			m.put("handler", handler);
			r = queue.offer(m);
		}
		return r;
	}

	@Override
	public void run() {
		while (running) {
			// Polls every 10 ms while idle instead of blocking.
			if (queue.isEmpty()) {// 如果队列为空，让线程暂停！
				try {
					Thread.sleep(10);
				} catch (final InterruptedException e) {
					e.printStackTrace();
				}
			} else {// 队列不为空，下载图片
				final Map m = (Map) queue.poll();//取出对头的元素
				if (m != null) {
					// Any failure sends message 4 to the request's handler, so the caller always
					// hears of an error.
					try {
						GoldenFUtils.downChacePic((String) m.get("url"),
						        (String) m.get("filename"),
						        (Handler) m.get("handler"));// 下载
					}
					catch (final MalformedURLException e) {
						Logger2.warn(">>YAOMS", "非法 URL: " + m, e);
						((Handler) m.get("handler"))
						        .sendEmptyMessage(4);
					}
					catch (final Exception e) {
						Logger2.warn(">>YAOMS", "异常：" + m, e);
						((Handler) m.get("handler"))
						        .sendEmptyMessage(4);
					}
				}

			}
		}
	}

	private PicDownloader() {
		this.start();
	}
}

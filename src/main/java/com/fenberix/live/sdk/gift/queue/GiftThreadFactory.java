package com.fenberix.live.sdk.gift.queue;

import java.util.concurrent.ThreadFactory;

/** The gift queue's consumer thread, a daemon so it never holds the process. */
class GiftThreadFactory implements ThreadFactory {

	final RevGifQueue queue;

	GiftThreadFactory(RevGifQueue queue) {
		this.queue = queue;
	}

	@Override
	public Thread newThread(Runnable r) {
		Thread thread = new Thread(r, RevGifQueue.TAG);
		thread.setDaemon(true);
		return thread;
	}
}

/*
 * Process-wide singleton that owns the paired message and type queues drained by PollTask and the
 * map of SpeakerViews that receive messages. Creating it starts polling, registers a
 * ManagerSetupListener with the speaker message watcher, and builds the word filter. Views
 * register under a key, and a repeated key replaces the earlier view.
 */
package com.evteza.db.speaker;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

final public class SpeakerManager {
	private SensitiveWordFilter textFilter;
	/**
	 * Concurrent queues, read by PollTask together with pendingTypes.
	 */
	Queue pendingMessages = new ConcurrentLinkedQueue();
	Queue pendingTypes = new ConcurrentLinkedQueue();
	Map listeners;
	public static SpeakerManager instance;
	public static synchronized SpeakerManager getInstance(Context ctx) {
		if (instance == null) {
			instance = new SpeakerManager(ctx);
		}
		return instance;
	}
	private final void startPolling() {
		// new Handler() binds to the calling thread's looper, so the first getInstance call must
		// come from a thread that has one, normally the main thread.
		Handler hand = new Handler();
		hand.post(new PollTask(this, hand));
	}
	public final SensitiveWordFilter getTextFilter() {
		return textFilter;
	}
	private SpeakerManager(Context ctx) {
		super();
		startPolling();
		SpeakerMessageWatcher watch = SpeakerMessageWatcher.getInstance(ctx);
		watch.register(new ManagerSetupListener(this, ctx, watch));
		this.textFilter = new SensitiveWordFilter(ctx);
	}
	

	public final void addListener(String keyName, SpeakerView spk) {
		// The map is created lazily. Until the first view is added, PollTask only reschedules
		// itself.
		if (listeners == null) {
			this.listeners = new HashMap();
		}

		this.listeners.put(keyName, spk);
	}
}

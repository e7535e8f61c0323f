package com.evteza.db;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Tells the watcher's handler, by an empty message 0, that rows under its URI changed.
 */
public final class UriContentObserver extends ContentObserver {
	private final Handler handler;

	public UriContentObserver(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	@Override
	public void onChange(boolean selfChange) {
		handler.sendEmptyMessage(0);
	}
}

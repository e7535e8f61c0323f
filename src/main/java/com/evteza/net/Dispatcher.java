package com.evteza.net;

import com.evteza.c.a.SocketMessageManager;

import java.util.Arrays;

/**
 * Hands what NetSelector queued to SocketMessageManager: the notes "open" and "close", else
 * received bytes.
 */
public final class Dispatcher {
	private static final byte[] OPEN = "open".getBytes();
	private static final byte[] CLOSE = "close".getBytes();
	private static Dispatcher instance;

	public static synchronized Dispatcher getInstance() {
		if (instance == null) {
			instance = new Dispatcher();
		}
		return instance;
	}

	public final void dispatch(byte[] data) {
		SocketMessageManager manager = SocketMessageManager.getInstance();
		if (Arrays.equals(data, OPEN)) {
			manager.onOpen();
		} else if (Arrays.equals(data, CLOSE)) {
			manager.onClose();
		} else {
			manager.onBytesReceived(data);
		}
	}
}

package com.evteza.net;

import java.util.LinkedList;

/**
 * FIFO of raw chunks and "open"/"close" notes handed from the socket to the dispatcher; init must
 * run first.
 */
final class MessageQueue {
	private LinkedList queue;

	public final void init() {
		queue = new LinkedList();
	}

	public final synchronized void push(byte[] data) {
		queue.add(data);
	}

	public final synchronized byte[] poll() {
		return (byte[]) queue.poll();
	}

	public final synchronized void release() {
		queue.clear();
	}
}

/*
 * First-in, first-out queue of NetMessage objects backed by a LinkedList and shared between
 * threads.
 */
package com.evteza.net2;

import java.util.LinkedList;
import java.util.Queue;

final class MessageQueue {
	private Queue queue;
	
	public MessageQueue() {
		queue = null;
	}

	public final void clear() {
		queue.clear();
	}

	/**
	 * Returns null when the queue is empty; callers drain the queue by looping until they get
	 * null.
	 */
	public final NetMessage dequeue() {
		NetMessage message;
		synchronized (queue) {
			message = (NetMessage) queue.poll();
		}
		return message;
	}

	public final void enqueue(final NetMessage object) {
		synchronized (queue) {
			queue.add(object);
		}
	}

	/**
	 * Must run before any other method, because until then queue is null.
	 */
	public final void init() {
		queue = new LinkedList();
	}

}

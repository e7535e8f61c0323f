/*
 * Worker loop that delivers network messages and opens new connections. init must run before
 * addTask, enqueue or start. Each pass sleeps 100 ms and drains its message queue into
 * NetDispatcher as connect, data or close notifications. It then turns each address added by
 * addTask into a SocketConnection and registers each successful one under the id that addTask
 * returned.
 */
package com.evteza.net2;

import java.net.Socket;
import java.util.Vector;

final class TaskThread implements Runnable {
	private static TaskThread instance = null;
	private Vector tasks;
	private static int counter = 0;
	private boolean stopped;
	private MessageQueue messageQueue;

	private TaskThread() {
		stopped = false;
		messageQueue = null;
	}

	public static synchronized TaskThread getInstance() {
		if (instance == null) {
			instance = new TaskThread();
		}
		return instance;
	}

	/**
	 * Ids come from a shared counter that starts at 1. The run loop resets the counter to 0 once
	 * it passes 60000, so ids can repeat after that.
	 */
	public final int addTask(String ip, int port) {
		synchronized (tasks) {
			counter++;
			PendingTask task = new PendingTask();
			task.id = counter;
			task.ip = ip;
			task.port = port;
			tasks.addElement(task);
			return counter;
		}
	}

	public final void enqueue(NetMessage message) {
		synchronized (messageQueue) {
			messageQueue.enqueue(message);
		}
	}

	public final boolean init() {
		stopped = false;
		messageQueue = new MessageQueue();
		tasks = new Vector();
		messageQueue.init();
		stopped = false;
		return true;
	}

	public final void start() {
		stopped = false;
		new Thread(instance, "cnet task thread!").start();
	}

	public final void stop() {
		stopped = true;
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		messageQueue.clear();
		return;
	}

	@Override
	public final void run() {
		while (!stopped) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			synchronized (messageQueue) {
				while (true) {
					NetMessage message = messageQueue.dequeue();
					if (message == null) {
						break;
					} else {
						MessageType type = message.type;
						Socket socket = message.socket;
						switch (type) {
						case NET_MSG_TYPE_CONNECT:
							NetDispatcher.notifyConnect();
							break;
						case NET_MSG_TYPE_READ:
							int arg1 = message.arg1;
							int id = message.arg2;
							byte[] data = message.body;
							int dataSize = message.bodyLength;

							// Only arg2, which serves as the packet id, and the body reach the
							// dispatcher.
							NetDispatcher.dispatchData(id, data);
							break;
						case NET_MSG_TYPE_CLOSE:
							NetDispatcher.notifyClose();
							break;
						}
					}
				}
			}
			synchronized (tasks) {
				for (int i = 0; i < tasks.size(); ++i) {
					PendingTask task = (PendingTask) tasks.get(i);
					SocketConnection connection = new SocketConnection();
					// The connect runs on this thread. If it fails, the task is dropped and its id
					// is never registered.
					if (connection.connect(task.ip, task.port)) {
						NetDispatcher.register(task.id, connection);
					}
				}
				// Every task is cleared after one attempt, whether or not it connected.
				tasks.clear();
				if (counter > 60000) {
					counter = 0;
				}
			}
		}
	}
}

/*
 * Single selector loop shared by all socket connections. init creates the selector, the
 * socket-to-connection map and the message queue, and it must run before register, enqueue or
 * start; start then launches the loop on a new thread. Each pass waits on the selector and
 * finishes pending connects. It lets each ready connection read or flush, disconnecting the
 * connection when that fails. It then moves the messages queued during the pass to TaskThread for
 * delivery.
 */
package com.evteza.net2;

import java.io.IOException;
import java.net.Socket;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class SelectorThread implements Runnable {
	private static SelectorThread instance = null;
	private Selector selector;
	private boolean stopped;
	private Map connections;
	private MessageQueue messageQueue;

	private SelectorThread() {
		selector = null;
		stopped = false;
		connections = null;
		messageQueue = null;
	}

	public static synchronized SelectorThread getInstance() {
		if (instance == null) {
			instance = new SelectorThread();
		}
		return instance;
	}

	/**
	 * Holding the queue's monitor here, and during the drain in run, keeps a drain and an enqueue
	 * from interleaving.
	 */
	public final void enqueue(NetMessage message) {
		synchronized (messageQueue) {
			messageQueue.enqueue(message);
		}
	}

	/**
	 * Registers the channel for connect, read and write readiness and maps its socket to the
	 * connection, so the loop can find the connection from a selected key. Returns false when the
	 * channel is already closed.
	 */
	public final boolean register(SocketConnection connection) {
		synchronized (connections) {
			Socket socket = connection.getSocket();
			SocketChannel channel = socket.getChannel();
			try {
				channel.register(selector, SelectionKey.OP_CONNECT | SelectionKey.OP_READ | SelectionKey.OP_WRITE);
				connections.put(socket, connection);
			} catch (ClosedChannelException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
	}

	public final synchronized boolean init() {
		try {
			stopped = false;
			messageQueue = new MessageQueue();
			connections = new HashMap();
			messageQueue.init();
			selector = Selector.open();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public final synchronized boolean unregister(SocketConnection connection) {
		synchronized (connections) {
			Socket socket = connection.getSocket();
			connections.remove(socket);
		}
		return false;
	}

	public final synchronized void start() {
		stopped = false;
		// Each call starts a new thread that runs the shared instance; stopped is cleared first so
		// the loop is entered.
		new Thread(instance, "cnetsel thread!").start();
	}

	/**
	 * Sets the flag, then waits one second so the loop can see it before the selector is closed
	 * and the map and queue are emptied. The loop sleeps 100 ms and selects for up to 100 ms per
	 * pass.
	 */
	public final void stop() {
		stopped = true;
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		try {
			selector.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		connections.clear();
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
				// The pass continues after this stop, so the next select on the now closed
				// selector fails and the loop returns.
				stop();
			}
			int num;
			try {
				// Any select failure, including a closed selector, stops the loop and ends the
				// thread.
				num = selector.select(100);
			} catch (Exception e) {
				e.printStackTrace();
				stop();
				return;
			}
			if (num != 0) {
				SocketConnection connection;
				SocketChannel channel;
				Iterator<SelectionKey> iterator = selector.selectedKeys().iterator();
				Socket socket;
				while (iterator.hasNext()) {
					SelectionKey key = iterator.next();
					if (key.isValid()) {
						synchronized (connections) {
							channel = (SocketChannel) key.channel();
							socket = channel.socket();
							// A key whose socket is no longer mapped, such as after unregister, is
							// skipped, but it is still removed from the selected set.
							if (connections.containsKey(socket)) {
								connection = (SocketConnection) connections.get(socket);
								try {
									// finishConnect completes the non-blocking connect begun in
									// SocketConnection.connect. Success queues a connect message;
									// failure queues a close and tears the connection down.
									if (key.isConnectable() 
											&& channel.isConnectionPending()) {
										try {
											channel.finishConnect();
											connection.onConnected();
										} catch (IOException e) {
											e.printStackTrace();
											connection.disconnect();
										}
									}
									// num is reused as a flag. Once a read failure has
									// disconnected the connection, the write check is skipped.
									num = 0;
									if (num == 0
									&& key.isReadable()
											&& !connection.canRead()) {
										connection.disconnect();
										num = 1;
									}
									if (num == 0
											&& key.isWritable()
											&& !connection.canWrite()) {
										connection.disconnect();
										num = 1;
									}
								} catch (CancelledKeyException e) {
									// key was cancelled; the key is still removed below
								} catch (Exception e) {
									// ignored; the key is still removed below
								}
							}
						}
					}
					// Each key must be removed here, because the selector does not clear its
					// selected-key set itself; a kept key would be handled again on the next pass.
					iterator.remove();
				}
				// Messages queued by ReadBuffer and SocketConnection are forwarded to TaskThread
				// only on passes where at least one key was selected.
				synchronized (messageQueue) {
					while (true) {
						NetMessage message = messageQueue.dequeue();
						if (message == null) {
							break;
						}
						TaskThread.getInstance().enqueue(message);
					}
				}
			}
		}
	}
}

package com.evteza.net2;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the binary game sockets: opens connections, registers packet classes by id and
 * hands socket events to the listener (the screen that added it last).
 */
public final class NetManager {
	private static NetManager instance = null;
	private boolean started = false;
	final Map<Integer, Connection> connections = new HashMap<Integer, Connection>();

	public static synchronized NetManager getInstance() {
		if (instance == null) {
			instance = new NetManager();
		}
		return instance;
	}

	/**
	 * Starts the selector and task threads once; later calls do nothing.
	 */
	public final synchronized void start() {
		if (!started) {
			SelectorThread.getInstance().init();
			TaskThread.getInstance().init();
			SelectorThread.getInstance().start();
			TaskThread.getInstance().start();
			started = true;
		}
	}

	public final boolean isStarted() {
		return started;
	}

	/**
	 * Starts the threads; the caller's thread is not kept.
	 */
	public final void run() {
		start();
	}

	/**
	 * Queues a connection to ip:port and returns its id; the listener gets it through
	 * onConnectionCreated once the socket is opened.
	 */
	public final int connect(String ip, int port) {
		start();
		return TaskThread.getInstance().addTask(ip, port);
	}

	public final int open(String ip, int port) {
		return connect(ip, port);
	}

	public final void registerPacket(Integer id, Class type) {
		PacketRegistry.getInstance().put(id, type);
	}

	public final void registerMessage(Integer id, Class type) {
		registerPacket(id, type);
	}

	public final void register(int id, Class type) {
		registerPacket(Integer.valueOf(id), type);
	}

	public final void clearMessageTypes() {
		PacketRegistry.getInstance().clear();
	}

	/**
	 * Closes every open connection; the selector drops each and reports SOCK_CLOSE.
	 */
	public final void disconnect() {
		synchronized (connections) {
			for (Connection connection : connections.values()) {
				connection.close();
			}
			connections.clear();
		}
	}

	public final void addListener(NetListener listener) {
		NetDispatcher.setListener(listener);
	}

	public final void setListener(NetListener listener) {
		NetDispatcher.setListener(listener);
	}
}

package com.evteza.net2;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class NetDispatcher {
	private static final List<NetListener> listeners = new CopyOnWriteArrayList<NetListener>();
	/** The listeners told of each socket's connection: its connect and close reach only them. */
	private static final Map<Socket, List<NetListener>> told = new ConcurrentHashMap<Socket, List<NetListener>>();
	
	/**
	 * Data for a connection id with no registered Packet, or with no listener, is dropped.
	 */
	public static void dispatchData(int connId, byte[] data) {
		Packet packet = PacketRegistry.getInstance().get(Integer.valueOf(connId));
		if (packet == null) {
			return;
		} else if (!listeners.isEmpty()) {
			// Each message is parsed into a new object of the registered Packet class. The ids are
			// shared by every screen's server, so a packet that the registered class cannot read is
			// dropped rather than ending the task thread.
			packet.setId(connId);
			try {
				packet.onData(data);
			} catch (RuntimeException e) {
				e.printStackTrace();
				return;
			}
			notify(EventType.SOCK_DATA, packet, null);
		}
	}

	public static void notifyClose(Socket socket) {
		notify(EventType.SOCK_CLOSE, null, told.remove(socket));
	}

	public static void notifyConnect(Socket socket) {
		notify(EventType.SOCK_CONNECT, null, told.get(socket));
	}

	public static void register(int connId, Connection connection) {
		synchronized (NetManager.getInstance().connections) {
			NetManager.getInstance().connections.put(Integer.valueOf(connId), connection);
		}
		told.put(((SocketConnection) connection).getSocket(), new ArrayList<NetListener>(listeners));
		for (NetListener listener : listeners) {
			listener.onConnectionCreated(connId, connection);
		}
	}

	/**
	 * Every listener hears every packet, and a connect or close when it was told of that connection
	 * (owners) or none was registered; one listener failing on a packet of another screen does not
	 * stop the others or the task thread.
	 */
	private static void notify(EventType type, Packet packet, List<NetListener> owners) {
		for (NetListener listener : listeners) {
			if (owners != null && !owners.contains(listener)) {
				continue;
			}
			try {
				listener.onEvent(type, packet);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	public static void addListener(NetListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public static void setListener(NetListener listener) {
		listeners.clear();
		listeners.add(listener);
	}
}

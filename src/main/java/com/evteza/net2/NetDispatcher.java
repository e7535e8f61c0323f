/*
 * Static bridge from the network threads to one NetListener. It reports connect and close events,
 * looks up the packet registered for an id and hands it the data, and records new connections in
 * NetManager's shared map.
 */
package com.evteza.net2;

final class NetDispatcher {
	public static NetListener listener = null;
	
	public static void dispatchData(int connId, byte[] data) {
		// Data for an id with no registered packet is dropped. With no listener set, nothing is
		// parsed.
		Packet packet = PacketRegistry.getInstance().get(Integer.valueOf(connId));
		if (packet == null) {
			return;
		} else if (listener != null) {
			// Each message is parsed into a new object of the class registered for its id.
			packet.setId(connId);
			// The registry's packet receives the id and data before it is passed to the listener.
			packet.onData(data);
			listener.onEvent(EventType.SOCK_DATA, packet);
		}
	}

	public static void notifyClose() {
		if (listener != null) {
			listener.onEvent(EventType.SOCK_CLOSE, null);
		}
	}

	public static void notifyConnect() {
		if (listener != null) {
			listener.onEvent(EventType.SOCK_CONNECT, null);
		}
	}

	public static void register(int connId, Connection connection) {
		// Locks the map itself so this put does not race other code that uses NetManager's
		// connections.
		synchronized (NetManager.getInstance().connections) {
			NetManager.getInstance().connections.put(Integer.valueOf(connId), connection);
		}
		if (listener != null) {
			listener.onConnectionCreated(connId, connection);
		}
	}

	public static void setListener(NetListener listener) {
		NetDispatcher.listener = listener;
	}
}

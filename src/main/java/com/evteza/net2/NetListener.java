package com.evteza.net2;

/**
 * Receives the socket events of NetManager. The screens name the two callbacks differently, so each
 * name hands on to the next until the one a listener implements is reached.
 */
public interface NetListener {
	public default void onEvent(EventType type, Packet packet) {
		onSocketEvent(type, packet);
	}

	public default void onSocketEvent(EventType type, Packet packet) {
		onNetEvent(type, packet);
	}

	public default void onNetEvent(EventType type, Packet packet) {
		onEvent(type, packet);
	}

	public default void onConnectionCreated(int connId, Connection connection) {
		onConnection(connId, connection);
	}

	public default void onConnection(int connId, Connection connection) {
		onConnected(connId, connection);
	}

	public default void onConnected(int connId, Connection connection) {
		registerSession(connId, connection);
	}

	public default void registerSession(int connId, Connection connection) {
		onConnectionCreated(connId, connection);
	}
}

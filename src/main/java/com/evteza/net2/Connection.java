package com.evteza.net2;

/**
 * One open game socket; packets are sent through it and close() lets the selector drop it.
 */
public interface Connection {
	public boolean send(Packet packet);

	public void close();
}

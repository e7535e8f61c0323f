package com.evteza.net2;

/**
 * A connection waiting for TaskThread to open it.
 */
final class PendingTask {
	public int id;
	public String ip;
	public int port;
}

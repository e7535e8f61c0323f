package com.evteza.GoldenFlower.network;

import com.evteza.net2.NetManager;

/**
 * Connect background task, use to connect server in background.
 */
final class ConnectThread extends Thread {

	/**
	 * Held for the thread's lifetime; run() itself never reads it.
	 */
	final NetworkManager manager;

	ConnectThread(NetworkManager manager) {

		super();
		this.manager = manager;
	}

	@Override
	public final void run() {

		// Blocks for as long as NetManager keeps running.
		NetManager.getInstance().run();
	}

}

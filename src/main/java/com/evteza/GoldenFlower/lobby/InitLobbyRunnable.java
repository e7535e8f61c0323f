/*
 * Posts lobby initialisation as a Runnable, calling LobbyActivity.initLobby for the held activity
 * when run.
 */
package com.evteza.GoldenFlower.lobby;

final class InitLobbyRunnable implements Runnable {

	final LobbyActivity activity;

	InitLobbyRunnable(final LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		LobbyActivity.initLobby(activity);
	}
}

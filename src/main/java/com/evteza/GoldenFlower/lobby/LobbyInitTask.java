/*
 * Background job that builds every lobby menu for a controller, restores the saved menu state,
 * then marks the controller ready and hides the loading view. Any exception is logged and the
 * activity is asked to clean up.
 */
package com.evteza.GoldenFlower.lobby;

import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.com.GameApplication;

final class LobbyInitTask implements Runnable
{

	LobbyInitTask(LobbyMenuController lobbyMenuCtrl) {
		owner = lobbyMenuCtrl;
	}
	
	@Override
	public final void run() {
		try {
			Logger2.info("lobby activity", "-----------lobby logic init start");
			if (owner.activity != null && !owner.activity.isDestroyed) {
				// The user panel is created only once, so a later run keeps the existing one.
				if (owner.overlay == null)
					owner.overlay = new LobbyUserPanel(owner.activity);
				owner.enterMainMenu();
				owner.enterComMenu();
				owner.enterCasinoMenu();
				owner.enterArenaMenu();
				// Runs after all four menus exist, so setState finds whichever target menu is
				// needed already built.
				owner.setState(GameApplication.getInstance().getGameState());
				// Set only after the state is assigned, because draw, update and touch return
				// early until ready is true.
				owner.ready = true;
				owner.activity.dismissLoading();
				Logger2.info("lobby activity", "-------------lobby logic init finish");
			}
			return;
	   } catch (Exception exception) {
		   Logger2.info("lobby activity", "lobby init error");
		   exception.printStackTrace();
		   owner.activity.notifyCleanup();
	   }
	}
	
    private final LobbyMenuController owner;

}

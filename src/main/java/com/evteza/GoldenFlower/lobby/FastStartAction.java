/*
 * Quick-start button action that picks a common room from the player's slot value and asks the
 * activity to enter it.
 */
package com.evteza.GoldenFlower.lobby;

import com.evteza.GoldenFlower.com.GameApplication;

/**
 * 快速开始
 */
final class FastStartAction
	implements ButtonAction
{
	final LobbyMainMenu mainMenu;
	FastStartAction(LobbyMainMenu mainMenu) {
		this.mainMenu = mainMenu;
	}
	
	@Override
	public final void execute() {
		// Tiers: below 50000 gives room 1, 50000–99999 gives 2, 100000–999999 gives 3, and 1000000
		// or more gives 7. For example, 120000 gives room 3.
		int roomId = 1;
		if (GameApplication.getInstance().getSlotZ() >= 50000 && GameApplication.getInstance().getSlotZ() < 100000)
			roomId = 2;
		else
			if (GameApplication.getInstance().getSlotZ() >= 100000 && GameApplication.getInstance().getSlotZ() < 1000000)
				roomId = 3;
			else
				if (GameApplication.getInstance().getSlotZ() >= 1000000)
					roomId = 7;
		mainMenu.activity.enterCommonRoomById(roomId);
	}
}

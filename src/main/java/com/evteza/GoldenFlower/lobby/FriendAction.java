/*
 * Button action that asks the lobby activity to open the friends screen.
 */
package com.evteza.GoldenFlower.lobby;

/**
 * 好友
 */
final class FriendAction
	implements ButtonAction
{

	FriendAction(LobbyMainMenu mainMenu) {
		this.mainMenu = mainMenu;
	}
	
	final LobbyMainMenu mainMenu;
			
	@Override
	public final void execute() {
		mainMenu.activity.openFriends();
	}
}

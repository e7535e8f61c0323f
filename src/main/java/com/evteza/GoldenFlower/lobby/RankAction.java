/*
 * Button action that asks the lobby activity to open the rank screen.
 */
package com.evteza.GoldenFlower.lobby;

/**
 * 排行
 */
final class RankAction
	implements ButtonAction
{
	final LobbyMainMenu mainMenu;
	RankAction(LobbyMainMenu mainMenu) {
		this.mainMenu = mainMenu;
	}
	@Override
	public final void execute() {
		mainMenu.activity.openRank();
	}
}

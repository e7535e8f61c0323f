/*
 * Button action that switches the lobby's menu controller to the arena screen, reached through the
 * owning main menu's activity.
 */
package com.evteza.GoldenFlower.lobby;

/**
 * 比赛大厅
 */
final class ArenaMenuAction
	implements ButtonAction
{
	
	final LobbyMainMenu mainMenu;
	
	ArenaMenuAction(LobbyMainMenu mainMenu) {
		this.mainMenu = mainMenu;
	}

	@Override
	public final void execute() {
		mainMenu.activity.getMenuController().setState(MenuState.ARENA_MENU_STATE);
	}
	
}

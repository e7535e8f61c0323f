/*
 * Button action that switches the lobby's menu controller to the common-room screen, reached
 * through the owning main menu's activity.
 */
package com.evteza.GoldenFlower.lobby;

/**
 * 普通大厅
 */
final class ComMenuAction
	implements ButtonAction
{

	ComMenuAction(LobbyMainMenu lobbyMainMenu) {
		mainMenu = lobbyMainMenu;
	}
	@Override
	public final void execute() {
		mainMenu.activity.getMenuController().setState(MenuState.COM_MENU_STATE);
	}
	private final LobbyMainMenu mainMenu;

}

/*
 * Button action that switches the lobby's menu controller to the casino screen, reached through
 * the owning main menu's activity.
 */
package com.evteza.GoldenFlower.lobby;

/**
 * 赌场大厅
 */
final class CasinoMenuAction
	implements ButtonAction
{
	
	final LobbyMainMenu mainMenu;

		CasinoMenuAction(LobbyMainMenu mainMenu) {
			this.mainMenu = mainMenu;
		}
		@Override
		public final void execute() {
			mainMenu.activity.getMenuController().setState(MenuState.CASINO_MENU_STATE);
		}
		
}

/*
 * Button action that asks the lobby activity to open the shop screen.
 */
package com.evteza.GoldenFlower.lobby;

/**
 * 商店
 */
final class ShopAction
	implements ButtonAction
{

	final LobbyMainMenu mainMenu;
	
	ShopAction(LobbyMainMenu mainMenu) {
		this.mainMenu = mainMenu;
	}
	
	@Override
	public final void execute() {
		mainMenu.activity.openShop();
	}
	
}

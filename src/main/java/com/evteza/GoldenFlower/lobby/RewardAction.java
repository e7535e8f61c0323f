/*
 * Button action that asks the lobby activity to open the reward screen.
 */
package com.evteza.GoldenFlower.lobby;

/**
 * 奖励
 */
final class RewardAction 
	implements ButtonAction
{

	final LobbyMainMenu mainMenu;

		RewardAction(LobbyMainMenu mainMenu) {
			this.mainMenu = mainMenu;
		}
		
		@Override
		public final void execute() {
			mainMenu.activity.openReward();
		}
}

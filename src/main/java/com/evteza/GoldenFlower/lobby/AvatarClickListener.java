/*
 * Forwards a press on the lobby avatar to the owning activity, which opens the user info view.
 */
package com.evteza.GoldenFlower.lobby;

import com.evteza.GoldenFlower.game.ClickCallback;

final class AvatarClickListener implements ClickCallback
{
    final LobbyUserPanel userPanel;

    AvatarClickListener(LobbyUserPanel parent)
    {
        userPanel = parent;
    }

	@Override
	public final void onPressed() {
		userPanel.activity.openUserInfo();
	}
}

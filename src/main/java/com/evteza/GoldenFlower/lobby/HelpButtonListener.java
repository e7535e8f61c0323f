/*
 * Starts the help center activity from the room panel, passing a bundle that preselects index 1.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.Intent;
import android.os.Bundle;

final class HelpButtonListener implements ButtonAction
{
    final LobbyRoomPanel lobbyPanel;

    HelpButtonListener(LobbyRoomPanel parent)
    {
        lobbyPanel = parent;
    }

    @Override
    public final void execute()
    {
    	Intent intent = new Intent(lobbyPanel.activity, com.evteza.GoldenFlower.lobby.HelpCenter.class);
    	// selectIndex sits inside a bundle stored under the extra key "data", not as a top-level
    	// extra.
    	Bundle bundle = new Bundle();
    	bundle.putInt("selectIndex", 1);
    	intent.putExtra("data", bundle);
    	lobbyPanel.activity.startActivity(intent);
    }
}

/*
 * Handles the left room button. It opens match description dialog 1 when a chips-17 room was
 * listed, and otherwise shows a long toast.
 */
package com.evteza.GoldenFlower.lobby;

import android.widget.Toast;

import com.evteza.GoldenFlower.com.GameApplication;

final class RoomEntryListener1 implements ButtonAction
{
    final LobbyRoomPanel lobbyPanel;

    RoomEntryListener1(LobbyRoomPanel parent)
    {
        lobbyPanel = parent;
    }

    @Override
    public final void execute()
    {
        // Ignored while the panel is animating (state other than 0).
        if(lobbyPanel.state != 0)
        {
            return;
        }
        if(lobbyPanel.room17Open)
        {
            // lastPopupTime is shared by all three room listeners, so opening any dialog blocks
            // them all until more than 3 server-time units pass.
            if(GameApplication.getInstance().getServerTime() - lobbyPanel.lastPopupTime > 3L)
            {
                MatchDescDialog matchdig = new MatchDescDialog(lobbyPanel.activity, 1);
                matchdig.show();
                lobbyPanel.lastPopupTime = GameApplication.getInstance().getServerTime();
            }
        } else
        {
            Toast.makeText(lobbyPanel.activity, ("服务器没有对应房间！"), 1).show();
        }
    }
}

/*
 * Previous-page button action: delegates to LobbyPanelB.prevPage, which starts a slide only from
 * page 1.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelBPrevPageListener
    implements ButtonAction
{

    PanelBPrevPageListener(LobbyPanelB lobbyB)
    {
        panel = lobbyB;
    }

    @Override
    public final void execute()
    {
        panel.prevPage();
    }

    final LobbyPanelB panel;
}

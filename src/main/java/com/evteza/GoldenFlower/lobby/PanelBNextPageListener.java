/*
 * Next-page button action: delegates to LobbyPanelB.nextPage, which starts a slide only from page
 * 0.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelBNextPageListener
    implements ButtonAction
{

    PanelBNextPageListener(LobbyPanelB lobbyB)
    {
        panel = lobbyB;
    }

    @Override
    public final void execute()
    {
        panel.nextPage();
    }

    final LobbyPanelB panel;
}

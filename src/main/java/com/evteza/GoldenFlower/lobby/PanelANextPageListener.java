/*
 * Next-page button action: delegates to LobbyPanelA.nextPage, which starts a slide only from page
 * 0.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelANextPageListener
    implements ButtonAction
{

    PanelANextPageListener(LobbyPanelA lobbyA)
    {
        panel = lobbyA;
    }

    @Override
    public final void execute()
    {
        panel.nextPage();
    }

    final LobbyPanelA panel;
}

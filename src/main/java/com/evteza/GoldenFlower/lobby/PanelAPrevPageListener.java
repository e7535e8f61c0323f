/*
 * Previous-page button action: delegates to LobbyPanelA.prevPage, which starts a slide only from
 * page 1.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelAPrevPageListener
    implements ButtonAction
{

    PanelAPrevPageListener(LobbyPanelA lobbyA)
    {
        panel = lobbyA;
    }

    @Override
    public final void execute()
    {
        panel.prevPage();
    }

    final LobbyPanelA panel;
}

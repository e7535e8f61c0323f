/*
 * Opens the table's card panel on the first press of the bet panel's CC area; ccOpen blocks
 * repeats until BetPanel.resetCcOpen clears it.
 */
package com.evteza.GoldenFlower.anpai;

import com.evteza.GoldenFlower.game.ClickCallback;

final class BetPanelCloseListener
  implements ClickCallback
{
  final BetPanel panel;

  BetPanelCloseListener(BetPanel paramBetPanel)
  {
    this.panel = paramBetPanel;
  }

  @Override
  public final void onPressed()
  {
    if (this.panel.ccOpen)
      return;
    this.panel.activity.getTable().getCardPanel().show();
    this.panel.ccOpen = true;
  }
}

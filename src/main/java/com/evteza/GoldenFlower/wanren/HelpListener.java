/*
 * Handles the help area tap by logging a DCEvent and showing the game table's help panel.
 */
package com.evteza.GoldenFlower.wanren;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.game.ClickCallback;

final class HelpListener
	implements ClickCallback
{
	final WrcScreen screen;

	HelpListener(WrcScreen wrcScreen) { screen = wrcScreen; }

    @Override
    public final void onPressed() {
        DCEvent.onEvent("万人金花_帮助");
        screen.activity.getGameTable().getHelpPanel().show();
    }
}

/*
 * Passed to GiftAnimation.start by a CardSlot; running it moves that seat to result state 3.
 */
package com.evteza.GoldenFlower.wanren;

import com.evteza.GoldenFlower.game.Callback;

final class CardSlotCallback implements Callback {

    final CardSlot cardSlot;

    CardSlotCallback(CardSlot cardSlot) {
        this.cardSlot = cardSlot;
    }

	@Override
	public final void execute() {
		cardSlot.setState(3);
	}
}

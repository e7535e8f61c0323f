/*
 * Confirm handler for ChangeCardPanel: it does nothing until a card is picked, then sends the use
 * request or reports the diamonds still needed.
 */
package com.evteza.GoldenFlower.game;

import com.evteza.GoldenFlower.com.GameApplication;

final class ChangeCardConfirmListener implements ClickListener {
	private final ChangeCardPanel owner;
	
	ChangeCardConfirmListener(final ChangeCardPanel card) {
		owner = card;
	}
	
	@Override
	public final void onClick() {
		if( 0 < owner.selectedSlot ) {
			final int userDiamonds = GameApplication.getUserInfo().getDiamonds();
			// Each diamond counts as five cards. The cost comes from slotIndex, the exchange
			// number, not from which card is picked.
			if(owner.stock + userDiamonds * 5 >= ChangeCardPanel.cardCosts[owner.slotIndex - 1]) {
				// Sends item code 1 with the picked card as a zero-based index 0..2.
				owner.activity.getGameTable().getSeatRules()
				.sendUseItem((short) 1, (byte) ( owner.selectedSlot - 1 ));
				owner.hide();
			} else {
				// Diamonds still needed, for example cost 8, stock 2 and 0 diamonds: 6 / 5 - 0 + 1
				// = 2.
				final int minCount = (ChangeCardPanel.cardCosts[owner.slotIndex - 1] - owner.stock) / 5 - userDiamonds + 1;
				owner.activity.dispatchTouch(
					4,
					minCount,
					minCount
				);
			}
		}
	}
}

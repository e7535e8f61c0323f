/*
 * Dialog button handler that hides the owning result panel and ends the game through
 * finishGame(1), whichever button was pressed.
 */
package com.evteza.GoldenFlower.game;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener
{
	final MatchResultPanel owner;

	DialogClickListener(MatchResultPanel paramMatchResultPanel){
		this.owner = paramMatchResultPanel;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt){
	    this.owner.hide();
	    this.owner.activity.finishGame(1);
	}
}

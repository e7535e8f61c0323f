/*
 * Confirm handler for sitting down again. It needs at least the room's minimum chips in coins, or
 * shows a short warning toast. Otherwise it clears all seats, puts the table into sit-down state
 * and sets the local seat's state to 1. The panel is hidden either way.
 */
package com.evteza.GoldenFlower.game;

import android.widget.Toast;

import com.evteza.GoldenFlower.com.GameApplication;

final class SitDownConfirmAction implements ClickListener
{
	final MatchResultPanel owner;

	SitDownConfirmAction(MatchResultPanel paramMatchResultPanel){
		this.owner = paramMatchResultPanel;
	}

	@Override
	public final void onClick(){
	    if (GameApplication.getInstance().getCoins() < this.owner.activity.findRoomConfig().getMinChips())
	      Toast.makeText(this.owner.activity, "金币不足,请前往大厅购买金币吧 ", 0).show();
	    else{
	      this.owner.activity.getGameTable().getSeatManager().clear();
	      this.owner.activity.getGameTable().changeState(GameState.STATE_SITDOWN);
	      this.owner.activity.getGameTable().getSeatManager().getSeat(0).setState(1);
	    }
	    this.owner.hide();
	}
}

/*
 * Click handler that hides its result panel and then has the panel show its leave dialog.
 */
package com.evteza.GoldenFlower.game;

final class ContinueAction implements ClickListener{
	final MatchResultPanel owner;

	ContinueAction(MatchResultPanel paramMatchResultPanel){
		this.owner = paramMatchResultPanel;
	}

	@Override
	public final void onClick(){
	    this.owner.hide();
	    MatchResultPanel.showLeaveDialog(this.owner);
	}
}

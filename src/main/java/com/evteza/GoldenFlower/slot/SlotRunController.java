/*
 * Drives the slot's running screen through three states set by setState. State 1 plays the start
 * light and bet deduction for 30 updates, state 2 spins the table panel's cards, and state 3 shows
 * the three change buttons, the end button, the win badge and the jackpot effect. update, draw and
 * onTouch each act only on the current state. The change button listeners call back into this
 * controller through its activity field and setButtonsVisible.
 */
package com.evteza.GoldenFlower.slot;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.c.Logger2;
import com.kldyj.dz.R;

public final class SlotRunController
{
  SlotActivity activity;
  private StartLightEffect startLightEffect;
  private SlotButton[] buttons;
  private SlotButton endButton;
  private int stepCount;
  private SlotNumberView	numberView;
  private SlotReels jackpotEffect;
  private int state;
  private SubMoneyEffect subMoneyEffect;

  public SlotRunController(SlotActivity paramSlotActivity)
  {
    Logger2.info("slot", "-- SlotStateRun");
    // With a null or finished activity nothing is built, and all fields stay null.
    if (paramSlotActivity != null && !paramSlotActivity.finished) {
	    this.activity = paramSlotActivity;	
	    this.subMoneyEffect = new SubMoneyEffect(paramSlotActivity);
	    this.startLightEffect = new StartLightEffect(paramSlotActivity);
	    this.numberView = new SlotNumberView(paramSlotActivity);
	    this.jackpotEffect = new SlotReels(paramSlotActivity);
	    this.buttons = new SlotButton[3];
	    // The buttons sit at x 219, 375 and 531, one per card, and each listener changes its own
	    // card.
	    this.buttons[0] = new SlotButton(paramSlotActivity, R.drawable.slot_bt_exchange, R.drawable.slot_bt_exchange_a, 219, 298, new BetLevel0Listener(this));
	    this.buttons[1] = new SlotButton(paramSlotActivity, R.drawable.slot_bt_exchange, R.drawable.slot_bt_exchange_a, 375, 298, new BetLevel1Listener(this));
	    this.buttons[2] = new SlotButton(paramSlotActivity, R.drawable.slot_bt_exchange,R.drawable.slot_bt_exchange_a, 531, 298, new BetLevel2Listener(this));
	    this.endButton = new SlotButton(paramSlotActivity, R.drawable.slot_bt_end, 0, 636, 403, new EndButtonListener(this));	    	
    }
  }

  /**
   * Sets the pressed state of the three change buttons only; the end button is not affected.
   */
  void setButtonsVisible(boolean paramBoolean) {
    for (int i = 0; i < 3; i++)
      this.buttons[i].setPressed(paramBoolean);
  }

  public final void update() {
    switch (this.state) {
    default:
      break;
    case 1:
      // State 1 lasts 30 updates and moves to state 2 on the 31st.
      if (this.stepCount < 30) {
        this.subMoneyEffect.advance();
        this.startLightEffect.advance();
        this.stepCount += 1;
      } else {
        setState(2);
      }
      break;
    case 2:
      // The deduction text keeps rising while the table panel spins the cards.
      this.subMoneyEffect.advance();
      this.activity.getSlotController().getTablePanel().update();
      break;
    case 3:
      this.numberView.advance();
      this.jackpotEffect.advance();
      break;
    }
  }

  public final void setState(int paramInt) {
    switch (paramInt) {
    default:
    	break;
    case 1:
    	this.activity.getSlotController().getTablePanel().reset();
    	// A bonus round charges nothing, so no deduction is shown.
    	if (!this.activity.getSlotController().getSpinStatus().isBonusFlag()){ 	      
    		this.subMoneyEffect.show(this.activity.getSlotController().getInfoPanel().getBet());
    	}
      this.startLightEffect.show();
      this.activity.getReelManager().play(1);
      break;
    case 2:
      this.numberView.reset();
      // Before the spin status is initialized, the hand spins from card 0 and no charge is shown.
      if (!this.activity.getSlotController().getSpinStatus().isInitialized()) {
		 this.activity.getSlotController().getTablePanel().spin(0);
		 break;
      }
      int i = 0;
      if (!this.activity.getSlotController().getSpinStatus().isBonusFlag()){ 
	      i = this.activity.getSlotController().getInfoPanel().getBet();
	      // the bet level scales the cost
	      switch (this.activity.getSlotController().getInfoPanel().getChances()) {
	      case 0:
	        i = (int)(0.5D * i);
	        break;
	      case 2:
	        i = (int)(1.5D * i);
		  }
      }
      // For example, a bet of 100 shows 50 at chance 0 and 150 at chance 2. A bonus shows nothing
      // because i stays 0.
      if (i != 0) this.subMoneyEffect.show(i);
      // After the start's effects (state 1) the hand spins from the first card; after a change
      // (state 3) only the card that the change reply names spins, to its new face.
      this.activity.getSlotController().getTablePanel().spin(this.state == 3 ? this.activity.getSlotController().getSpinStatus().getChangeIndex() : 0);
    }
    switch (paramInt)
    {
    case 3:
      this.activity.getSlotController().markReady();
      // The buttons are set unpressed only while chances remain above 0.
      if (this.activity.getSlotController().getInfoPanel().getChances() > 0) {
        setButtonsVisible(false);
      }
      // The hand's paytable row as the cards stand (the start and change replies' hand type), 0
      // for a hand that pays nothing; the end reply's gold comes later.
      int j = this.activity.getSlotController().getSpinStatus().getCardType();
      if (j > 0) {
        this.numberView.start(j);
        // Only a row strictly above the third starts the jackpot effect.
        if (j > 3) {
          this.jackpotEffect.start();
        }
      }
      // The info panel highlights row j, including 0 when nothing pays.
      this.activity.getSlotController().getInfoPanel().setHighlight(j);
    }

    // state is assigned last, so the checks above still read the previous state, which the
    // change-index spin in case 2 relies on.
    this.stepCount = 0;
    this.state = paramInt;
  }

  public final void draw(Canvas paramCanvas, Paint paramPaint) {
   switch (this.state) {
    case 1:
      this.startLightEffect.draw(paramCanvas, paramPaint);
      this.subMoneyEffect.draw(paramCanvas, paramPaint);
      break;     
    case 2:
      this.subMoneyEffect.draw(paramCanvas, paramPaint);
      break;
    case 3:
      for (int i = 0; i < 3; i++) {
        this.buttons[i].draw(paramCanvas, paramPaint);
      }
      this.endButton.draw(paramCanvas, paramPaint);
      this.numberView.draw(paramCanvas, paramPaint);
      this.jackpotEffect.draw(paramCanvas, paramPaint);
    }
 }

  public final boolean onTouch(int x, int y, boolean downAction) {
    switch (this.state) {    
    case 3:
      // Touches count only in state 3. The || chain stops at the first button that claims the
      // touch, so later buttons don't see it.
      if ((this.buttons[0].onTouch(x, y, downAction)) || (this.buttons[1].onTouch(x, y, downAction)) || (this.buttons[2].onTouch(x, y, downAction)) || (this.endButton.onTouch(x, y, downAction)))
      {
        return true;
      }
      return false;
    default:
      return false;
    }
  }
}

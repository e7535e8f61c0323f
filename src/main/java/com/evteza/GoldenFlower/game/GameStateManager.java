/*
 * Runs the end-of-round screens as a small state machine. currentState 0..7 chooses which view
 * draw(), update() and onTouch() use, and setState() starts that view. onSettle() stores the round
 * result and resets play-manager state. Touches then move it on: coin shower (3) to result panel
 * (4), then to the treasure box (6) or back to the table. The treasure box's onFinished() callback
 * closes the cycle by putting the table back into ready or sit-down state.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.dataeye.DCCoin;
import com.dataeye.plugin.DCCardsGame;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.message.GameResult;
import com.evteza.GoldenFlower.game.message.TableInfo;
import com.evteza.GoldenFlower.treasurebox.TreasureBoxListener;
import com.evteza.GoldenFlower.treasurebox.TreasureBoxView;

public final class GameStateManager
  implements TreasureBoxListener
{
  /**
   * 0 means no end screen is shown. draw, update and onTouch do nothing for it.
   */
  public int currentState = 0;
  private LightAnimation compareView;
  private CoinShower waitView;
  private ResultPanel payView;
  private AwardPanel zhuaView;
  private GameActivity activity;
  boolean busy = false;
  private MatchResultPanel sitDownPanel;
  private TreasureBoxView optionView;
  private BalanceAnimator startView;
  private boolean hasResult;
  private boolean settled;
  /**
   * Per-seat win values from the last settlement. Index 0 is the local seat in the tax check.
   */
  private int[] pendingScores;
  private int pendingCards;

  public int stage;

  public GameStateManager(GameActivity gameActivity)
  {
    // On a null or destroyed activity every view stays null, so no other method may be used.
    if ((gameActivity == null) || (gameActivity.isDestroyed))
      return;
    this.activity = gameActivity;
    this.startView = new BalanceAnimator(gameActivity);
    this.compareView = new LightAnimation(gameActivity);
    this.waitView = new CoinShower(gameActivity);
    this.payView = new ResultPanel(gameActivity);
    this.optionView = new TreasureBoxView(this.activity);
    this.optionView.listener = this;
    // The award panel exists only in contest tables and the match panel only in special rooms.
    // States 5 and 7 and setTableInfo rely on the matching table type.
    if (gameActivity.getGameTable().isContest())
      this.zhuaView = new AwardPanel(gameActivity);
    if (gameActivity.getGameTable().isSpecialRoom())
      this.sitDownPanel = new MatchResultPanel(gameActivity);
    this.stage = 0;
  }

  private void updateSeatState(){
    if (this.activity.getGameTable().isContest()){
      if (this.activity.getGameTable().getSeatManager().getSeat(0).isPlaying())
        setState(5);
      else
        this.activity.getGameTable().changeState(GameState.STATE_READY);
    }else
      this.activity.getGameTable().changeState(GameState.STATE_SITDOWN);
    this.optionView.reset();
  }

  public final ResultPanel getPayView(){
    return this.payView;
  }

  /**
   * Unless the table is in STATE_GAMEEND, only states 1, 5 and 7 may be entered. Other requests
   * are dropped without changing currentState.
   */
  public final void setState(int newState){
    if ((this.activity.getGameTable().getState() != GameState.STATE_GAMEEND) && (newState != 1) && (newState != 5) && (newState != 7))
      return;
    switch (newState){
    case 1:
      if (this.activity.isMatchRoom())
        this.startView.setup(this.pendingScores);
      else
        this.startView.start(this.pendingCards);
      break;
    case 2:
      this.compareView.start(this, this.pendingCards);
      break;
    case 3:
      this.waitView.start();
      break;
    case 4:
      this.payView.prepare();
      // Leaving the result screen marks the local seat as no longer playing.
      this.activity.getGameTable().getSeatManager().getSeat(0).playing = false;
      this.stage = 0;
      break;
    case 5:
      this.zhuaView.load();
      break;
    case 6:
      this.optionView.show();
      break;
    case 7:
      this.sitDownPanel.show();
      this.stage = 0;
    }
    this.currentState = newState;
  }

  public final void draw(Canvas canvas, Paint paint){
    switch (this.currentState){
    case 1:
      this.startView.draw(canvas, paint);
      break;
    case 2:
      this.startView.draw(canvas, paint);
      this.compareView.draw(canvas, paint);
      break;
    case 3:
      this.waitView.draw(canvas, paint);
      break;
    case 4:
      this.payView.draw(canvas, paint);
      break;
    case 5:
      this.zhuaView.draw(canvas, paint);
      break;
    case 6:
      this.optionView.draw(canvas, paint);
      break;
    case 7:
      this.sitDownPanel.draw(canvas, paint);
    }
  }

  /**
   * Match rooms keep both wins and winner; contests with a mode other than 100 go to the award
   * panel. pendingScores is then overwritten with the same seat wins on every path.
   */
  public final void onSettle(GameResult result){
    if (this.activity.isMatchRoom()){
      this.pendingScores = result.getSeatWins();
      this.pendingCards = result.getWinnerSeat();
      this.payView.setResult(result);
    }
    else if ((this.activity.getGameTable().isContest()) && (result.getMode() != 100)){
      this.zhuaView.setWinner(result);
      this.hasResult = true;

      // A local player already out of the contest is marked settled at once.
      if (!this.activity.getGameTable().getSeatManager().getSeat(0).isPlaying())
        this.settled = true;
    }else{
      this.pendingCards = result.getWinnerSeat();
      this.payView.setResult(result);
    }

    this.pendingScores = result.getSeatWins();
    // Outside normal rooms, when seat 0 won with a positive amount, a ninth of it is reported lost
    // to DataEye, e.g. 900 reports 90.
    if ((!this.activity.isNormalRoom()) && (this.pendingCards == 0) && (this.pendingScores[0] > 0))
      DCCoin.lost("普通场_结算收税", "金币", this.pendingScores[0] / 9, GameApplication.getInstance().getCoins());

    if (!this.activity.isNormalRoom())
      DCCardsGame.play(this.activity.getRoomName(), "", "金币", result.getWinAmount(0), result.getWinScore(0), GameApplication.getInstance().getCoins());

    this.activity.getGameTable().getPlayManager().setState(RoundState.STATE_NONE);
    this.activity.getGameTable().getPlayerInfo().tick();
    this.activity.getGameTable().getPlayerInfo().reset();
  }

  public final void setTableInfo(TableInfo tableInfo){
    this.sitDownPanel.setResult(tableInfo);
  }

  /**
   * Only presses move states 3, 4 and 6 on. The return value is true only when the match panel in
   * state 7 uses the touch.
   */
  public final boolean onTouch(int x, int y, boolean pressed){
    if (pressed)
      switch (this.currentState){
      case 3:
        this.waitView.stop();
        setState(4);
        break;
      case 4:
        if (this.optionView.hasResult()){
          setState(6);
          this.payView.hide();
        }else{
          // With no treasure box result, the round ends here and resetState sends the table back.
          this.currentState = 0;
          resetState();
        }
        break;
      case 6:
        if (this.optionView.canTouch())
          this.optionView.onTouch(x, y, pressed);
        else if (this.optionView.getState() == 4)
          updateSeatState();
        break;
      }
    return (this.currentState == 7) && this.sitDownPanel.onTouch(x, y, pressed);
  }

  public final boolean isSettled(){
    return this.settled;
  }

  public final void update(){
    // State 5 has no update step here.
    switch (this.currentState){
    case 1:
      this.startView.update();
      break;
    case 2:
      this.compareView.advance();
      break;
    case 3:
      this.waitView.update();
      break;
    case 4:
      this.payView.tick();
      break;
    case 6:
      this.optionView.update();
      break;
    case 7:
      this.sitDownPanel.tick();
    }
  }

  /**
   * Contests go to the award screen if the local seat is still playing. Special rooms show the
   * match panel once its result is ready; otherwise the table returns to sit-down.
   */
  public final void resetState(){
    if (this.activity.getGameTable().isContest()){
      if (this.activity.getGameTable().getSeatManager().getSeat(0).isPlaying())
        setState(5);
      else
        this.activity.getGameTable().changeState(GameState.STATE_READY);
    }else if (this.activity.getGameTable().isSpecialRoom()){
      if (this.sitDownPanel.isResultReady())
        setState(7);
      else
        this.activity.getGameTable().changeState(GameState.STATE_SITDOWN);
    }else{
      this.activity.getGameTable().changeState(GameState.STATE_SITDOWN);
    }
    this.payView.hide();
  }

  /**
   * Views are hidden or recycled before being dropped. The manager cannot be used after this.
   */
  public final void release(){
    if (this.waitView != null)
      this.waitView = null;
    if (this.payView != null){
      this.payView.hide();
      this.payView = null;
    }
    if (this.zhuaView != null){
      this.zhuaView.recycle();
      this.zhuaView = null;
    }
    if (this.optionView != null){
      this.optionView.reset();
      this.optionView.clearBoxes();
      this.optionView = null;
    }
    if (this.sitDownPanel != null){
      this.sitDownPanel.hide();
      this.sitDownPanel = null;
    }
    if (this.startView != null)
      this.startView = null;
  }

  public final TreasureBoxView getOptionView(){
    return this.optionView;
  }

  @Override
  public final void onFinished(){
    updateSeatState();
    this.busy = false;
  }

  public final void clearBusy(){
    this.busy = false;
  }
}

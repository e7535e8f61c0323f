/*
 * Holds one card table: it owns every panel, button and timer, takes decoded server messages
 * through its handle methods, and sends drawing, per-frame updates and touches to the panels that
 * are active in the current GameState. DeskInitTask fills the panels after construction, and draw,
 * pauseAll and onTouch need that to have run before the state leaves STATE_LOADING. The state
 * changes only through changeState, whose side effects (loading screen, chip timer, deal
 * animation, settlement mode) run before the field itself is updated. exit stops the popup timer,
 * disconnects the network handler and clears most panel fields.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.dataeye.DCCoin;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.game.message.AwardInfo;
import com.evteza.GoldenFlower.game.message.BetRule;
import com.evteza.GoldenFlower.game.message.CardHand;
import com.evteza.GoldenFlower.game.message.DealInfo;
import com.evteza.GoldenFlower.game.message.GameNetHandler;
import com.evteza.GoldenFlower.game.message.GameResult;
import com.evteza.GoldenFlower.game.message.SeatInfo;
import com.evteza.GoldenFlower.game.message.SeatStatus;
import com.evteza.GoldenFlower.game.message.TableConfig;
import com.evteza.GoldenFlower.game.message.TwentiethBody;
import com.evteza.GoldenFlower.game.message.UserState;
import com.kldyj.dz.R;

/**
 * 牌桌
 */
public final class GameDesk {
	/**
	 * Fixed from the activity in the constructor; when set, the overlays, the bighorn button and
	 * the back button are skipped and the match tip panel is used.
	 */
	boolean isContest;
	/**
	 * Fixed at construction; when set, the shop panel replaces the rule panel and the helper and
	 * extra views are built.
	 */
	boolean isSpecialRoom;

	/**
	 * Volatile, so a write made in changeState is visible to whichever thread next runs draw,
	 * pauseAll or onTouch.
	 */
	private volatile GameState state;
	GameActivity activity;
	/**
	 * Ensures the contest entry-fee analytics record is written only once per desk, however often
	 * STATE_START is entered.
	 */
	private boolean entryFeePaid = false;

	GameMenuPanel chipBar; 
	ChipStack    bettingManager; // 筹码动画类
	/**
	 * Replaced on each STATE_START and ticked only in that state.
	 */
	private ChipDealTimer countdownTimer;

	AvatarLoader		tableView; 
	SeatManager         seatManager;
	CountdownTimer      playerInfo; 

	/**
	 * Created by changeState(STATE_LOADING); it is drawn and ticked only in that state, and the
	 * room and deal handlers call finishLoading on it.
	 */
	private LoadingScreen loadingView; 
	PlayerStatusPanel     scoreBoard;
	MatchTipPanel         betPanel;
	UserInfoPanel         actionBar;
	PresentPanel          optionPanel;
	CardFlipAnimation     dealAnimation; 
	BannerAnimation       messageLayer;
	GameTimer             popupManager; 
	public ImageButton2   bighornButton; // 按钮
	ImageButton2          readyButton;
	TouchRegion           shopButton, backButton, confirmButton; // 点击区域

	LotteryGame           rulePanel;
	RankButtonView        shopPanel;
	LotteryAnimation      infoLayer;
	
	ChangeLoadingAnimation helperView;
	
	GameNetHandler           seatRules;
	GamePanel           playManager;
	GameStateManager          gameEndView;
	CountdownRankPanel extraView;

	public int seatIndex;
	public TextMeasurer cardDeck; 
	// 坐下后等待的秒数
	int waitTicks;
	private final ItemConfig itemConfig = new ItemConfig();

	/**
	 * Room flags are read before changeState, and the STATE_LOADING branch builds only the loading
	 * screen, which needs none of the panels that are still null here.
	 */
	public GameDesk(GameActivity gameActivity) {
		activity = gameActivity;
		isContest = activity.isNormalRoom();
		isSpecialRoom = activity.isHighRoom();
		changeState(GameState.STATE_LOADING);
	}


	/**
	 * Draws nothing in contest rooms; otherwise it draws the bighorn button plus the rule panel in
	 * normal rooms, or the shop panel in special rooms.
	 */
	private void drawOverlays(final Canvas canvas, final Paint paint) {
		if (isContest)
			return;

		bighornButton.draw(canvas, paint);
		
		if (!isSpecialRoom) {
			rulePanel.drawPanel(canvas, paint);
		} else {
			shopPanel.draw(canvas, paint);
		}
	}

	// 创建按钮和点击区域
	void initButtons() {
		if (activity == null || activity.isDestroyed) {
			return;
		}

		// Contest rooms never get the ready, bighorn or back buttons; onTouch skips the last two
		// there, but draw and onTouch in SITDOWN still use the ready button.
		if (!isContest) {
			readyButton = new ImageButton2(activity,
					R.drawable.game_ready1, R.drawable.game_ready2, 0, 327, 240, new ReadyClickListener(this));
			bighornButton = new ImageButton2(activity,
					R.drawable.game_bighorn, 0, 0, 156, 58, new BighornClickListener(this));
			backButton = new TouchRegion(2, 2, 110, 59, new ExchangeClickListener(this));
		}

		// The recharge and info regions are built for every room type, so onTouch tests them
		// without null checks.
		shopButton = new TouchRegion(668, 2, 798, 59, new RechargeClickListener(this));
		confirmButton = new TouchRegion(228, 325, 300, 410, new OpenPanelClickListener(this));
	}

	/**
	 * Network and timer activity is stopped first, then panels that need it are hidden, recycled
	 * or released, and each cleared field's getter returns null from then on.
	 */
	public final void exit() {
		Logger2.info("gamePlay", "--- gameExit stopLogic start");
		if (popupManager != null) {
			popupManager.stop();
			popupManager = null;
		}
		Logger2.info("gamePlay", "--- gameExit stopLogic 111");
		if (seatRules != null) {
			seatRules.disconnect();
			seatRules = null;
		}
		Logger2.info("gamePlay", "--- gameExit stopLogic 222");
		tableView = null;
		cardDeck = null;
		Logger2.info("gamePlay", "--- gameExit stopLogic 333");
		if (messageLayer != null) {
			messageLayer = null;
		}
		Logger2.info("gamePlay", "--- gameExit stopLogic 444");
		scoreBoard = null;
		Logger2.info("gamePlay", "--- gameExit stopLogic 555");
		if (seatManager != null) {
			seatManager.recycle();
			seatManager = null;
		}
		Logger2.info("gamePlay", "--- gameExit stopLogic 666");
		if (actionBar != null) {
			actionBar.hide();
			actionBar = null;
		}
		Logger2.info("gamePlay", "--- gameExit stopLogic 777");
		if (optionPanel != null) {
			optionPanel.hide();
			optionPanel = null;
		}
		Logger2.info("gamePlay", "--- gameExit stopLogic 888");
		if (bettingManager != null) {
			bettingManager = null;
		}
		Logger2.info("gamePlay", "--- gameExit stopLogic 999");
		if (dealAnimation != null) {
			dealAnimation = null;
		}
		Logger2.info("gamePlay", "--- gameExit stopLogic 111000");
		if (playManager != null) {
			playManager = null;
		}
		Logger2.info("gamePlay", "--- gameExit stopLogic 111222");
		if (gameEndView != null) {
			gameEndView.release();
			gameEndView = null;
		}
		Logger2.info("gamePlay", "--- gameExit stopLogic 111333");
		if (chipBar != null) {
			chipBar.hide();
			chipBar = null;
		}
		Logger2.info("gamePlay", "--- gameExit stopLogic 111444");
		playerInfo = null;
		Logger2.info("gamePlay", "--- gameExit stopLogic end");

	}

	/**
	 * Paints from bottom to top: the current state's layers first, then, outside STATE_LOADING,
	 * the shared message, action, option, chip-bar, rule-board and info layers on top.
	 */
	public final void draw(final Canvas canvas, final Paint paint) {
		switch (state) {
		case STATE_LOADING:
			loadingView.draw(canvas, paint);
			break;
		case STATE_SITDOWN:
			scoreBoard.draw(canvas, paint);
			
			// extraView exists only in special rooms, which is why every state checks it for null.
			if (extraView != null) {
				extraView.draw(paint, canvas);
			}
			
			drawOverlays(canvas, paint);
			readyButton.draw(canvas, paint);

			seatManager.draw(canvas, paint);
			break;
		case STATE_READY:
			scoreBoard.draw(canvas, paint);
			
			if (extraView != null) {
				extraView.draw(paint, canvas);
			}
			
			drawOverlays(canvas, paint);

			// The match tip panel appears only in contest rooms, before the match has started.
			if (isContest && scoreBoard.isNotStarted()) {
				betPanel.draw(canvas, paint);
			}

			if (isSpecialRoom) {
				helperView.draw(canvas, paint);
			}

			seatManager.draw(canvas, paint);
			break;
		case STATE_START:
			scoreBoard.draw(canvas, paint);
			bettingManager.draw(canvas, paint);
			if (extraView != null) {
				extraView.draw(paint, canvas);
			}
			
			drawOverlays(canvas, paint);

			seatManager.draw(canvas, paint);
			break;
		case STATE_DEAL:
			scoreBoard.draw(canvas, paint);
			bettingManager.draw(canvas, paint);
			if (extraView != null) {
				extraView.draw(paint, canvas);
			}
			
			drawOverlays(canvas, paint);

			seatManager.draw(canvas, paint);
			// The deal animation is drawn after the seats so the dealt cards appear over them.
			dealAnimation.draw(canvas, paint);
			break;
		case STATE_PLAY:
			scoreBoard.draw(canvas, paint);
			bettingManager.draw(canvas, paint);
			if (extraView != null) {
				extraView.draw(paint, canvas);
			}
			

			drawOverlays(canvas, paint);

			// In STATE_PLAY the play manager is drawn in place of the seat manager.
			playManager.draw(canvas, paint);
			break;
		case STATE_GAMEEND:
			scoreBoard.draw(canvas, paint);
			
			if (extraView != null) {
				extraView.draw(paint, canvas);
			}
			
			drawOverlays(canvas, paint);


			seatManager.draw(canvas, paint);
			gameEndView.draw(canvas, paint);
			break;
		}

		if (state != GameState.STATE_LOADING) {
			messageLayer.draw(canvas, paint);
			actionBar.draw(canvas, paint);
			optionPanel.draw(canvas, paint);
			chipBar.draw(canvas, paint);
			rulePanel.drawBoard(canvas, paint);
			

			infoLayer.draw(canvas, paint);
		}
	}

	/**
	 * Copies the room header into the score board and passes step 1 to the loading screen.
	 */
	public final void handleRoomInfo(final TwentiethBody body) {
		scoreBoard.setPlayerId(body.getPlayerId());
		scoreBoard.setTurnId(body.getTurnId());
		scoreBoard.setMaxStep(body.getMaxStep());
		loadingView.finishLoading(1);
	}

	/**
	 * Restores a table already in progress by copying the config into the score board and, for
	 * each of the five absolute seats, setting stage, chips and win score on its relative seat.
	 * Raw stages 1, 2 and 4 become seat stages 3, 2 and 1, and any other value leaves the stage
	 * unchanged. codesA, valuesA and codesB must each hold at least five entries.
	 */
	public final void handleDealInfo(final TableConfig info) {
		scoreBoard.setPlayerId(info.getRoomId());
		scoreBoard.setTableNumber(info.getMaxPlayers());
		scoreBoard.setTurnId(info.getMinBet());
		scoreBoard.setMaxStep(info.getTimeout());
		scoreBoard.setStep(info.getAnte());
		scoreBoard.setCountdown(info.getLevel());
		scoreBoard.setStakeLevel(GameNetHandler.toRelativeSeat(info.getRuleType()));
		scoreBoard.setValues(info.getValuesB());

		bettingManager.dealChips();
		if(!isSpecialRoom) {
			scoreBoard.setRound(info.getMode());
		}
		

		for (int i = 0; i < 5; i++) {
			int seatIdx = GameNetHandler.toRelativeSeat(i);
			byte stage = info.getCodesA()[i];

			Seat seat = seatManager.getSeat(seatIdx);
			switch (stage) {
			case 1:
				seat.setStage(3);
				break;
			case 2:
				seat.setStage(2);
				break;
			case 4:
				// Only relative seat 0 receives card values, and it takes them from the flags
				// field.
				if (seatIdx == 0) {
					seat.setCards(info.getFlags());
				}
				seat.setStage(1);
				break;
			}

			seat.setChips(info.getValuesA()[i]);
			seat.winScore = info.getCodesB()[i];
		}

		// Play is restored only after every seat is filled; loading step 2 is then reported.
		playManager.onRoundStart(info);

		loadingView.finishLoading(2);
	}

	/**
	 * Chips are flushed and the result handed to the end view before changeState, because the
	 * STATE_GAMEEND branch reads gameEndView.isSettled(); seats and the score board are reset
	 * afterwards.
	 */
	public final void handleGameOver(final GameResult info) {
		bettingManager.flushChips();
		gameEndView.onSettle(info);
		changeState(GameState.STATE_GAMEEND);
		seatManager.init();
		scoreBoard.reset();
	}

	/**
	 * Adds each seat's opening stake into the score board's countdown field. For example, stakes
	 * of 10, 20, 0, 0 and 30 give 60. Each seat's winScore starts at its stake, and its chips come
	 * from getScoreB.
	 */
	public final void handleGameStart(final BetRule info) {
		scoreBoard.setStakeLevel(GameNetHandler.toRelativeSeat(info.getRule()));
		scoreBoard.setValues(info.getScoresC());
		
		int num=0;

		for (int i = 0; i < 5; i++) {
			int seatIdx = GameNetHandler.toRelativeSeat(i);
			int cashpay = info.getScoresA()[i];
			num+=cashpay;
			Logger2.error("setMsgGameStart","-------------筹码-----" +cashpay);
			int chips = info.getScoreB(i);
			seatManager.getSeat(seatIdx).winScore=cashpay;
			seatManager.getSeat(seatIdx).setChips(chips);
		}
		scoreBoard.setCountdown(num);

		changeState(GameState.STATE_START);

		if (isContest) {
			messageLayer.start(2);
			seatManager.getDealerPanel().checkLeader();
		}
	}

	/**
	 * Sets the seat named by getStatus to stage 4.
	 */
	public final void handleFold(final SeatInfo info) {
		int seatIdx = GameNetHandler.toRelativeSeat(info.getStatus());
		seatManager.getSeat(seatIdx).setStage(4);
	}

	/**
	 * Only relative seat 0 has its cards updated; reports for other seats are dropped.
	 */
	public final void handleSeatStatus(final CardHand info) {
		int seatIdx = GameNetHandler.toRelativeSeat(info.getKind());
		if (seatIdx == 0) {
			seatManager.getSeat(0).updateCards(info.getCards());
		}
	}

	/**
	 * The seconds start the shop panel countdown only in contest rooms; elsewhere this message
	 * changes nothing.
	 */
	public final void handleCountdown(final AwardInfo info) {
		int seconds = info.getAmount();
		if (isContest) {
			playManager.getShopPanel().start(seconds);
		}
	}

	//使用道具
	public final void handlePropUse(final UserState info) {
		Logger2.info("gamePlay", "-- 使用道具成功, 道具id : " + info.getValue());
		int seatIdx = GameNetHandler.toRelativeSeat(info.getType());
		// Value 1 passes the message flag as the action, values 2 and 3 set fixed actions 4 and 8,
		// and value 4 sets the badge from the flag; any other value is only logged.
		switch (info.getValue()) {
		case 1:
			seatManager.getSeat(seatIdx).setAction(info.getFlag());
			break;
		case 2:
			seatManager.getSeat(seatIdx).setAction(4);
			break;
		case 3:
			seatManager.getSeat(seatIdx).setAction(8);
			break;
		case 4:
			seatManager.getSeat(seatIdx).setShowBadge(info.getFlag());
			break;
		}
	}

	// 用户操作命令应答
	public final void handleBetResult(final DealInfo info) {
		int seatIdx = GameNetHandler.toRelativeSeat(info.getType());
		// onSpecialCard runs for every action code, so codes not handled below still reach the
		// seat.
		seatManager.getSeat(seatIdx).onSpecialCard(info.getKind());
		byte action = info.getKind();
		Logger2.info("gameNet","-- 操作结果:"+action);
		switch (action) {
		case 0:
			seatManager.getSeat(seatIdx).setStage(2);
			break;
		// Codes 1, 2 and 16 move chips from the seat into the pot. A seat with 1000 chips and an
		// amount of 200 ends with 800 chips, and both its winScore and the countdown grow by 200.
		case 1:
		case 2:
		case 16: // 抓千
			int amount = info.getCount();

			Logger2.error("gameNet","-- 加跟抓， 筹码："+amount);
			// Code 16 records the count with kind 3 and also starts the snatch panel turn for that
			// seat.
			if (action == 16) {
				Logger2.info("gameNet","-- 抓千");
				seatManager.getSeat(seatIdx).setSomeCount(amount,3);
				playManager.getSnatchPanel().beginPlayerTurn(seatIdx);
			} else {
				seatManager.getSeat(seatIdx).setSomeCount(amount,1);
			}
			

			int own = seatManager.getSeat(seatIdx).chips - amount;
			seatManager.getSeat(seatIdx).setChips(own);
			int num=seatManager.getSeat(seatIdx).winScore;
			Logger2.error("setMsgUserOPResult","-------------筹码-----" +num+amount);
			seatManager.getSeat(seatIdx).winScore=num+ amount;
			scoreBoard.setCountdown(scoreBoard.getCountdown() + amount);
			// For code 2 the table number becomes the amount, halved when the seat's cards are
			// open; for example, 200 with open cards gives 100.
			if (action == 2) {
				if (seatManager.getSeat(seatIdx).isCardsOpen()) {
					amount = amount / 2;
				}
				scoreBoard.setTableNumber(amount);
			}

			// 客户端更新筹码, 通知补充筹码
			if(seatIdx == 0 && seatManager.getSeat(seatIdx).chips<activity.getRoomInfo().getLevel()* scoreBoard.getTableNumber()
					&&!activity.isHighRoom()){
				activity.getUiHandler().sendEmptyMessage(2);
			}
			break;
		case 4:
			seatManager.getSeat(seatIdx).setCards(info.getCards());
			seatManager.getSeat(seatIdx).setStage(1);
			break;
		case 8:
			// cards holds the two absolute seats and a result byte; only the first seat pays
			// chipNum, which leaves its chips and is added to its winScore and the countdown.
			byte[] seatArr = info.getCards();
			int chipNum = info.getCount();

			int a_info = GameNetHandler.toRelativeSeat(seatArr[0]);
			int b_info = GameNetHandler.toRelativeSeat(seatArr[1]);
			int cpNum = seatManager.getSeat(a_info).chips;
			playManager.getCompareView().onCompareResult(a_info, b_info, seatArr[2]);
			seatManager.getSeat(a_info).setSomeCount(chipNum,2);
			seatManager.getSeat(a_info).setChips(cpNum - chipNum);
			seatManager.getSeat(a_info).winScore =seatManager.getSeat(a_info).winScore+chipNum;
			scoreBoard.setCountdown(chipNum + scoreBoard.getCountdown());
			break;
		}
	}

	public final void handleRoundEnd(final SeatStatus info) {
		// The step is stored before the play manager handles the compare data.
		scoreBoard.setStep(info.getType());
		playManager.onCompare(info);
	}

	/**
	 * Side effects run before the final assignment, so in the STATE_GAMEEND branch the state field
	 * still holds the previous state.
	 */
	public final void changeState(final GameState newState) {
		switch (newState) {
		case STATE_GAMEEND:

			// Settlement mode is 5 for a settled contest, 7 in special rooms when the game ended
			// outside play or deal, and 1 otherwise.
			if (isContest && gameEndView.isSettled()) {
				gameEndView.setState(5);
			} else if (isSpecialRoom && state != GameState.STATE_PLAY
					&& state != GameState.STATE_DEAL) {
				gameEndView
						.setState(7);
			} else {
				gameEndView.setState(1);
			}
			break;
		case STATE_LOADING:
			loadingView = new LoadingScreen(activity);
			break;
		case STATE_READY:
			if (isContest) {
				scoreBoard.reset();
			}
			break;
		case STATE_SITDOWN:
			seatManager.init();
			scoreBoard.reset();
			if(isSpecialRoom){
				helperView.setActive(false);
			}
			seatIndex = 0;
			waitTicks = 0;
			break;
		case STATE_START:
			if (isContest) {
				betPanel.dismiss();
			}
			if(isSpecialRoom){
				helperView.setActive(false);
			}

			// The analytics entry-fee record is written at most once per desk, with the coin count
			// at that moment.
			if (isContest && !entryFeePaid) {
				entryFeePaid = true;
				DCCoin.lost("比赛场_报名费", "金币", 60 * 1000L,
						GameApplication.getInstance().getCoins());
			}

			gameEndView.getPayView().hide();
			bettingManager.reset();
			// Each start replaces the chip timer; its DealStateCallback later calls
			// changeState(STATE_DEAL).
			countdownTimer = new ChipDealTimer(activity, new DealStateCallback(this));
			playManager.updateButtons();
			break;
		case STATE_DEAL:
			
			// The callback passed here moves the desk to STATE_PLAY when the deal finishes.
			dealAnimation.startDeal(scoreBoard.getStakeLevel(),
					new PlayStateCallback(this));
			break;
		case STATE_PLAY:
			activity.vibrate();
			break;
		}
		state = newState;
	}

	/**
	 * Offers the touch to handlers in priority order and stops at the first that claims it: the
	 * shared overlays, then the current state's panel, then the recharge, bighorn and back
	 * regions, then the rule or shop panel, the info region and finally the seats. Returns false
	 * while loading or when no handler claims the touch.
	 */
	public final boolean onTouch(final int x, final int y, final boolean pressed) {
		boolean handled = false;
		if (state != GameState.STATE_LOADING) {
			if (rulePanel.handleBoardTouch(x, y, pressed)) {
				return true;
			}
			if (chipBar.onTouch(x, y, pressed)) {
				return true;
			}
			if (actionBar.onTouch(x, y, pressed)) {
				return true;
			}
			if (optionPanel.onTouch(x, y, pressed)) {
				return true;
			}
			switch (state) {
			case STATE_READY:
				if (isContest && scoreBoard.isNotStarted() && betPanel.onTouch(x, y, pressed)) {
					return true;
				}
				break;
			case STATE_SITDOWN:
				if (readyButton.handleTouch(x, y, pressed)) {
					return true;
				}
				break;
			case STATE_PLAY:
				if (playManager.onTouch(x, y, pressed)) {
					return true;
				}
				break;
			case STATE_GAMEEND:
				if (gameEndView.onTouch(x, y, pressed)) {
					return true;
				}
				break;
			}
			if (shopButton.handleTouch(x, y, pressed)) {
				handled = true;
			} else if (!isContest && bighornButton.handleTouch(x, y, pressed)) {
				handled = true;
			} else if (!isContest && backButton.handleTouch(x, y, pressed)) {
				handled = true;
			} else if (!isSpecialRoom) {
				if (rulePanel.handleTouch(x, y, pressed)) {
					handled = true;
				} else if (confirmButton.handleTouch(x, y, pressed)) {
					handled = true;
				} else {
					handled = seatManager.onTouch(x, y, pressed);
				}
			} else {
				if (shopPanel.handleTouch(x, y, pressed)) {
					handled = true;
				} else if (confirmButton.handleTouch(x, y, pressed)) {
					handled = true;
				} else {
					handled = seatManager.onTouch(x, y, pressed);
				}
			}

			if (handled) {
				return true;
			}
		}
		return false;
	}

	public final GameState getState() {
		return state;
	}

	/**
	 * Advances one frame of the current state's timers and animations, then, outside loading, the
	 * message, rule, info and extra layers; STATE_GAMEEND updates only the end view, not the
	 * seats.
	 */
	public final void pauseAll() {
		switch (state) {
		case STATE_LOADING:
			loadingView.tick();
			break;
		case STATE_SITDOWN:
			seatManager.updateSeats();
			break;
		case STATE_READY:
			seatManager.updateSeats();
			if (isSpecialRoom) {
				helperView.update();
			}
			break;
		case STATE_START:
			seatManager.updateSeats();
			// countdownTimer exists here because changeState(STATE_START) created it before
			// setting the state.
			countdownTimer.tick();
			break;
		case STATE_DEAL:
			dealAnimation.tick();
			seatManager.updateSeats();
			break;
		case STATE_PLAY:
			playManager.onResume();
			seatManager.updateSeats();
			break;
		case STATE_GAMEEND:
			gameEndView.update();
			break;
		}

		if (state != GameState.STATE_LOADING) {
			messageLayer.update();
			rulePanel.refreshViews();
			infoLayer.tick();
			if (extraView != null) {
				extraView.updateAnimation();
			}
		}
	}

	public final boolean isContest() {
		return isContest;
	}

	public final boolean isSpecialRoom() {
		return isSpecialRoom;
	}
	public final SeatManager getSeatManager() {
		return seatManager;
	}

	public final PlayerStatusPanel getScoreBoard() {
		return scoreBoard;
	}

	public final ChipStack getBettingManager() {
		return bettingManager;
	}

	public final BannerAnimation getMessageLayer() {
		return messageLayer;
	}

	public final LotteryAnimation getInfoLayer() {
		return infoLayer;
	}

	public final GamePanel getPlayManager() {
		return playManager;
	}

	public final GameStateManager getGameEndView() {
		return gameEndView;
	}

	public final CountdownTimer getPlayerInfo() {
		return playerInfo;
	}

	public final GameTimer getPopupManager() {
		return popupManager;
	}

	public final GameNetHandler getSeatRules() {
		return seatRules;
	}

	public final AvatarLoader getTableView() {
		return tableView;
	}

	public final UserInfoPanel getActionBar() {
		return actionBar;
	}

	public final PresentPanel getOptionPanel() {
		return optionPanel;
	}

	public final LotteryGame getRulePanel() {
		return rulePanel;
	}

	public final RankButtonView getShopPanel() {
		return shopPanel;
	}
	
	/**
	 * helperView is built only in special rooms.
	 */
	public final void showHelper() {
		helperView.setActive(true);
	}

	public final CountdownRankPanel getExtraView() {
		return extraView;
	}

	final ItemConfig getItemConfig() {
		return itemConfig;
	}
}

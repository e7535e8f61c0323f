package com.evteza.GoldenFlower.anpai;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.anpai.message.GameBetLimit;
import com.evteza.GoldenFlower.anpai.message.GameChangeCardNotify;
import com.evteza.GoldenFlower.anpai.message.GameEndInfo;
import com.evteza.GoldenFlower.anpai.message.GameNetHandler;
import com.evteza.GoldenFlower.anpai.message.GameStartInfo;
import com.evteza.GoldenFlower.anpai.message.GameUserBetResult;
import com.evteza.GoldenFlower.anpai.message.GameUserChangeCard;
import com.evteza.GoldenFlower.anpai.message.GameUserFree;
import com.evteza.GoldenFlower.anpai.message.GameUserPlaying;
import com.evteza.GoldenFlower.anpai.message.RoomChatEnable;
import com.evteza.GoldenFlower.anpai.message.RoomConfigInfo;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.Callback;

/**
 * 暗牌对决牌桌: owns the panels that InitTask builds, draws them from the render thread and turns
 * the room's game frames into round states.
 */
public final class ApLogic {

	private volatile RoundState state;
	ApActivity activity;
	volatile boolean initDone = false;

	LoadingScreen loadingScreen;
	TextMeasure textMeasure;
	NumberRenderer numbers;
	SeatState seatState;
	ApPlayerManager playerManager;
	SeatsManager seatsManager;
	ChipStackManager chipBoard;
	ChipFlightPool chipLayer;
	BetPanel betPanel;
	ControlPanel controlPanel;
	GameMenu backMenu;
	ActionCountdownView countdownView;
	TipAnimation tipPanel;
	BankerInfoPanel bankerPanel;
	CardFlipAnim dealAnim;
	CardSlideAnim sidePanel;
	UserInfoPanel infoPanel;
	PresentPanel sendPanel;
	HelpPanel helpPanel;
	ExchangeDialog exchangeDialog;
	AvatarLoader photoLoader;
	LotteryManager lotteryManager;
	CountdownTimer heartbeatMonitor;
	GameNetHandler netHandler;
	RefreshTimer refreshTimer;

	// chat price table from 3022, indexed by chat category
	private byte[] chatEnable;
	private int[] chatGold;
	private int[] chatGem;
	// card-type multipliers from 3023
	private byte[] multipliers = new byte[7];

	public ApLogic(ApActivity apActivity) {
		activity = apActivity;
		loadingScreen = new LoadingScreen(apActivity);
		state = RoundState.LOADING;
	}

	public final boolean isInitDone() {
		return initDone;
	}

	public final RoundState getState() {
		return state;
	}

	/**
	 * SITDOWN clears the last hand; the other states only record the phase for the panels.
	 */
	public final void setState(RoundState newState) {
		Logger2.info("AnPai", "--- state " + state + " -> " + newState);
		state = newState;
		switch (newState) {
		case SITDOWN:
			seatsManager.hide();
			seatsManager.resetSeats();
			chipBoard.resetAll();
			chipBoard.setBetsOpen(false);
			playerManager.clearStates();
			playerManager.setBankerSeat(-1);
			seatState.setBet(0);
			seatState.setActive(true);
			break;
		case DEAL:
			showPlayingSeats();
			seatsManager.setAllState(0);
			break;
		case END:
			chipBoard.setBetsOpen(false);
			break;
		default:
			break;
		}
	}

	/** Only the seats in the hand show cards. */
	private void showPlayingSeats() {
		seatsManager.show();
		for (int i = 0; i < 4; i++) {
			seatsManager.setSeatShown(i, playerManager.getPlayer(i).isPlaying());
		}
	}

	/**
	 * Called once per frame by the render thread before draw: it ticks the loading screen while
	 * loading and the animations afterwards.
	 */
	public final void exitState() {
		if (state == RoundState.LOADING) {
			loadingScreen.tick();
			return;
		}
		seatsManager.updateSeats();
		playerManager.refreshAll();
		chipLayer.update();
		chipBoard.tick();
		bankerPanel.update();
		dealAnim.update();
		sidePanel.update();
		tipPanel.update();
		betPanel.update();
		lotteryManager.resetViews();
	}

	public final void draw(Canvas canvas, Paint paint) {
		if (state == RoundState.LOADING) {
			loadingScreen.draw(canvas, paint);
			return;
		}
		playerManager.drawSeats(canvas, paint);
		chipBoard.draw(canvas, paint);
		seatsManager.drawSeats(canvas, paint);
		chipLayer.draw(canvas, paint);
		dealAnim.draw(canvas, paint);
		bankerPanel.draw(canvas, paint);
		countdownView.draw(canvas, paint);
		tipPanel.draw(canvas, paint);
		betPanel.draw(canvas, paint);
		controlPanel.draw(canvas, paint);
		playerManager.drawCards(canvas, paint);
		lotteryManager.drawPanel(canvas, paint);
		sidePanel.draw(canvas, paint);
		lotteryManager.drawBoard(canvas, paint);
		backMenu.draw(canvas, paint);
		exchangeDialog.draw(canvas, paint);
		infoPanel.draw(canvas, paint);
		sendPanel.draw(canvas, paint);
		helpPanel.draw(canvas, paint);
	}

	/**
	 * Topmost panel first; the first one that takes the touch ends the search.
	 */
	public final boolean handleTouch(int x, int y, boolean pressed) {
		if (state == RoundState.LOADING || !initDone) {
			return false;
		}
		return helpPanel.onTouch(x, y, pressed)
				|| sendPanel.onTouch(x, y, pressed)
				|| infoPanel.onTouch(x, y, pressed)
				|| exchangeDialog.onTouch(x, y, pressed)
				|| backMenu.onTouch(x, y, pressed)
				|| lotteryManager.handleTouch(x, y, pressed)
				|| lotteryManager.onTouch(x, y, pressed)
				|| betPanel.onTouch(x, y, pressed)
				|| chipBoard.hitTestStack(x, y, pressed)
				|| controlPanel.onTouch(x, y, pressed)
				|| playerManager.onTouch(x, y, pressed);
	}

	/** 游戏开始: banker, bet amounts and the hand's gold; the ante runs round the table. */
	public final void onGameStart(GameStartInfo info) {
		Logger2.info("AnPai", "--- onGameStart " + info);
		setState(RoundState.START);
		int gold = GameApplication.getInstance().getGold();
		seatState.setChips(gold);
		seatState.setCoins(gold);
		playerManager.resetPlayers();
		int banker = playerManager.findSeatIndex(info.getZjId());
		playerManager.setBankerSeat(banker);
		for (int i = 0; i < 4; i++) {
			playerManager.getPlayer(i).setVisible(i == banker);
		}
		if (info.getChips() != null) {
			betPanel.setBetAmounts(info.getChips());
		}
		playerManager.assignBanker();
		bankerPanel.show(playerManager.getPlayingPlayers(), new DealStart());
	}

	/** Ends the banker draw: the cards are dealt from the banker's seat. */
	private final class DealStart implements Callback {
		@Override
		public void execute() {
			setState(RoundState.DEAL);
			dealAnim.start(playerManager.getBankerSeat(), null);
		}
	}

	/** 下注阶段 */
	public final void onGameState(GameBetLimit info) {
		Logger2.info("AnPai", "--- onGameState " + info);
		setState(RoundState.ADD);
		dealAnim.stop();
		showPlayingSeats();
		seatsManager.setAllState(1);
		chipBoard.setBetsOpen(true);
		countdownView.start(RoundState.ADD, info.getTime());
		ApPlayer me = playerManager.getPlayer(0);
		if (me.isPlaying()) {
			betPanel.show2(me.isVisible(), BetMode.BET);
		}
	}

	/** 换牌阶段: every playing seat gets its three cards. */
	public final void onChangeCardNotify(GameChangeCardNotify info) {
		Logger2.info("AnPai", "--- onChangeCardNotify " + info);
		setState(RoundState.CHANGECARD);
		chipBoard.setBetsOpen(false);
		showPlayingSeats();
		seatsManager.setSeatCards(info.getLookCardData());
		seatsManager.setAllState(5);
		countdownView.start(RoundState.CHANGECARD, info.getTime());
		ApPlayer me = playerManager.getPlayer(0);
		if (me.isPlaying()) {
			betPanel.show2(me.isVisible(), BetMode.CC);
		}
	}

	/** 下注结果: the chip flies to the bettor's stack and the gold figures follow. */
	public final void onGameDetail(GameUserBetResult info) {
		Logger2.info("AnPai", "--- onGameDetail " + info);
		int seat = playerManager.findSeatIndex(info.getChairId());
		ApPlayer player = playerManager.getPlayer(seat);
		player.setGold(info.getGold());
		int stack = player.getSlot() < 0 ? 0 : player.getSlot();
		chipLayer.spawn(info.getXzGold(), stack);
		if (seat == 0) {
			seatState.setBet(info.getXzTotal());
			seatState.setChips(info.getGold());
		}
	}

	/** 用户换牌 */
	public final void onUserChangeCard(GameUserChangeCard info) {
		Logger2.info("AnPai", "--- onUserChangeCard " + info);
		int seat = playerManager.findSeatIndex(info.getChairId());
		ApPlayer player = playerManager.getPlayer(seat);
		player.incrementTick();
		seatsManager.getSeat(seat).setChangedCard(info.getPosition(), info.getOldCardData(), info.getNewCardData(), player.getTick());
	}

	/** 游戏结束: cards, types and scores are shown seat by seat from the banker. */
	public final void onGameEnd(GameEndInfo info) {
		Logger2.info("AnPai", "--- onGameEnd " + info);
		betPanel.setCallback(null);
		setState(RoundState.OPEN);
		showPlayingSeats();
		seatsManager.setSeatCards(info.getUserHandCard());
		seatsManager.setSeatCardValues(info.getCardType());
		seatsManager.setSeatScores(info.getUserGold());
		seatsManager.setSeatBadges(info.getWinTag());
		chipBoard.markWinners(info.getWinTag());
		countdownView.start(RoundState.OPEN, 8);
		seatsManager.startDeal();
	}

	/** 免费局: the round's multiplier. */
	public final void onGameFree(GameUserFree info) {
		Logger2.info("AnPai", "--- onGameFree " + info);
		seatState.setWins(info.getGameBeilu() * chipBoard.getMaxBet());
	}

	/** Joining a hand in progress: seats, bets and cards are rebuilt from the snapshot. */
	public final void onGameExtra(GameUserPlaying info) {
		Logger2.info("AnPai", "--- onGameExtra " + info);
		playerManager.setBankerSeat(playerManager.findSeatIndex(info.getZjId()));
		seatState.setWins(info.getGameBeilu() * chipBoard.getMaxBet());
		chipBoard.updateBets(info.getUserXZGold());
		showPlayingSeats();
		seatsManager.setSeatCards(info.getAllCardData());
		RoundState s = RoundState.SITDOWN;
		switch (info.getGameStatus()) {
		case 2:
			s = RoundState.ADD;
			break;
		case 3:
			s = RoundState.CHANGECARD;
			break;
		case 4:
			s = RoundState.OPEN;
			break;
		}
		if (state == RoundState.LOADING) {
			loadingScreen.dismiss(2, s);
		} else {
			setState(s);
		}
		countdownView.start(s, info.getTime());
	}

	/** 3022: which chat kinds are open and what each costs. */
	public final void onChatEnable(RoomChatEnable info) {
		chatEnable = info.getChatEnable();
		chatGold = info.getGold();
		chatGem = info.getGem();
	}

	/** 3023: multipliers and the bet ceiling; it is the last packet of the room's welcome. */
	public final void onRoomConfig(RoomConfigInfo info) {
		if (info.getCardTypeBeiLv() != null) {
			multipliers = info.getCardTypeBeiLv();
		}
		if (info.getMaxBetConfig() > 0) {
			chipBoard.setMaxBet(info.getMaxBetConfig());
			seatState.setWins(info.getMaxBetConfig());
		}
		seatState.setFrozen(info.getLookCardNum());
		if (state == RoundState.LOADING) {
			loadingScreen.dismiss(1, RoundState.SITDOWN);
		}
	}

	public final int getItemCount(int cat) {
		return (chatEnable == null || cat >= chatEnable.length) ? 0 : chatEnable[cat];
	}

	public final int getDiamondPrice(int cat) {
		return (chatGem == null || cat >= chatGem.length) ? 0 : chatGem[cat];
	}

	public final int getGoldPrice(int cat) {
		return (chatGold == null || cat >= chatGold.length) ? 0 : chatGold[cat];
	}

	public final byte[] getBadgeNumbers() {
		return multipliers;
	}

	/** The ante: the smallest of the hand's bet amounts. */
	public final int getBaseChip() {
		return BetPanel.betAmounts[0];
	}

	/** Stops timers, tells the room this seat leaves (3006) and closes the connection, then lets the panels go. */
	public final void release() {
		if (refreshTimer != null) {
			refreshTimer.stop();
			refreshTimer = null;
		}
		if (netHandler != null) {
			netHandler.sendLeave();
			netHandler.close();
			netHandler = null;
		}
		if (seatsManager != null) {
			seatsManager.releaseImages();
		}
		if (chipBoard != null) {
			chipBoard.recycle();
		}
	}

	/** Closes the panels that float over the table (change table, leave). */
	public final void releaseAll() {
		if (!initDone) {
			return;
		}
		betPanel.setCallback(null);
		backMenu.hide();
		infoPanel.hide();
		sendPanel.hide();
		helpPanel.hide();
		exchangeDialog.hide();
	}

	public final ApPlayerManager getPlayerManager() {
		return playerManager;
	}

	public final SeatsManager getCardLayer() {
		return seatsManager;
	}

	public final ChipStackManager getChipBoard() {
		return chipBoard;
	}

	public final ChipFlightPool getChipLayer() {
		return chipLayer;
	}

	public final ExchangeDialog getCardPanel() {
		return exchangeDialog;
	}

	public final BetPanel getBetConfig() {
		return betPanel;
	}

	public final GameMenu getBackMenu() {
		return backMenu;
	}

	public final ActionCountdownView getChangeCardView() {
		return countdownView;
	}

	public final TipAnimation getTipPanel() {
		return tipPanel;
	}

	public final CardSlideAnim getSidePanel() {
		return sidePanel;
	}

	public final UserInfoPanel getInfoPanel() {
		return infoPanel;
	}

	public final PresentPanel getSendPanel() {
		return sendPanel;
	}

	public final HelpPanel getHelpPanel() {
		return helpPanel;
	}

	public final CardFlipAnim getActionTimer() {
		return dealAnim;
	}

	public final AvatarLoader getPhotoLoader() {
		return photoLoader;
	}

	public final LotteryManager getLotteryManager() {
		return lotteryManager;
	}

	public final CountdownTimer getHeartbeatMonitor() {
		return heartbeatMonitor;
	}

	public final GameNetHandler getNetHandler() {
		return netHandler;
	}

	public final ControlPanel getSpeakerPanel() {
		return controlPanel;
	}

	public final SeatState getSeatState() {
		return seatState;
	}

	public final TextMeasure getTextMetrics() {
		return textMeasure;
	}

	public final NumberRenderer getDigitRenderer() {
		return numbers;
	}
}

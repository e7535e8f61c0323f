/*
 * Runs the room's game as a stage machine over one set of components shared by the room's parts.
 * The constructor enters LOADING, which builds every component through LogicInitTask on its own
 * thread. Until that task sets initialized and asks the activity for state 1, every other stage
 * would reach fields that are still null. setStage runs each stage's entry actions and then
 * records the stage. The DEAL entry hands the deal animation a callback that later moves the game
 * to ADD. update, draw and handleTouch branch on the current stage, and the getters at the end are
 * aliases returning the same objects.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.vcr.message.VcrNetController;

/**
 * vcr 逻辑处理
 * 
 * @see com.evteza.GoldenFlower.vcr
 * 
 */
public class VcrLogic {
	static final String TAG = VcrLogic.class.getSimpleName();

	/**
	 * Shared BetState. HelpOverlay reads its reserve when shown, and the END entry clears its
	 * bets.
	 */
	BetState dealerDeck;

	/** * 场景 */
	ButtonBarView backgroundLayer;
	CardDealAnimation tableLayer;
	VcrTableView cardTable;
	CardFlyManager scoreBoard;

	ChipBetManager actionPanel;
	/**
	 * Set true by the init thread. Being volatile, it makes the fields written before it visible
	 * to whichever thread reads it as true.
	 */
	volatile boolean initialized = false;

	UserInfoPanel chipLayer;
	/**
	 * Null until the constructor's setStage(LOADING) returns, because setStage assigns it last.
	 */
	private volatile PlayState stage;
	AvatarLoader messageHub;

	PlayerSeatView playerLayer;
	VcrTimer chipCounter;
	VcrNetController connection;

	VcrChipPanel dealAnimator;
	CountdownTimer countdown;
	CountdownIndicator seatLayer;

	NumberRenderer numberRenderer;
	ResultPanel resultPanel;
	HelpOverlay helpOverlay;
	VCRActivity activity;

	/**
	 * 初始化
	 * 
	 * @param activity
	 */
	public VcrLogic(VCRActivity activity) {
		super();
		// activity must be set before setStage, because the LOADING entry calls
		// activity.startLoading.
		this.activity = activity;
		// 正在加载
		setStage(PlayState.LOADING);
	}

	/**
	 * 更新当前阶段
	 */
	public final void update() {
		// WAITING has no case; in WAITING only the chip panel advances, through the step after the
		// switch.
		switch (getStage()) {// 获取当前阶段
		case LOADING:
			if (isInitialized()) {
				getBackgroundLayer();
			}
			break;
		case DEAL:
			// The deal animation advances only in DEAL; when it ends, DealFinishedCallback moves
			// the game on.
			tableLayer.update();
			getActionPanel().updateAll();
			break;
		case ADD:
			getActionPanel().updateAll();
			getCardTable().updateSeats();
			getCardFlyManager().advance();
			break;
		case OPEN:
			getActionPanel().updateAll();
			getCardTable().updateSeats();
			break;
		case END:
			getActionPanel().updateAll();
			getScoreBoard().update();
			break;
		}
		// Every stage except LOADING advances the chip panel, including WAITING.
		if (getStage() != PlayState.LOADING) {
			getBackgroundLayer();
			dealAnimator.update();
		}
	}

	/**
	 * 绘制图形
	 */
	public final void draw(Canvas canvas, Paint paint) {
		// Each case draws back to front, and the help overlay comes last so it covers the rest.
		// The seat layer is left out only in DEAL. The deal animation appears only in DEAL, the
		// card fly layer only in ADD, and the result panel only in END.
		switch (getStage()) {
		case LOADING:
			// During LOADING, only the background layer is drawn, and only once init has built it.
			if (isInitialized()) {
				getBackgroundLayer().draw(canvas, paint);
			}
			break;
		case WAITING:
			getBackgroundLayer().draw(canvas, paint);
			getSeatLayer().draw(canvas, paint);
			getPlayerLayer().draw(canvas, paint);
			getActionPanel().draw(canvas, paint);
			dealAnimator.draw(canvas, paint);
			getChipLayer().draw(canvas, paint);
			getHelpOverlay().draw(canvas, paint);
			break;
		case DEAL:
			getBackgroundLayer().draw(canvas, paint);
			getPlayerLayer().draw(canvas, paint);
			tableLayer.draw(canvas, paint);
			getCardTable().draw(canvas, paint);
			getActionPanel().draw(canvas, paint);
			dealAnimator.draw(canvas, paint);
			getChipLayer().draw(canvas, paint);
			getHelpOverlay().draw(canvas, paint);
			break;
		case ADD:
			getBackgroundLayer().draw(canvas, paint);
			getSeatLayer().draw(canvas, paint);
			getPlayerLayer().draw(canvas, paint);
			getActionPanel().draw(canvas, paint);
			getCardTable().draw(canvas, paint);
			getCardFlyManager().draw(canvas, paint);
			dealAnimator.draw(canvas, paint);
			getChipLayer().draw(canvas, paint);
			getHelpOverlay().draw(canvas, paint);
			break;
		case OPEN:
			getBackgroundLayer().draw(canvas, paint);
			getSeatLayer().draw(canvas, paint);
			getPlayerLayer().draw(canvas, paint);
			getActionPanel().draw(canvas, paint);
			getCardTable().draw(canvas, paint);
			dealAnimator.draw(canvas, paint);
			getChipLayer().draw(canvas, paint);
			getHelpOverlay().draw(canvas, paint);
			break;
		case END:
			getBackgroundLayer().draw(canvas, paint);
			getSeatLayer().draw(canvas, paint);
			getPlayerLayer().draw(canvas, paint);
			getActionPanel().draw(canvas, paint);
			getCardTable().draw(canvas, paint);
			dealAnimator.draw(canvas, paint);
			getScoreBoard().draw(canvas, paint);
			getChipLayer().draw(canvas, paint);
			getHelpOverlay().draw(canvas, paint);
			break;
		}
		if (getStage() != PlayState.LOADING) {
		}
	}

	/**
	 * 设置当前阶段
	 * 
	 * @param state
	 */
	public final void setStage(PlayState state) {
		// Entry actions run before stage is assigned, so during them getStage still returns the
		// previous stage. Every case but LOADING uses components built by LogicInitTask.
		switch (state) {
		case LOADING:// 加载
			activity.startLoading();
			// Construction runs off the caller's thread and ends by asking the activity for state
			// 1, or for state 3 on failure.
			new Thread(new LogicInitTask(this), "VCR Logic Thread init!")
					.start();
			break;
		case WAITING:// 等待
			getActionPanel().setState(0);
			getCardTable().setPhaseAll(0);
			getCardTable().updatePots();
			getScoreBoard().hide();
			break;
		case DEAL:// 发牌
			getActionPanel().setState(0);
			// DealFinishedCallback switches to ADD when the animation completes, so DEAL needs no
			// outside setStage call to end.
			tableLayer.start(new DealFinishedCallback(this));
			break;
		case ADD:// 添加
			getActionPanel().setState(1);
			getCardTable().setPhaseAll(1);
			break;
		case OPEN:// 打开
			getActionPanel().setState(2);
			getCardTable().start();
			break;
		case END:// 结束
			getActionPanel().setState(3);
			getCardTable().setPhaseAll(4);
			// The round's bets are cleared from the shared BetState before the result panel is
			// shown.
			getDealerDeck().clearBets();
			getScoreBoard().show();
			break;
		}
		this.stage = state;
	}

	/**
	 * 触摸处理
	 * 
	 * @param x
	 * @param y
	 * @param press
	 * @return boolean
	 */
	public final boolean handleTouch(int x, int y, boolean press) {
		// Touches are ignored while loading, because the components checked below may not exist
		// yet.
		if (stage == PlayState.LOADING) { // 加载状态时
			return false;
		}
		// Checked in priority order, and the first consumer wins. A visible help overlay consumes
		// every touch, so nothing below sees any touch while it shows.
		if (helpOverlay.handleTouch(x, y, press)) { // 帮助按钮
			return true;
		}
		if (chipLayer.onTouch(x, y, press)) {
			return true;
		}
		if (backgroundLayer.onTouch(x, y, press)) { // 背景按钮
			return true;
		}
		if (dealAnimator.onTouch(x, y, press)) {
			return true;
		}
		if (actionPanel.hitTest(x, y, press)) { // 筹码下注面板
			return true;
		} else {
			switch (stage) {
			default:
				break;

			case END:
				// 下注结束&结算面板显示时
				if (resultPanel.isShowing()) {
				}
				return false;
			}
		}
		return false;
	}

	public final void clearActionPanel() {
		// The null check makes a second call do nothing. Afterwards getActionPanel returns null,
		// while update, draw, handleTouch and setStage call it without checks, so this belongs
		// only after the room stops running them.
		if (getActionPanel() != null) {
			getActionPanel().releaseAll();
			actionPanel = null;
		}
	}

	/**
	 * 获取下注状态
	 * 
	 * @return
	 */
	public final BetState getDealerDeck() {
		return dealerDeck;
	}

	/**
	 * 获取牌桌视图
	 * 
	 * @return
	 */
	public final VcrTableView getCardTable() {
		return cardTable;
	}

	/**
	 * 获取行为面板
	 * 
	 * @return
	 */
	public final ChipBetManager getActionPanel() {
		return actionPanel;
	}

	/**
	 * 获取数字绘制
	 * 
	 * @return
	 */
	public final NumberRenderer getNumberRenderer() {
		return numberRenderer;
	}

	/**
	 * 获取用户信息面板
	 * 
	 * @return
	 */
	public final UserInfoPanel getChipLayer() {
		return chipLayer;
	}

	/**
	 * 获取消息
	 * 
	 * @return
	 */
	public final AvatarLoader getMessageHub() {
		return messageHub;
	}

	/**
	 * 获取背景
	 * 
	 * @return
	 */
	public final ButtonBarView getBackgroundLayer() {
		return backgroundLayer;
	}

	/**
	 * 获取玩家坐位
	 * 
	 * @return
	 */
	public final PlayerSeatView getPlayerLayer() {
		return playerLayer;
	}

	/**
	 * 获取连接控制器
	 * 
	 * @return
	 */
	public final VcrNetController getConnection() {
		return connection;
	}

	/**
	 * 获取倒计时
	 * 
	 * @return
	 */
	public final CountdownTimer getCountdown() {
		return countdown;
	}

	/**
	 * 获取倒计时座位指示
	 * 
	 * @return
	 */
	public final CountdownIndicator getSeatLayer() {
		return seatLayer;
	}

	/**
	 * 获取stage 当前状态
	 * 
	 * @return
	 */
	public final PlayState getStage() {
		return stage;
	}

	/**
	 * 获取筹码面板
	 * 
	 * @return
	 */
	public final VcrChipPanel getDealAnimator() {
		return dealAnimator;
	}

	/**
	 * 是否初始化(方法)
	 * 
	 * @return
	 */
	public final boolean isInitialized() {
		return initialized;
	}

	/**
	 * 获取定时器
	 * 
	 * @return
	 */
	public final VcrTimer getChipCounter() {
		return chipCounter;
	}

	/**
	 * 获取结果面板
	 * 
	 * @return
	 */
	public final ResultPanel getScoreBoard() {
		// The ResultPanel is held in resultPanel. The CardFlyManager lives in the field named
		// scoreBoard and is returned by getCardFlyManager.
		return resultPanel;
	}

	/**
	 * 获取飞牌管理
	 * 
	 * @return
	 */
	public final CardFlyManager getCardFlyManager() {
		return scoreBoard;
	}

	/**
	 * 获取帮助覆盖
	 * 
	 * @return
	 */
	public final HelpOverlay getHelpOverlay() {
		return helpOverlay;
	}

	// The names the room's parts call these members by.

	public final BetState getBetState() {
		// Same object as getDealerDeck. Each alias below likewise returns the one instance behind
		// its primary getter, so state changed through one name shows through all of them.
		return dealerDeck;
	}

	/** The player's gold (total) and what is bet this round (used). */
	public final BetState getWallet() {
		return dealerDeck;
	}

	public final VcrNetController getSender() {
		return connection;
	}

	public final VcrNetController getPayment() {
		return connection;
	}

	public final VcrNetController getFriendActions() {
		return connection;
	}

	/** The round's countdown (seconds left in the phase). */
	public final CountdownIndicator getTimer() {
		return seatLayer;
	}

	public final CountdownIndicator getBetTimer() {
		return seatLayer;
	}

	public final CountdownIndicator getCardDealer() {
		return seatLayer;
	}

	public final CountdownIndicator getBonusState() {
		return seatLayer;
	}

	/** Heartbeat keeper: 4020 answers reset it. */
	public final CountdownTimer getHeartbeat() {
		return countdown;
	}

	public final HelpOverlay getHelpPanel() {
		return helpOverlay;
	}

	public final android.app.ProgressDialog getLoadingView() {
		// The loading and waiting views are both the activity's single loading dialog.
		return activity.getLoadingDialog();
	}

	public final android.app.ProgressDialog getWaitingView() {
		return activity.getLoadingDialog();
	}

	public final UserInfoPanel getInfoPanel() {
		return chipLayer;
	}

	public final UserInfoPanel getPlayerHeads() {
		return chipLayer;
	}

	public final AvatarLoader getUserInfoLoader() {
		return messageHub;
	}

	/** The player's own bar: avatar, name, gold and bet. */
	public final PlayerSeatView getUserPanel() {
		return playerLayer;
	}

	public final PlayerSeatView getUserInfo() {
		return playerLayer;
	}

	public final PlayerSeatView getInfoBar() {
		return playerLayer;
	}

	public final NumberRenderer getNumberPainter() {
		return numberRenderer;
	}

	public final NumberRenderer getChipRenderer() {
		return numberRenderer;
	}

	public final VcrChipPanel getChipSelector() {
		return dealAnimator;
	}

	public final ChipBetManager getBetArea() {
		return actionPanel;
	}

	public final ChipBetManager getBetZones() {
		return actionPanel;
	}

	public final VcrTableView getCardArea() {
		return cardTable;
	}

	public final VcrTableView getTableView() {
		return cardTable;
	}

	public final ResultPanel getResultView() {
		return resultPanel;
	}

	public final CardFlyManager getChipView() {
		return scoreBoard;
	}

	/** The trumpet: a message sent from the speaker panel is paid at the table (4770). */
	public final VcrNetController getSpeakerNotifier() {
		return connection;
	}

	public final ButtonBarView getSpeakerPanel() {
		return backgroundLayer;
	}

	public final PlayState getState() {
		// Delegates to setStage, so setState and setPlayState run the same entry actions.
		return getStage();
	}

	public final void setState(PlayState state) {
		setStage(state);
	}

	public final void setPlayState(PlayState state) {
		setStage(state);
	}
}

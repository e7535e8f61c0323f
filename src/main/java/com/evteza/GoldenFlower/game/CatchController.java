/*
 * Runs the catch round through phases 0 to 3. onCatchStart opens phase 1: it starts the board
 * animation on the target seat, shows chip stacks for playing seats and offers the two buttons
 * when the local seat holds a value. onCatchResult records flags and sets caught on a type-1
 * result after a request. It then moves to phase 2 if a request was made, or straight to phase 3.
 * In phase 2, update waits until every chip-move animation stops. draw, update and onTouch act
 * only on the current phase, and reset clears the round's state before the next one.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.game.message.CardPayload;
import com.evteza.GoldenFlower.game.message.GameNetHandler;
import com.evteza.GoldenFlower.game.message.PlayerInfo;
import com.kldyj.dz.R;

/**
 * 抓千者控制器
 *
 */
public final class CatchController {

	/** 所在游戏的游戏者界面 **/
	GameActivity activity;

	/** 镜头金盘子展示动画 **/
	private FrameAnimation chipBoard;

	/** 游戏开始后, 各家的筹码棒  **/
	BobbingSword[] chipStacks;

	/** 抓千结果展示(筹码塔动画) **/
	private ChipMoveAnimation[] cardViews;

	/** 是否可抓千 **/
	boolean canCatch;
	/** 自己的值是否为1(为1时可抓千) **/
	boolean onlyOneChip;

	/** "抓"按钮 **/
	private ImageButton2 catchButton;

	/** "不抓"按钮 **/
	private ImageButton2 noCatchButton;

	/** 抓千阶段  0:未开始, 1:开盘, 2:抓千动画, 3:结束  **/
	private int phase;
	/**
	 * These must stay final with literal values: setPhase uses them as case labels, which Java
	 * allows only for constant variables.
	 */
	private final int phaseNone = 0;
	private final int phaseStart = 1;
	private final int phaseCatch = 2;
	private final int phaseEnd = 3;

	/** 被抓千的玩家的座位ID **/
	private int targetSeat;

	/** 是否已经要求抓千 **/
	private boolean catchRequested;
	/** 是否已经抓现 **/
	private boolean caught;

	/** 抓千费不足提示 **/
	String insufficientMessage;
	
	// 插旗记录
	private boolean[] playerFlags = new boolean[5];
	// 插旗玩家人数
	private int chipPlayerCount;
	
	// 构造器
	public CatchController(GameActivity activity) {
		this.activity = activity;

		// 金盘子动画
		this.chipBoard = new FrameAnimation(activity);
		// 游戏开始筹码展示
		this.chipStacks = new BobbingSword[5];
		for (int i = 0; i < 5; i++) {
			this.chipStacks[i] = new BobbingSword(activity, i);
		}
		// 抓千筹码展示
		cardViews = new ChipMoveAnimation[5];
		for (int i = 0; i < 5; i++) {
			cardViews[i] = new ChipMoveAnimation(activity);
		}
		// 抓千按钮
		catchButton = new ImageButton2(activity, R.drawable.game_qw_bt_zq0, R.drawable.game_qw_bt_zq1, 0, 245, 235,
				new CatchButtonListener(this));
		// 不抓按钮
		noCatchButton = new ImageButton2(activity, R.drawable.game_qw_bt_buzhua0, R.drawable.game_qw_bt_buzhua1, 0, 460, 235,
				new CatchCancelListener(this));
	}

	/**
	 * 设置抓千阶段
	 * @param newPhase 新的抓千阶段
	 */
	private void setPhase(int newPhase) {
		Logger2.info("gamePlay", "--- 设置抓千阶段 :[" + phase + "]");
		switch (newPhase) {
		case phaseStart:
			// Phase 1 starts the countdown panel with arguments 0 and 8.
			this.activity.getGameTable().getPlayManager().getCountdownPanel().start(0, 8);
			break;
		case phaseEnd:
			// Phase 3 marks the target seat with action 27 and finishes the board animation when
			// caught, or marks it with action 17 otherwise.
			if (this.caught) {
				this.activity.getGameTable().getSeatManager().getSeat(targetSeat).setAction(27);
				this.chipBoard.finish();
			}
			else {
				this.activity.getGameTable().getSeatManager().getSeat(targetSeat).setAction(17);
				Logger2.info("gamePlay", "《《《《 抓千失败！！！！》》》》");
			}
			break;
		}
		// phase changes only after the side effects for the new phase have run.
		this.phase = newPhase;
	}

	/**
	 * 重置, 在开始新局时调用
	 */
	public final void reset() {
		// Clears per-round state. canCatch and onlyOneChip are left as they are; onCatchStart sets
		// them again.
		this.phase = phaseNone;
		this.chipPlayerCount = 0;
		this.catchRequested = false;
		this.caught = false;
		for (int i = 0; i < 5; i++) {
			this.chipBoard.hide();
			this.chipStacks[i].hide();
			this.cardViews[i].stop();
			this.playerFlags[i] = false;
		}
	}

	/**
	 * 记录抓千请求并启动该座位的筹码动画
	 * @param kind 在哪个座位ID上
	 */
	public final void beginPlayerTurn(int kind) {
		// Accepts only seats below 5. The animation is launched with that seat and the targetSeat
		// recorded by onCatchStart, so onCatchStart must come first.
		if (kind < 5) {
			catchRequested = true;
			this.cardViews[kind].launch(kind,this.targetSeat);
		}
	}

	/**
	 * 绘制, 每一帧调用
	 * @param canvas 画布
	 * @param paint 画笔
	 */
	public final void draw(Canvas canvas, Paint paint) {
		// 绘制金盘子
		this.chipBoard.draw(canvas, paint);
		// 快开盘阶段
		if (phase == phaseStart) {
			for (int i = 0; i < 5; i++) {
				this.chipStacks[i].draw(canvas, paint);
			}
			// The buttons appear only when the local seat held a value in onCatchStart.
			if (canCatch) {
				this.catchButton.draw(canvas, paint);
				this.noCatchButton.draw(canvas, paint);
			}
		}
		else if (phase == phaseCatch) {
			for (int i = 0; i < 5; i++) {
				this.cardViews[i].draw(canvas, paint);
			}
		}
	}

	/**
	 * 处理所有玩家的出千信息
	 * @param card 所有玩家出千/插旗的信息
	 */
	public final void onCatchResult(CardPayload card) {
		// A type-1 result marks the catch as successful only if beginPlayerTurn recorded a request
		// earlier; otherwise it is only logged.
		if (1 == card.getType()) {
			Logger2.info("gamePlay", "-- 赢家出千");
			if (catchRequested) {
				Logger2.info("gamePlay", "-- 出千被抓到");
				caught = true;
			}
		}
		// Each positive entry flags its seat after converting the server index to a relative one.
		// The count adds up across calls and is cleared only by reset.
		for (int i = 0; i < 5; i++) {
			/* 检查是否有插旗的玩家  */
			if(card.getData()[i] > 0) {
				/* 设置插旗人的标志 */
				playerFlags[GameNetHandler.toRelativeSeat(i)] = true;
				this.chipPlayerCount++;
				Logger2.info("gamePlay", "-- 玩家  " + i + " 出千");
			}
		}
		Logger2.info("gamePlay", "-- 出千人数: " + this.chipPlayerCount );
		
		// Any result stops the countdown started in phase 1.
		this.activity.getGameTable().getPlayManager().getCountdownPanel().reset();
		// A result that arrives in phase 0 only records flags. Without a request the round ends at
		// once; with one it enters phase 2, and update ends it when the animations finish.
		if (phase != phaseNone) {
			if (!catchRequested) {
				setPhase(phaseEnd);
				return;
			}
			setPhase(phaseCatch);
		}
	}

	/**
	 * 处理抓千准备阶段(快开盘阶段)
	 * @param info 服务器端发来的信息消息体
	 */
	public final void onCatchStart(PlayerInfo info) {
		Logger2.info("gamePlay", "--- 抓千界面初始化");
		// 设置镜头
		this.targetSeat = GameNetHandler.toRelativeSeat(info.getKind());
		// targetSeat is used later by beginPlayerTurn and setPhase, so it is set first.
		this.chipBoard.start(this.targetSeat);
		// 设置抓千费不足提示
		int chipCost = (int) info.getValue();
		// getValue is truncated to int and shown as the percentage in the message the catch button
		// displays on a shortfall.
		this.insufficientMessage = "抓千费不足（抓千费为您当局下注额的" + chipCost + "%）";
		// 各座位的值
		byte[] chips = new byte[5];
		// 重置游戏开始筹码状态
		for (int i = 0; i < 5; i++) {
			// 找到玩家
			if (info.getCards()[i] > 0) {
				// Card data is indexed by server seat, while chips and chipStacks use relative
				// seats, so the index is converted first. A seat is shown only if its entry is
				// positive and the seat is playing.
				int relativeSeatId = GameNetHandler.toRelativeSeat(i);
				Seat player = this.activity.getGameTable().getSeatManager().getSeat(relativeSeatId);
				if (player.isPlaying()) {
					chips[relativeSeatId] = info.getCards()[i];
					this.chipStacks[relativeSeatId].show();
				}
			}
		}
		// 自己(座位0)有值时才显示抓千按钮
		if (chips[0] > 0) {
			this.canCatch = true;
			// A value of exactly 1 lets the catch button send its action; any other positive value
			// makes it show the shortfall message instead.
			if (chips[0] == 1) {
				onlyOneChip = true;
			}
			else {
				onlyOneChip = false;
			}
		}
		else {
			this.canCatch = false;
		}
		// 进入新阶段
		this.setPhase(phaseStart);
	}

	/**
	 * 处理基本动作控制区按钮触屏事件(只在抓千开盘阶段起作用)
	 * @param x x坐标
	 * @param y y坐标
	 * @param isDown 是否按下
	 * @return 是否占有此次触屏
	 */
	public final boolean onTouch(int x, int y, boolean isDown) {
		// 检查是否可以触屏
		if (this.phase != phaseStart || !this.canCatch) {
			return false;
		}
		// 检查按钮
		if (this.catchButton.handleTouch(x, y, isDown) || this.noCatchButton.handleTouch(x, y, isDown)) {
			return true;
		}
		// 不处理
		return false;
	}

	/**
	 * 获取各玩家的插旗标志
	 * @return 插旗为true, 否则false
	 */
	public final boolean[] getPlayerFlags() {
		// Returns the internal array itself, so callers see later changes and the clearing done by
		// reset.
		return playerFlags;
	}
	
	/**
	 * 获取插旗总人数
	 * @return 插旗人数
	 */
	public final int getChipPlayerCount() {
		return chipPlayerCount;
	}

	/**
	 * 更新, 每帧调用
	 */
	public final void update() {
		// 检查当前动画是否有效
		if (this.phase == phaseNone) {
			return;
		}
		// 更新金盘子
		chipBoard.update();
		// 快开盘阶段
		if (this.phase == phaseStart) {
			for (int i = 0; i < 5; i++) {
				chipStacks[i].update();
			}
		}
		// 抓/插千阶段
		else if (this.phase == phaseCatch) {
			// f becomes true once any animation reports running, while update is still called on
			// all five each frame.
			boolean f = false;
			for (int i = 0; i < 5; i++) {
				this.cardViews[i].update();
				if (!f) {
					f = this.cardViews[i].isRunning();
				}
			}
			// When none is still running, the round moves to phase 3.
			if (!f) {
				this.setPhase(phaseEnd);
			}
		}
	}
}

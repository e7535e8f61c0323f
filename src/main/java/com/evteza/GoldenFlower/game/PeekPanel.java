/*
 * Lets the local player pick which of the four other seats to open cards for. peek checks seats 1
 * to 4: it opens a single candidate at once, and with several it activates an overlay that dims
 * the table and bobs an arrow over each candidate. With none, it re-enables button 5 and shows a
 * toast. While the overlay is active, update rechecks the candidates each frame and onTouch takes
 * every touch, opening a seat when its area is pressed or closing through the close area.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.Toast;

import com.kldyj.dz.R;

/**
 * 牌局中的透视者面板
 * 
 */
public final class PeekPanel {

	/** 所在游戏的游戏者界面 **/
	private GameActivity activity;

	/** 各个玩家是否可透视标志 **/
	private boolean[] playerHasCards = new boolean[4];
	/** 最后一个透视的玩家 **/
	private int lastPeekPlayer;
	/** 可透视的玩家数量 **/
	private int peekCount;

	// 手指图片
	private Bitmap arrowBitmap;
	/**
	 * Index i holds the position for relative seat i + 1; hitX/hitY and playerHasCards use the
	 * same mapping.
	 */
	private int[] arrowX = { 140, 155, 600, 610 };
	private int[] arrowY = { 220, 70, 70, 220 };

	// 透视眼图片
	private Bitmap eyesBitmap;

	/** 点击区域 **/
	private int[] hitX = { 15, 35, 580, 590 };
	private int[] hitY = { 235, 60, 60, 235 };
	/**
	 * Each hit area is 180 by 130 in design coordinates, so seat 1's area spans (15, 235) to (195,
	 * 365) before scaling.
	 */
	private int hitWidth = 180;
	private int hitHeight = 130;

	// 手指跳动动画
	private int arrowOffset = 0;
	private boolean arrowRising = false;

	// 区域
	Rect[] hitRects;
	TouchRegion closeArea;

	// 是否激活
	private boolean panelActive = false;
	
	/**
	 * 构造器
	 * 
	 * @param act
	 *            所在游戏的游戏者界面
	 */
	public PeekPanel(GameActivity act) {
		this.activity = act;
		this.arrowBitmap = act.loadBitmap(R.drawable.game_arrow);
		this.eyesBitmap = act.loadBitmap(R.drawable.game_qw_eyes);
		this.hitRects = new Rect[4];
		for (int i = 0; i < 4; i++) {
			// The areas are scaled once here to screen coordinates, because onTouch compares raw
			// touch points against them.
			this.hitRects[i] = new Rect((int) ScreenScaler.scaleX(hitX[i]), (int) ScreenScaler.scaleY(hitY[i]),
					(int) ScreenScaler.scaleX(hitX[i] + hitWidth), (int) ScreenScaler.scaleY(hitY[i] + hitHeight));
		}
		// 关闭区域
		closeArea = new TouchRegion(260, 120, 540, 320, new PeekCloseListener(this));
	}

	private void peekPlayer(int relativeSeatId) {
		this.activity.getGameTable().getPlayManager().getCardPanel().open(relativeSeatId);
	}

	private void refreshPeekable() {
		this.peekCount = 0;
		for (int relativeSeatId = 0; relativeSeatId < 4; relativeSeatId++) {
			// The seat index is offset by one to skip seat 0. lastPeekPlayer keeps the highest
			// candidate seat, which is the only candidate when the count is 1.
			Seat player = this.activity.getGameTable().getSeatManager().getSeat(relativeSeatId + 1);
			/* 判断该玩家是否可以透视 */
			if (player.canPeek()) {
				this.playerHasCards[relativeSeatId] = true;
				this.lastPeekPlayer = relativeSeatId + 1;
				this.peekCount++;
			}
			else {
				this.playerHasCards[relativeSeatId] = false;
			}
		}
	}

	public final void peek() {
		if (panelActive) return;
		
		this.refreshPeekable();
		// 只有一个可透视的玩家时直接透视, 多个时打开面板供选择
		if (peekCount > 0) {
			if (peekCount==1) {
				peekPlayer(lastPeekPlayer);
			}
			else {
				panelActive = true;
			}
		}
		else {
			this.activity.getGameTable().getPlayManager().setButtonEnabled(5, true);
			Toast.makeText(activity, "没有玩家可以透视了^_^", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 绘制面板
	 * 
	 * @param canvas
	 *            图层
	 * @param paint
	 *            画笔
	 */
	public final void draw(Canvas canvas, Paint paint) {
		if (!panelActive) return;

		// 背景变暗
		canvas.drawColor(0x7F000000);

		for (int i = 0; i < 4; i++) {
			if (!playerHasCards[i])
				continue;
			// The arrow's y is lifted by arrowOffset, which update moves between 0 and 20.
			this.activity.getPresenter().drawBitmap(arrowBitmap, arrowX[i], arrowY[i] - arrowOffset, canvas, paint);
			this.activity.getPresenter().drawBitmap(eyesBitmap, GameImages.chipX[i + 1] + 10, GameImages.chipY[i + 1],
					canvas, paint);
		}
	}

	/**
	 * 面板内触屏处理
	 * 
	 * @param x
	 *            x坐标
	 * @param y
	 *            y坐标
	 * @param isDown
	 *            是否按下
	 * @return 是否响应了此次触屏
	 */
	public final boolean onTouch(int x, int y, boolean isDown) {
		if (!panelActive) {
			return false;
		}

		// Seat areas react only to a press; a release goes straight to the close area.
		if (isDown) {
			for (int i = 0; i < 4; i++) {
				if (playerHasCards[i] && hitRects[i].contains(x, y)) {
					panelActive = false;
					peekPlayer(i + 1);
					return true;
				}
			}
		}
		if (closeArea.handleTouch(x, y, isDown)) {
			return true;
		}

		// Returns true even when nothing was hit, so the overlay keeps every touch from the table
		// while active.
		return true;
	}

	public final void close() {
		panelActive = false;
	}
	
	/**
	 * 面板的状态更新
	 */
	public final void update() {
		if (!panelActive) return;
		
		this.refreshPeekable();
		// If every candidate disappears while the panel is open, it closes itself, re-enables
		// button 5 and sets the round state to STATE_MY_OPERATE.
		if (this.peekCount == 0) {
			panelActive = false;
			activity.getGameTable().getPlayManager().setButtonEnabled(5, true);
			activity.getGameTable().getPlayManager().setState(RoundState.STATE_MY_OPERATE);
		}
		else {
			// Arrow bob: the offset rises by 1 per frame to 20 and holds one frame while the flag
			// flips. It then falls back to 0 and flips again, a cycle of 42 updates.
			if (!arrowRising) {
				if (arrowOffset < 20) {
					arrowOffset++;
				}
				else {
					arrowRising = true;
				}
			}
			else if (arrowOffset > 0) {
				arrowOffset--;
			}
			else {
				arrowRising = false;
			}
		}
	}
}

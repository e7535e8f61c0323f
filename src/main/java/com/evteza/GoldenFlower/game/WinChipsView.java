/*
 * Credits a won amount to seat 0 and plays its chip animation. start arms it, and the next update
 * adds the amount once, launches the animation and plays sound 3. Later updates advance the
 * animation until it stops.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 中奖的金额提示
 *
 */
public final class WinChipsView {
	
	/** 中奖的金额 **/
	private int amount;

	/** 所在游戏的游戏者界面 **/
	private GameActivity activity;
	
	/** 赢金动画 **/
	private ChipFlyer animation;
	
	/** 是否激活 **/
	private boolean active;
	
	/** 是否已经奖励完毕 **/
	private boolean awarded;
	
	// 构造器
	public WinChipsView(GameActivity activity) {
		this.activity = activity;
		this.animation = new ChipFlyer(activity,5);
		
	}
	
	public final int getAmount() {
		return this.amount;
	}
	
	public final void start(int amount) {
		this.amount = amount;
		this.awarded = false;
		this.active = true;
	}
	
	public final void draw(Canvas canvas, Paint paint) {
		if (active) {
			animation.draw(canvas, paint);
		}
	}
	
	public final void update() {
		if (active) {
			if (!awarded) {
				// awarded keeps the credit from repeating: with 1000 chips and an amount of 250,
				// the seat goes to 1250 once, however many frames the animation runs.
				awarded = true;
				int chips = this.activity.getGameTable().getSeatManager().getSeat(0).chips + this.amount;
				this.activity.getGameTable().getSeatManager().getSeat(0).setChips(chips);
				this.animation.launch(this.amount, 0);
				// 胜利的声音
				this.activity.getGameTable().activity.getGameDialogs().play(3);
			}
			this.animation.advance();
			// The view stays active, and keeps drawing, until the animation clears its own active
			// flag.
			if (!this.animation.active) {
				active = false;
			}
		}
	}
	
	
}

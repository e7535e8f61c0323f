/*
 * Owns three chip stacks and the chip images keyed by chip value. Stack 0 is the MID stack and
 * stacks 1 and 2 are SIDE stacks placed from the static position tables. State changes, ticks,
 * draws and resets fan out to all three stacks. Bet totals and win flags reach a stack through the
 * player manager's slot mapping, and only stack 0 takes touches.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseArray;

import com.kldyj.dz.R;

/**
 * 操作筹码堆
 * 
 */
public final class ChipStackManager {

	private ChipStack[] stacks;
	private boolean betsOpen;
	/**
	 * Maps each BetPanel.chipValues entry to its bitmap; recycle nulls it, so getBitmap must not
	 * run after recycle.
	 */
	private SparseArray bitmapsById;
	private boolean stacksPrepared;
	/**
	 * Entries 0 and 1 place stacks 1 and 2.
	 */
	private static final int[] xPositions;
	private static final int[] yPositions;
	
	static {
		xPositions = new int[2];
		yPositions = new int[2];

		xPositions[0] = 50;
		xPositions[1] = 585;
		
		yPositions[0] = 138;
		yPositions[1] = 138;
	}
	
	private Bitmap[] chipBitmaps;
	private Bitmap[] unusedBitmaps;

	private int maxBet;

	private ApActivity activity;

	public ChipStackManager(ApActivity activity) {
		maxBet = 10000;
		betsOpen = false;

		this.activity = activity;
		unusedBitmaps = new Bitmap[4];
		chipBitmaps = new Bitmap[9];
		bitmapsById = new SparseArray();

		// Loads nine images: indexes 0 to 3 from the first run of ids and 4 to 8 from the second,
		// so n=6 uses wrc_money_small_0 + 2. chipValues needs at least nine entries, and a
		// repeated value keeps the later image.
		for (int n = 0; n < 9; n++) {
			// 筹码图片分两段连续的资源 id
			if (n < 4) {
				chipBitmaps[n] = this.activity.loadBitmap(R.drawable.ap_chip_small_0 + n);
			} else {
				chipBitmaps[n] = this.activity.loadBitmap(R.drawable.wrc_money_small_0 + n - 4);
			}

			bitmapsById.append(BetPanel.chipValues[n], chipBitmaps[n]);
		}

		stacks = new ChipStack[3];
		for (int n = 0; n < 3; n++) {
			if (n == 0) {
				stacks[0] = new ChipStack(this.activity, 253, 139, 296, 90, StackPosition.MID);
			} else {
				// Example: stack 1 sits at 50,138 and is sized 168x60.
				stacks[n] = new ChipStack(this.activity, xPositions[n - 1], yPositions[n - 1], 168, 60, StackPosition.SIDE);
			}
		}
	}

	public static void warmUp() {
	}

	public final void setState(int state) {
		for (int a = 0; a < 3; a++) {
			stacks[a].setState(state);
		}
		if (state == 0) {
			stacksPrepared = false;
		}
	}

	/**
	 * An index outside 0..2 is ignored; amount is the stack's new total, as updateAmount expects.
	 */
	public final void addChipToStack(int stack, int amount) {
		if (stack >= 0 && stack < 3) {
			stacks[stack].updateAmount(amount, false);
		}
	}

	public final void draw(Canvas canvas, Paint paint) {
		for (int n = 0; n < 3; n++) {
			stacks[n].draw(canvas, paint);
		}
	}

	public final void setBetsOpen(boolean flag) {
		betsOpen = flag;
	}

	/**
	 * findSlot maps a stack index to an index in roleStates, and -1 means no player sits there. A
	 * value of 1 shows that stack's animation, which is drawn only in state 3.
	 */
	public final void markWinners(byte[] roleStates) {
		for (int n = 0; n < 3; n++) {
			int slot = activity.getTable().getPlayerManager().findSlot(n);
			if (slot == -1) {
				continue;
			}
			if (roleStates[slot] == 1) {
				stacks[n].resetView();
			}
		}
	}

	public final void updateBets(int[] gold) {
		// This assumes four players; getSlot must return 0 to 2, and getChairId is used as the
		// index into gold.
		for (int n = 0; n < 4; n++) {
			ApPlayer player = activity.getTable().getPlayerManager().getPlayer(n);
			// Only players with isPlaying true and isVisible false are updated; me=true makes each
			// update add a max-bet chip first.
			if (player.isPlaying() && !player.isVisible()) {

				int slot = player.getChairId();
				int stack = player.getSlot();

				stacks[stack].updateAmount(gold[slot], true);
			}
		}
	}

	/**
	 * Stops at the first stack whose animator is running.
	 */
	public final boolean anyAnimating() {
		boolean flag = false;
		for (int n = 0; n < 3; n++) {
			if (stacks[n].isAnimating()) {
				flag = true;
				break;
			}
		}

		return flag;
	}

	public final boolean hitTestStack(int x, int y, boolean down) {
		// The null check comes first, so the later getMyPlayer calls are made only when a player
		// exists; only stack 0 is hit-tested.
		return activity.getTable().getPlayerManager().getMyPlayer() != null
				&& !activity.getTable()
				.getPlayerManager().getMyPlayer().isVisible()
				&& activity.getTable().getPlayerManager()
						.getMyPlayer().isPlaying()
				&& stacks[0].hitTest(x, y, down);
	}

	public final ChipStack getStack(int stack) {
		return stacks[stack];
	}

	public final void tick() {
		for (int n = 0; n < 3; n++) {
			stacks[n].tick();
		}
	}

	public final void setStackValues(int[] values) {
		for (int n = 0; n < 3; n++) {
			int slot = activity.getTable()
					.getPlayerManager().findSlot(n);
			// Stacks with no mapped slot keep their previous value.
			if (slot != -1) {
				stacks[n].setStackValue(values[slot]);
			}
		}
	}

	/**
	 * 获取对应筹码值的图片
	 */
	public final Bitmap getBitmap(int amt) {
		return (Bitmap) bitmapsById.get(amt);
	}

	/**
	 * 回收内存
	 */
    public final void recycle() {
		// Recycles the three baked stack bitmaps, then each chip image reached through chipValues;
		// the chipBitmaps array still points at those recycled images afterwards.
		for (int n = 0; n < 3; n++) {
			stacks[n].recycleBitmap();
		}

		if (bitmapsById != null && bitmapsById.size() > 0) {
			for (int n = 0; n < BetPanel.chipValues.length; n++) {
				Bitmap bitmap = (Bitmap) bitmapsById.get(BetPanel.chipValues[n]);
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			bitmapsById.clear();
		}

		bitmapsById = null;
	}

	/**
	 * 设置允许下注的最大值。
	 */
	public final void setMaxBet(int maxBet) {
		this.maxBet = maxBet;
	}

	public final int getMaxBet() {
		return maxBet;
	}

	public final void resetAll() {
		for (int n = 0; n < 3; n++)
			stacks[n].reset();
	}

	public final boolean isBetsOpen() {
		return betsOpen;
	}

}

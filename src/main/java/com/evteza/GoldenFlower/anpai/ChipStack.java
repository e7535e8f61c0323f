/*
 * Keeps one betting area's pile of chips on screen. Sprites collect in a list. Once enough are
 * pending they are baked into one mutable copy of the background, and draw then paints that
 * bitmap, the unbaked sprites and the total as a number label. updateAmount takes a new total,
 * turns any growth into chips and chooses the label's number mode. setState and tick drive the
 * stack through states 0 to 3. A ChipStackCallback receives presses that land inside the stack's
 * rectangle.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.game.TouchRegion;
import com.kldyj.dz.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * 操作筹码堆。 筹码堆由背景图片和合成的筹码组成。
 * 
 */
public final class ChipStack {
    ApActivity activity;

	/**
	 * This background is copied to start each baked bitmap; the MID stack loads a different
	 * background and also a highlight ring.
	 */
	private Bitmap transparentBitmap;
	private Bitmap bigAroundBitmap;
	private Bitmap tipBitmap;

	/**
	 * Mutable ARGB_8888 copy of the background that chips are painted onto; it is created lazily
	 * and stays null until the first bake or after recycleBitmap.
	 */
	private Bitmap stackBitmap = null;

	/**
	 * Last total reported for this stack; it drives the label and, in state 2, the rebuild of the
	 * chips.
	 */
	private int totalBet;

	private ChipAnimation stackView;

	/**
	 * Counts chips placed since the last reset, including ones already baked; after 8 chips
	 * randomChipPosition widens the scatter area.
	 */
	private int chipCount;

	/**
	 * Sprites not yet baked into stackBitmap; draw paints each of them on every frame.
	 */
	private ArrayList chips;
	/**
	 * Position picked by the last randomChipPosition call, exposed through getChipX and getChipY.
	 */
	private int chipX = 0;
	private int chipY = 0;

	/**
	 * 0 clears and hides the stack (draw paints nothing), 1 lets tick run the animator, 2 rebuilds
	 * the chips from totalBet, and 3 shows and updates stackView.
	 */
	int state;

	/**
	 * Growth of totalBet not yet turned into chips; deductAmount lowers it, and a negative value
	 * soaks up later growth.
	 */
	private int pendingDelta;

	private DealScheduler animator;

	/**
	 * Set by ChipStackCallback when a press is refused at the bet limit; cleared by setState(0).
	 */
	boolean maxReached;

	private int labelX;
	private int labelY;

	/**
	 * Scatter extent is the stack size less 40 on each axis.
	 */
	private int maxOffsetX;
	private int maxOffsetY;

	private int stackX;
	private int stackY;

	private StackPosition position;

	private int pendingBetDelay;

	private int stackValue;

    private TouchRegion touchRegion;
    private int width;
    private int height;
    
    /**
     * Builds the animator and stackView before setState(0), because that call resets the one and
     * hides the other.
     */
    public ChipStack(ApActivity context, int x, int y, int width, int height, StackPosition flag) {
        this.activity = context;
        animator = new DealScheduler(this.activity, this);
        stackView = new ChipAnimation(this.activity, x - 12, y - 10, flag);
        this.chips = new ArrayList();
        if (StackPosition.MID == flag) {
            this.transparentBitmap = this.activity
                    .loadBitmap(R.drawable.ap_chipstack_transparent_2);
            this.bigAroundBitmap = this.activity
                    .loadBitmap(R.drawable.ap_chipstack_big_around);
        } else {
            this.transparentBitmap = this.activity
                    .loadBitmap(R.drawable.ap_chipstack_transparent_1);
        }

        this.tipBitmap = this.activity.loadBitmap(R.drawable.ap_chipstack_tip);

        this.stackX = x;
        this.stackY = y;

        // Example: the MID stack at 253,139 sized 296x90 scatters over 256x50 and centres its
        // label at 401,147.
        this.maxOffsetX = width - 40;
        this.maxOffsetY = height - 40;
        this.labelX = this.stackX + width / 2;
        this.labelY = this.stackY + 8;

        this.position = flag;

        this.height = height;
        this.width = width;
        // The touch area covers the whole width by height rectangle from the stack's corner.
        touchRegion = new TouchRegion(x, y, x + this.width, y + this.height,
                new ChipStackCallback(this));

        // Starts with cleared totals, so nothing is drawn until the state changes.
        setState(0);
    }

	/**
	 * Splits amount greedily across BetPanel.betAmounts from the last entry down, then bakes every
	 * pending sprite. Example with amounts {100, 500, 1000} and amount 2700: two 1000 chips, one
	 * 500 chip, two 100 chips, remainder 0. Any remainder below the smallest amount gets no chip.
	 */
	private void addChips(int amount) {
		int[] availableBets = BetPanel.betAmounts;
		Logger2.info("ApChipStack", String.format("---gold:%d, --%s", amount, Arrays.toString(availableBets)));
		// The greedy split gives the fewest chips only while betAmounts is in ascending order.
		for (int a = availableBets.length - 1; a >= 0; a--) {
			if (amount >= availableBets[a]) {
				int n = amount / availableBets[a];
				amount -= (n * availableBets[a]);

				for (int b = 0; b < n; b++) {
					randomChipPosition();

					chips.add(new ChipSprite(activity, availableBets[a], chipX, chipY));
					++chipCount;
				}
			}
		}

		int cacheCount = chips.size();

		if (cacheCount > 0) {
			// Recreates the baked bitmap if recycleBitmap or a reset left it missing.
			if (stackBitmap == null || stackBitmap.isRecycled()) {
				stackBitmap = transparentBitmap.copy(Bitmap.Config.ARGB_8888,
						true);
			}

			Canvas canvas = new Canvas(stackBitmap);
			Paint paint = new Paint();

			for (int n = 0; n < cacheCount; n++) {
				// Sprite coordinates are screen positions, so the stack's corner is subtracted to
				// paint them inside the bitmap.
				activity.getScreenInfo().drawBitmap(((ChipSprite) chips.get(n)).bitmap,
						((ChipSprite) chips.get(n)).x - stackX, ((ChipSprite) chips.get(n)).y - stackY, canvas, paint);
			}

			// Sprites are cleared once baked so draw does not paint them twice.
			chips.clear();
		}
	}

	/**
	 * Picks a random point around the stack's centre: over half the scatter extent for the first
	 * chips, and over the full extent once chipCount passes 8. Example for MID: mX is 128, bX
	 * falls in -64..63, chipX = bX + 253 + 128.
	 */
	private void randomChipPosition() {
		int mX;
		int mY;

		if (chipCount <= 8) {
			mX = maxOffsetX / 2;
			mY = maxOffsetY / 2;
		} else {
			mX = maxOffsetX;
			mY = maxOffsetY;
		}

		int bX;
		int bY;
		// nextInt needs a positive bound, so the stack must be at least 42 wide and 42 high.
		bX = new Random().nextInt(mX) - mX / 2;
		bY = new Random().nextInt(mY) - mY / 2;

		chipX = bX + (stackX + maxOffsetX / 2);
		chipY = bY + (stackY + maxOffsetY / 2);
	}

	/**
	 * Applies the side effects of a state and then stores it; any value other than 0 or 2 is only
	 * stored.
	 */
	public final void setState(int state) {
		switch (state) {
		case 0:
			maxReached = false;
			stackValue = 0;

			totalBet = 0;
			pendingBetDelay = 0;
			pendingDelta = 0;

			// The bitmap is swapped for a fresh background copy only when chips were placed, so an
			// unused stack keeps what it has.
			if (chipCount > 0) {
			    ApActivity.recycleBitmap(stackBitmap);
				stackBitmap = null;
				if (transparentBitmap != null
						&& !transparentBitmap.isRecycled()) {
					stackBitmap = transparentBitmap.copy(
							Bitmap.Config.ARGB_8888, true);
				}
				chips.clear();
				chipCount = 0;
			}
			chips.clear();

			animator.reset();
			stackView.hide();
			break;
		// Rebuilds the chips from the total only if none were placed yet, so the same amount is
		// not piled twice.
		case 2:
			animator.reset();
			if (totalBet > 0) {
				if (chipCount == 0) {
					addChips(totalBet);
				}
			}
			break;
		}

		this.state = state;
	}

	/**
	 * amount is the new total, not an increment. Example: totalBet 3000 and amount 5000 give a
	 * delta of 2000, which becomes chips. A lower amount leaves a negative delta, and no chips are
	 * removed.
	 */
	public final synchronized void updateAmount(int amount, boolean me) {
		if (me) {
			// For our own bet, a max-bet sprite is added and max is added to totalBet before the
			// delta, so that chip is not counted twice.
			totalBet += activity.getTable().getChipBoard().getMaxBet();

			randomChipPosition();
			chips.add(new ChipSprite(activity,
					activity.getTable().getChipBoard().getMaxBet(),
					chipX, chipY));
		}

		pendingDelta += (amount - totalBet);
		totalBet = amount;

		// From 5,000,000 up, or when both the max bet and the first bet amount are at least 10000,
		// the label counts in ten-thousands.
		if (totalBet >= 5000000) {
			activity.setMode(BetMode2.TEN_THOUSAND);
		} else {
			if (activity.getTable()
					.getChipBoard().getMaxBet() >= 10000
					&& BetPanel.betAmounts[0] >= 10000) {
				activity.setMode(BetMode2.TEN_THOUSAND);
			} else {
				activity.setMode(BetMode2.SINGLE);
			}
		}

		// Only growth adds chips; the delta is zeroed once it has been spent.
		if (pendingDelta > 0) {
			addChips(pendingDelta);
			pendingDelta = 0;
		}
	}

	/**
	 * Paints nothing in state 0; it paints the MID highlight and tip while bets are open and the
	 * own player's isVisible() is false.
	 */
	public final synchronized void draw(Canvas canvas, Paint paint) {
		if (state != 0) {
			if (position == StackPosition.MID
					&& !activity.getTable()
							.getPlayerManager().getMyPlayer().isVisible()
					&& activity.getTable()
							.getChipBoard().isBetsOpen()) {
				activity.getScreenInfo().drawBitmap(bigAroundBitmap, 240f, 129f, canvas, paint);
				activity.getScreenInfo().drawBitmap(tipBitmap, 334f, 162f, canvas, paint);
			}

			activity.getScreenInfo().drawBitmap(stackBitmap, stackX, stackY, canvas, paint);

			for (int a = 0; a < chips.size(); a++) {
				((ChipSprite) chips.get(a)).draw(canvas, paint);
			}

			if (state == 3) {
				stackView.draw(canvas, paint);
			}

			// In TEN_THOUSAND mode the label uses integer division, so 125000 shows as 12.
			if (totalBet > 0) {
				if (BetMode2.TEN_THOUSAND == activity.getMode()) {
					activity.getTable().getDigitRenderer()
							.drawNumber((totalBet / 10000), labelX, labelY,
									canvas, paint);
				} else if (BetMode2.SINGLE == activity.getMode()) {
					activity.getTable().getDigitRenderer()
							.drawNumber(totalBet, labelX, labelY, canvas, paint);
				}
			}
		}
	}

	/**
	 * 增加筹码
	 */
	public final synchronized void addChip(ChipSprite chip) {
	    // Does nothing once the activity is exiting. When more than 10 sprites are pending they
	    // are baked, so at most 10 are drawn one by one; if baking throws, the pending sprites are
	    // dropped.
	    if (activity != null && !activity.exiting) {
            chips.add(chip);
            ++chipCount;

            int cacheCount = chips.size();
            if (cacheCount > 10) {
                try {
                    if (stackBitmap == null || stackBitmap.isRecycled()) {
                        stackBitmap = transparentBitmap.copy(
                                Bitmap.Config.ARGB_8888, true);
                    }

                    Canvas canvas = new Canvas(stackBitmap);
                    Paint paint = new Paint();

                    for (int n = 0; n < cacheCount; n++) {
                        activity.getScreenInfo()
                                .drawBitmap(
                                        ((ChipSprite) chips
                                                .get(n)).bitmap,
                                        ((ChipSprite) chips
                                                .get(n)).x - stackX,
                                        ((ChipSprite) chips
                                                .get(n)).y - stackY,
                                        canvas, paint);
                    }

                    chips.clear();

                } catch (Exception ex) {
                    chips.clear();
                }
	        }
		}
	}

	public final boolean isAnimating() {
		return animator.isRunning();
	}

	public final boolean hitTest(int x, int y, boolean down) {
		return touchRegion.handleTouch(x, y, down);
	}

	/**
	 * Only state 3 updates the animation and only state 1 ticks the animator.
	 */
	public final void tick() {
		switch (state) {
		case 3:
			stackView.update();
			break;
		case 1:
			animator.tick();
			break;
		default:
			break;
		}
	}

	/**
	 * 扣除筹码
	 */
	public final void deductAmount(int amount) {
		// Lowers pending growth so later increases add fewer chips, then picks a new chip position
		// for callers reading getChipX and getChipY.
		pendingDelta -= amount;

		randomChipPosition();
	}

	/**
	 * 显示筹码动画。
	 */
	public final void resetView() {
		// The shown animation is drawn and updated only while the state is 3.
		stackView.show();
	}

	public final void setStackValue(int value) {
		stackValue = value;
	}

	public final int getChipX() {
		return chipX;
	}

	public final int getChipY() {
		return chipY;
	}

	public final void recycleBitmap() {
	    // The next bake recreates the bitmap from the background.
	    ApActivity.recycleBitmap(stackBitmap);
		stackBitmap = null;
	}

	public final void reset() {
		setState(0);
		stackView.hide();
		chips.clear();
	}
}

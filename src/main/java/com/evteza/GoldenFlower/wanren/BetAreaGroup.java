/*
 * Owns the four BetArea spots and the five shared chip bitmaps. It fans state changes, drawing,
 * touches, bet amounts, counts and per-frame steps out to each spot in index order. It also
 * converts raw amounts to units of 10000 and maps values to chip indexes. setCounts, processFlags
 * and applyBets read their arrays at indexes 0 to 3, so each array needs at least four entries.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class BetAreaGroup {
    /**
     * Chip values in units, ascending; layoutChips and ChipFlyer.start rely on this order when
     * they split an amount greedily from the end.
     */
    public static final int[] chipValues = {1, 2, 5, 10, 100};
    private Bitmap[] chipBitmaps;
    private boolean lowFundsNotified;
    private WrcActivity activity;
    private BetArea[] areas;

    public BetAreaGroup(WrcActivity activity) {
        this.activity = activity;
        this.chipBitmaps = new Bitmap[5];
        for (int i = 0; i < this.chipBitmaps.length; i++) {
            // Relies on the five chip drawables having consecutive resource ids.
            this.chipBitmaps[i] = this.activity.loadBitmap(R.drawable.wrc_mainchip_1 + i);
        }
        this.areas = new BetArea[4];
        for (int i = 0; i < this.areas.length; i++) {
            // Spots start 183 pixels apart, at x = 70, 253, 436 and 619.
            this.areas[i] = new BetArea(this.activity, i, (i * 183) + 70);
        }
    }

    /**
     * Finds i with chipValues[i] <= value < chipValues[i + 1], e.g. 7 gives 2 and 50 gives 3; 100
     * or more gives 4, and anything below 1 gives 0.
     */
    public static int getChipIndex(int chipValue) {
        int index = chipValue >= chipValues[4] ? 4 : 0;
        for (int i = 0; i < 4; i++) {
            if (chipValue >= chipValues[i] && chipValue < chipValues[i + 1]) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Integer division drops the remainder: 129999 gives 12.
     */
    public static int toUnits(int amount) {
        return amount / 10000;
    }

    public final void setState(int state) {
        for (BetArea area : this.areas) {
            area.setState(state);
        }
        if (state == 0) {
            this.lowFundsNotified = false;
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        for (BetArea area : this.areas) {
            area.draw(canvas, paint);
        }
    }

    public final void processFlags(byte[] statusFlags) {
        for (int i = 0; i < this.areas.length; i++) {
            // Only flag value 2 starts a spot's marker; other values leave it alone.
            if (statusFlags[i] == 2) {
                this.areas[i].startCountdown();
            }
        }
    }

    public final void setCounts(int[] betCounts) {
        for (int i = 0; i < this.areas.length; i++) {
            this.areas[i].setDisplayCount(betCounts[i]);
        }
    }

    public final void applyBets(int[] betAmounts, boolean isRestore) {
        for (int i = 0; i < this.areas.length; i++) {
            this.areas[i].addBet(betAmounts[i], isRestore);
        }
        // Fires once, after the bets are applied, when less than 10000 is staked and less than
        // 10000 remains; setState(0) clears the flag.
        if (!this.lowFundsNotified && this.activity.getGameTable().getBetLimits().getTableStake() < 10000 && this.activity.getGameTable().getBetLimits().getRemaining() < 10000) {
            this.lowFundsNotified = true;
            this.activity.getHandler().sendEmptyMessage(9);
        }
    }

    public final boolean anyCanBet() {
        for (BetArea a : this.areas) {
            if (a.canBet()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first spot that consumes the touch ends the search.
     */
    public final boolean onTouch(int x, int y, boolean down) {
        for (BetArea area : this.areas) {
            if (area.onTouch(x, y, down)) {
                return true;
            }
        }
        return false;
    }

    public final int getTotalAmount() {
        int sum = 0;
        for (BetArea a : this.areas) {
            sum += a.getAmount();
        }
        return sum;
    }

    public final BetArea getArea(int index) {
        return this.areas[index];
    }

    public final int getTotalCount() {
        int sum = 0;
        for (BetArea a : this.areas) {
            sum += a.getDisplayCount();
        }
        return sum;
    }

    public final Bitmap getChipBitmap(int index) {
        return this.chipBitmaps[index];
    }

    public final void stopAll() {
        for (BetArea area : this.areas) {
            area.stop();
        }
    }

    public final void clearAll() {
        for (BetArea area : this.areas) {
            area.clear();
        }
    }

    public final void setBets(int[] betAmounts, boolean isRestore) {
        applyBets(betAmounts, isRestore);
    }

    /**
     * The update overloads choose counts, status flags, a state or a frame step by argument type.
     */
    public final void update(int[] betCounts) {
        setCounts(betCounts);
    }

    public final void update(byte[] statusFlags) {
        processFlags(statusFlags);
    }

    public final void update(int state) {
        setState(state);
    }

    public final void update() {
        stopAll();
    }

    public final BetArea getZone(int index) {
        return getArea(index);
    }

    public final void reset() {
        clearAll();
    }
}

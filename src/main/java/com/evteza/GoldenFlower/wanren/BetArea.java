/*
 * Shows and takes bets for one betting spot. It keeps the staked amount in units of 10000 and
 * turns each increase into chip sprites scattered over the spot. Finished chips are baked into a
 * private copy of the background, so draw paints one bitmap plus any loose sprites. addBet either
 * lays chips out at once or hands them to its ChipFlyer, which feeds them back through
 * scatterChip, getChipX/getChipY and addChip. The state set by setState decides what draw, onTouch
 * and stop do.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.TouchRegion;
import com.kldyj.dz.R;

import java.util.ArrayList;
import java.util.Random;

public final class BetArea {
    private int areaHeight;
    private int areaWidth;
    int index;
    /**
     * Phase set by setState: 0 hides the spot and clears it, only 1 accepts touches and advances
     * the flyer, only 3 draws and updates the stack marker; other values are stored as given.
     */
    private int state;
    /**
     * Bet shown on this spot in units, i.e. the raw amount divided by 10000 through
     * BetAreaGroup.toUnits.
     */
    private int amount;
    private ChipFlyer chipFlyer;
    private ChipStackMarker stackMarker;
    private Bitmap background;
    /**
     * Loose ChipSprite objects not yet baked into stackBitmap; draw paints them one by one.
     */
    private ArrayList sprites;
    /**
     * Mutable copy of background with every baked chip already painted on it; null until the first
     * bake or a reset that had chips.
     */
    private Bitmap stackBitmap = null;
    private Bitmap countBackground;
    private TouchRegion touchRegion;
    WrcActivity activity;
    boolean toastShown;
    /**
     * Chips placed since the last reset, loose or baked; scatterChip widens its spread once this
     * passes 8.
     */
    private int chipCount;
    /**
     * Touch region size; chips scatter only inside the smaller areaWidth by areaHeight box.
     */
    private final int width = 155;
    private final int height = 104;
    private int areaX;
    private int areaY;
    private int countX;
    private int countY;
    private int amountX;
    private int amountY;
    private int countBackgroundX;
    private int countBackgroundY;
    private int chipX = 0;
    private int chipY = 0;
    /**
     * Units added since chips were last drawn; removeBet can push it below zero so the next
     * increase draws fewer chips.
     */
    private int pending;
    private int displayCount;

    public BetArea(WrcActivity activity, int index, int xStart) {
        this.activity = activity;
        this.index = index;
        this.chipFlyer = new ChipFlyer(this.activity, this);
        this.stackMarker = new ChipStackMarker(this.activity, xStart - 12);
        this.sprites = new ArrayList();
        this.background = this.activity.loadBitmap(R.drawable.wrc_chip_bg);
        this.countBackground = this.activity.loadBitmap(R.drawable.wrc_num_black);
        this.areaX = xStart;
        this.areaY = 156;
        this.areaWidth = 115;
        this.areaHeight = 64;
        this.amountX = this.areaX + 77;
        this.amountY = this.areaY + 4;
        this.countX = this.amountX;
        // With areaY 156 this puts the count text at 156 + 104 - 3 - 24 = 233, just above its
        // backing image at 156 + 104 - 25 = 235.
        this.countY = (this.areaY + this.height) - 3;
        this.countY -= 24;
        this.countBackgroundX = this.areaX + 28;
        this.countBackgroundY = (this.areaY + this.height) - 25;
        // The touch box spans the full 155 by 104 area, e.g. x 70..225 and y 156..260 for an
        // xStart of 70.
        this.touchRegion = new TouchRegion(this.areaX, this.areaY, this.areaX + this.width, this.areaY + this.height, new BetAreaClickListener(this));
        // Starting in state 0 zeroes the counters and resets the flyer and the marker.
        setState(0);
    }

    /**
     * Splits units greedily from the largest chip value down, e.g. 117 becomes one 100, one 10,
     * one 5 and one 2, each at its own scattered position.
     */
    private void layoutChips(int units) {
        int toPut = units;
        int[] denominations = BetAreaGroup.chipValues;
        for (int chipIdx = denominations.length - 1; chipIdx >= 0; chipIdx--) {
            if (toPut >= denominations[chipIdx]) {
                int count = toPut / denominations[chipIdx];
                toPut -= denominations[chipIdx] * count;
                for (int n = 0; n < count; n++) {
                    scatterChip();
                    this.sprites.add(new ChipSprite(this.activity, chipIdx, this.chipX, this.chipY));
                    this.chipCount++;
                }
            }
        }
        // All loose sprites, including any left by addChip, are painted into stackBitmap at
        // positions relative to the spot's corner and then dropped from the list.
        int numChips = this.sprites.size();
        if (numChips > 0) {
            if (this.stackBitmap == null || this.stackBitmap.isRecycled()) {
                this.stackBitmap = this.background.copy(Bitmap.Config.ARGB_8888, true);
            }
            Canvas c = new Canvas(this.stackBitmap);
            Paint p = new Paint();
            for (int i = 0; i < numChips; i++) {
                this.activity.getWrcConfig().drawBitmap(((ChipSprite) this.sprites.get(i)).bitmap, ((ChipSprite) this.sprites.get(i)).x - this.areaX, ((ChipSprite) this.sprites.get(i)).y - this.areaY, c, p);
            }
            this.sprites.clear();
        }
    }

    public final int getAmount() {
        return this.amount;
    }

    public final void setDisplayCount(int i) {
        this.displayCount = BetAreaGroup.toUnits(i);
    }

    /**
     * Takes the new total raw amount, not an increment: the change from the stored units goes into
     * pending, e.g. stored 3 and a new 130000 give 13 units and pending 10.
     */
    public final void addBet(int i, boolean z) {
        int units = BetAreaGroup.toUnits(i);
        this.pending += units - this.amount;
        this.amount = units;
        // Only increases draw chips; a decrease leaves pending negative to offset the next rise.
        if (this.pending > 0) {
            // Chips fly in only when asked for and the spot is in state 1; otherwise they appear
            // at once.
            if (!z || this.state != 1) {
                layoutChips(this.pending);
            } else {
                this.chipFlyer.start(this.pending);
            }
            this.pending = 0;
        }
    }

    /**
     * Nothing is drawn in state 0; otherwise the baked stack, loose sprites, amount and count are
     * layered in that order.
     */
    public final void draw(Canvas c, Paint p) {
        if (this.state != 0) {
            this.activity.getWrcConfig().drawBitmap(this.stackBitmap, this.areaX, this.areaY, c, p);
            int numChips = this.sprites.size();
            for (int i = 0; i < numChips; i++) {
                ((ChipSprite) this.sprites.get(i)).draw(c, p);
            }
            if (this.amount > 0) {
                this.activity.getGameTable().getNumberPainter().drawAmount(this.amount, this.amountX, this.amountY, c, p);
            }
            if (this.displayCount > 0) {
                this.activity.getWrcConfig().drawBitmap(this.countBackground, this.countBackgroundX, this.countBackgroundY, c, p);
                this.activity.getGameTable().getNumberPainter().drawCount(this.displayCount, this.countX, this.countY, c, p);
            }
            if (this.state == 3) {
                this.stackMarker.draw(c, p);
            }
        }
    }

    /**
     * ChipFlyer calls this as chips land; nothing is added once the activity has exited. When more
     * than 10 loose sprites pile up they are baked into stackBitmap in one pass.
     */
    public final synchronized void addChip(ChipSprite chip) {
        if (this.activity != null && !this.activity.isExited) {
            this.sprites.add(chip);
            this.chipCount++;
            int numChips = this.sprites.size();
            if (numChips > 10) {
                try {
                    if (this.stackBitmap == null || this.stackBitmap.isRecycled()) {
                        this.stackBitmap = this.background.copy(Bitmap.Config.ARGB_8888, true);
                    }
                    Canvas c = new Canvas(this.stackBitmap);
                    Paint p = new Paint();
                    for (int i = 0; i < numChips; i++) {
                        this.activity.getWrcConfig().drawBitmap(((ChipSprite) this.sprites.get(i)).bitmap, ((ChipSprite) this.sprites.get(i)).x - this.areaX, ((ChipSprite) this.sprites.get(i)).y - this.areaY, c, p);
                    }
                    this.sprites.clear();
                } catch (Exception e) {
                    this.sprites.clear();
                }
            }
        }
    }

    /**
     * Only state 1 forwards touches to the region, whose listener decides whether a bet is sent.
     */
    public final boolean onTouch(int x, int y, boolean down) {
        if (this.state != 1) {
            return false;
        }
        return this.touchRegion.handleTouch(x, y, down);
    }

    public final int getDisplayCount() {
        return this.displayCount;
    }

    public final void setState(int type) {
        switch (type) {
            case 0:
                this.toastShown = false;
                this.amount = 0;
                this.displayCount = 0;
                this.pending = 0;
                // The stack bitmap is swapped for a fresh background copy only if chips were
                // drawn; with none it is left as it is.
                if (this.chipCount > 0) {
                    WrcActivity.recycleBitmap(this.stackBitmap);
                    this.stackBitmap = null;
                    if (!(this.background == null || this.background.isRecycled())) {
                        this.stackBitmap = this.background.copy(Bitmap.Config.ARGB_8888, true);
                    }
                    this.sprites.clear();
                    this.chipCount = 0;
                }
                this.chipFlyer.reset();
                this.stackMarker.stop();
                break;
            case 1:
            case 3:
                break;
            case 2:
                this.chipFlyer.reset();
                // When an amount is set but no chips exist yet, the whole amount is laid out at
                // once.
                if (this.amount > 0 && this.chipCount == 0) {
                    layoutChips(this.amount);
                }
                break;
            default:
                break;
        }
        this.state = type;
    }

    /**
     * Lowers pending by the chosen chip's value in units and picks a fresh scatter position; no
     * chip is drawn here.
     */
    public final void removeBet(int i) {
        this.pending -= BetAreaGroup.chipValues[i];
        scatterChip();
    }

    /**
     * Returns whether the flyer still has chips in flight; BetAreaGroup.anyCanBet ORs this over
     * all spots.
     */
    public final boolean canBet() {
        return this.chipFlyer.isActive();
    }

    /**
     * A per-frame step: state 1 advances the chip flight, state 3 updates the marker, and other
     * states do nothing.
     */
    public final void stop() {
        switch (this.state) {
            case 1:
                this.chipFlyer.tick();
                return;
            case 2:
            default:
                return;
            case 3:
                this.stackMarker.update();
                return;
        }
    }

    public final void startCountdown() {
        this.stackMarker.start();
    }

    /**
     * Picks a random point around the centre of the chip box, using half its width and height for
     * up to 8 chips and the full box after that. With areaWidth 115 the first case gives
     * nextInt(57) - 28, an x offset of -28..28 around areaX + 57.
     */
    public final void scatterChip() {
        int rangeX;
        int rangeY;
        if (this.chipCount <= 8) {
            rangeX = this.areaWidth / 2;
            rangeY = this.areaHeight / 2;
        } else {
            rangeX = this.areaWidth;
            rangeY = this.areaHeight;
        }
        this.chipX = (this.areaX + (this.areaWidth / 2)) + (new Random().nextInt(rangeX) - (rangeX / 2));
        this.chipY = (this.areaY + (this.areaHeight / 2)) + (new Random().nextInt(rangeY) - (rangeY / 2));
    }

    public final int getChipX() {
        return this.chipX;
    }

    public final int getChipY() {
        return this.chipY;
    }

    /**
     * Frees the baked stack bitmap and drops the reference; loose sprites and counters are kept.
     */
    public final void clear() {
        WrcActivity.recycleBitmap(this.stackBitmap);
        this.stackBitmap = null;
    }

    public final void setTotal(int i) {
        setDisplayCount(i);
    }

    public final void prepareChip(int chipIndex) {
        removeBet(chipIndex);
    }

    public final int getX() {
        return getChipX();
    }

    public final int getY() {
        return getChipY();
    }
}

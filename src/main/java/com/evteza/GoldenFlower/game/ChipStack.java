/*
 * Keeps the chips shown in the pot over a background bitmap. New chips go into a live list whose
 * sprites are drawn one by one each frame. Once more than five pile up, all of them are painted
 * into a mutable copy of the background and the list is cleared, so the per-frame cost stays
 * small. draw blits that buffer at the anchor and then the remaining live sprites. reset restores
 * the default anchor and a fresh buffer, and dealChips seeds up to ten chips at random spots
 * inside the pot area. setAnchor locks the stack so that addChip drops chips until the next reset.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

import java.util.ArrayList;
import java.util.Random;

public final class ChipStack {
    private int anchorX;
    private int anchorY;
    private int areaWidth;
    private int areaHeight;
    private int chipCount;
    /**
     * Set by setAnchor and cleared only by reset; while it is true, addChip returns without adding
     * anything.
     */
    private boolean locked;
    private final int chipHeight = 53;
    private int chipX = 0;
    private int chipY = 0;
    private Bitmap background = null;
    /**
     * Mutable ARGB_8888 copy of the background into which chips are baked; the flush methods
     * re-create it when it is null or recycled.
     */
    private Bitmap buffer = null;
    private ArrayList chips = new ArrayList();
    /**
     * Filled only in match rooms; the flush methods leave it alone, and only reset empties it,
     * when chipCount is positive.
     */
    private ArrayList pendingChips = new ArrayList();
    private GameActivity activity;

    public ChipStack(GameActivity activity) {
        if (activity == null) return;
        if (activity.isDestroyed) return;

        this.activity = activity;
        this.areaWidth = 273;
        this.areaHeight = 87;

        this.background = activity.loadBitmap(R.drawable.game_chipbg);
        reset();
    }

    private void flushChipsIfFull() {
        int size = this.chips.size();
        // Up to five chips stay live; the sixth add bakes all six at once.
        if (size <= 5) return;

        try {
            if (this.buffer == null || this.buffer.isRecycled()) {
                this.buffer = this.background.copy(Bitmap.Config.ARGB_8888, true);
            }
            Canvas canvas = new Canvas(this.buffer);
            Paint paint = new Paint();
            int i = 0;
            while (i < size) {
                this.activity.getPresenter().drawBitmap(
                        ((ChipSprite) this.chips.get(i)).bitmap,
                        ((ChipSprite) this.chips.get(i)).x - 242,
                        ((ChipSprite) this.chips.get(i)).y - 120,
                        canvas, paint);
                i++;
            }
            this.chips.clear();
        } catch (Exception e) {
            this.chips.clear();
        } catch (OutOfMemoryError e) {
            this.chips.clear();
            System.gc();
        }
    }

    public final void reset() {
        this.locked = false;
        this.anchorX = 242;
        this.anchorY = 120;

        // Nothing is rebuilt while chipCount is 0, so after construction the buffer stays null
        // until the first flush copies the background.
        if (this.chipCount > 0) {
            if (this.buffer != null) {
                // The old buffer is recycled before it is replaced, which frees its pixel memory
                // right away.
                GameActivity.recycleBitmap(this.buffer);
            }
            this.buffer = null;
            this.buffer = this.background.copy(Bitmap.Config.ARGB_8888, true);
            this.chips.clear();
            this.pendingChips.clear();
            this.chipCount = 0;
        }
    }

    public final void setAnchor(int x, int y) {
        this.locked = true;
        this.anchorX = x;
        this.anchorY = y;
    }

    public final synchronized void draw(Canvas canvas, Paint paint) {
        if (this.activity.isLoading) return;

        this.activity.getPresenter().drawBitmap(this.buffer,
                this.anchorX, this.anchorY, canvas, paint);
        int size = this.chips.size();
        for (int i = 0; i < size; i++) {
            ((ChipSprite) this.chips.get(i)).draw(canvas, paint);
        }
    }

    public final synchronized void addChip(ChipSprite sprite) {
        if (this.activity == null || this.activity.isDestroyed) return;
        if (this.locked) return;

        // Stores a fresh sprite built from the caller's amount and position rather than the
        // caller's own object.
        this.chips.add(new ChipSprite(this.activity, sprite.amount, sprite.x, sprite.y));
        this.chipCount++;
        flushChipsIfFull();

        if (this.activity.isMatchRoom()) {
            this.pendingChips.add(new ChipSprite(this.activity, sprite.amount, sprite.x, sprite.y));
        }
    }

    /**
     * Unlike flushChipsIfFull, this bakes any non-empty list and has no error handling.
     */
    public final void flushChips() {
        int size = this.chips.size();
        if (size <= 0) return;

        if (this.buffer == null || this.buffer.isRecycled()) {
            this.buffer = this.background.copy(Bitmap.Config.ARGB_8888, true);
        }
        Canvas canvas = new Canvas(this.buffer);
        Paint paint = new Paint();
        int i = 0;
        while (i < size) {
            this.activity.getPresenter().drawBitmap(
                    ((ChipSprite) this.chips.get(i)).bitmap,
                    ((ChipSprite) this.chips.get(i)).x - 242,
                    ((ChipSprite) this.chips.get(i)).y - 120,
                    canvas, paint);
            i++;
        }
        this.chips.clear();
    }

    public final void randomizePosition() {
        int width;
        int height;

        // Ten or fewer chips scatter over half the area (136 by 43), and more chips use the full
        // 273 by 87.
        if (this.chipCount <= 10) {
            width = this.areaWidth / 2;
            height = this.areaHeight / 2;
        } else {
            width = this.areaWidth;
            height = this.areaHeight;
        }

        int halfW = width / 2;
        int halfH = height / 2;

        // Try a few times to land inside the ellipse; otherwise keep the row centered vertically
        int rx = 0, ry = 0;
        int retry = 0;
        // Example with four chips: rx falls in -68..67 and ry in -21..21; a draw is accepted when
        // rx²+ry² ≤ 68·21 = 1428, so rx=30, ry=20 gives 1300 and is kept.
        do {
            rx = new Random().nextInt(width) - halfW;
            ry = new Random().nextInt(height) - halfH;
            retry++;
        } while (rx * rx + ry * ry > halfW * halfH && retry < 5);

        // Once the loop has made five draws, ry is zeroed whatever the last draw was, which puts
        // the chip on the area's horizontal centre line.
        if (retry >= 5) {
            ry = 0;
        }

        // The centre is offset from the default anchor by half the full area, giving 378,163; the
        // example draw above ends at 408,183.
        this.chipX = 242 + this.areaWidth / 2 + rx;
        this.chipY = 120 + this.areaHeight / 2 + ry;
    }

    public final int getChipX() {
        return this.chipX;
    }

    public final int getChipY() {
        return this.chipY;
    }

    // 桌面上的筹码
    public final ArrayList getChipSprites() {
        return this.chips;
    }

    public final ArrayList getPendingChips() {
        return this.pendingChips;
    }

    /**
     * The chip count is the score board countdown divided by the chip value (the table number, or
     * the turn id when that is 0), capped at 10. For example, 250/50 gives 5 chips and 1000/50
     * gives 10. Because the cap keeps chipCount at 10 or less, randomizePosition always uses the
     * half-size area here.
     */
    public final void dealChips() {
        reset();

        int chipValue = this.activity.getGameTable().getScoreBoard().getTableNumber();
        if (chipValue == 0) {
            chipValue = this.activity.getGameTable().getScoreBoard().getTurnId();
        }

        this.chipCount = this.activity.getGameTable().getScoreBoard().getCountdown() / chipValue;
        if (this.chipCount > 10) {
            this.chipCount = 10;
        }

        for (int i = 0; i < this.chipCount; i++) {
            randomizePosition();
            this.chips.add(new ChipSprite(this.activity, chipValue, this.chipX, this.chipY));
        }

        // Six to ten dealt chips are baked at once, and five or fewer stay live.
        flushChipsIfFull();
    }
}

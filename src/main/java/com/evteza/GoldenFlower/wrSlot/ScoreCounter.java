/*
 * Tracks and draws a seat's scores in units of 10000: a base stake, a large displayed win and a
 * small running total. setScore moves the small total, counting it up in phase 1 when asked to
 * animate. addWins collects wins and settleWins turns them into displayed credit. startPayout
 * begins phase 2, in which tick drains displayScore into the table's coins in chunks. tick also
 * advances the flash light every frame and must be called once per frame.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public final class ScoreCounter {
    private WrSlotActivity activity;
    private int alpha;
    private int x;
    private int y;
    private int baseScore;
    private int pendingWins;
    private boolean visible;
    private int lastScore;
    private int displayScore;
    private int pendingScore;
    private LightFlash scoreDisplay;
    private int phase;
    private int phaseTicks;
    private int stepSize;
    private int payoutStep;
    private int randomDelay;
    private final int rowCount = 4;
    private final int colCount = 4;
    private final int maxSpins = 3;
    private final int frameDelay = 25;

    public ScoreCounter(WrSlotActivity activityArg, int frameIndex, int xx, int yy) {
        this.activity = activityArg;
        this.scoreDisplay = new LightFlash(activityArg, frameIndex);
        this.x = xx;
        this.y = yy;
        this.alpha = 255;
        // Each instance picks a fixed pause of 4 to 9 ticks between count-up steps.
        this.randomDelay = new Random().nextInt(6) + 4;
    }

    private void setPhase(int phaseArg) {
        this.phaseTicks = 0;
        this.phase = phaseArg;
    }

    /**
     * Only the scores are cleared and the light turned off; pendingWins and phase keep their
     * values.
     */
    public final void reset() {
        this.baseScore = 0;
        this.displayScore = 0;
        this.pendingScore = 0;
        this.lastScore = 0;
        this.scoreDisplay.turnOff();
    }

    public final void setAlpha(int value) {
        this.alpha = value;
    }

    // Scores are kept internally in units of 10000.
    public final void setScore(int score, boolean animate) {
        this.pendingScore = score / 10000;
        // The count-up needs at least 4 steps, for example from lastScore 3 to a score of 230000
        // (pending 23) steps by 5. Without animation, or when the value is not rising, lastScore
        // jumps straight to the target.
        if (animate && this.pendingScore > this.lastScore) {
            this.stepSize = (this.pendingScore - this.lastScore) / 4;
            if (this.stepSize <= 0) {
                this.stepSize = 1;
            }
            setPhase(1);
            return;
        }
        this.lastScore = this.pendingScore;
        setPhase(0);
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (this.visible) {
            switch (this.phase) {
                // Phase 0 draws the big number with the configured alpha and then restores full
                // opacity. Phases 1 and 2 draw it at whatever alpha the paint has, and other phase
                // values skip it.
                case 0:
                    paint.setAlpha(this.alpha);
                    this.activity.getTableManager().getBackground().drawScoreNumber(this.displayScore, this.x + 93, this.y + 7, canvas, paint);
                    paint.setAlpha(255);
                    break;
                case 1:
                case 2:
                    this.activity.getTableManager().getBackground().drawScoreNumber(this.displayScore, this.x + 93, this.y + 7, canvas, paint);
                    break;
            }
            this.activity.getTableManager().getBackground().drawSmallNumber(this.lastScore, this.x + 88, this.y + 45, canvas, paint);
            this.scoreDisplay.draw(canvas, paint);
        }
    }

    public final void setVisible(boolean value) {
        this.visible = value;
    }

    /**
     * Any remainder below 10000 is lost on the round trip, so setBaseScore(25000) makes this
     * return 20000.
     */
    public final int getScore() {
        return this.baseScore * 10000;
    }

    public final void setBaseScore(int score) {
        this.baseScore = score / 10000;
        this.displayScore = this.baseScore;
    }

    /**
     * Zero and negative amounts are ignored. Positive ones add up until settleWins consumes them.
     */
    public final void addWins(int amount) {
        if (amount > 0) {
            this.pendingWins += amount;
            this.scoreDisplay.turnOn();
            this.activity.getTableManager().getLedger().show(amount);
        }
    }

    public final boolean startPayout() {
        this.stepSize = 0;
        // The chunk is one twenty-fifth of displayScore but at least 1. For example, 60 pays 2 per
        // step, which takes 30 steps. Nothing is paid unless displayScore exceeds baseScore.
        if (this.displayScore > this.baseScore) {
            if (this.displayScore < 25) {
                this.payoutStep = 1;
            } else {
                this.payoutStep = this.displayScore / 25;
            }
            setPhase(2);
            return true;
        }
        this.payoutStep = 0;
        setPhase(0);
        return false;
    }

    public final boolean isSettling() {
        return this.phase == 2;
    }

    public final boolean isAnimating() {
        return this.phase == 1;
    }

    /**
     * The first win adds nothing. Each later win adds one more baseScore to displayScore, capped
     * at 9999, and one more pendingScore to lastScore, capped at 99999. For example, baseScore 5
     * with three wins adds 10.
     */
    public final void settleWins() {
        if (this.pendingWins > 0) {
            this.displayScore += this.baseScore * (this.pendingWins - 1);
            if (this.displayScore > 9999) {
                this.displayScore = 9999;
            }
            this.lastScore += this.pendingScore * (this.pendingWins - 1);
            if (this.lastScore > 99999) {
                this.lastScore = 99999;
            }
            this.pendingWins = 0;
        }
    }

    public final void tick() {
        switch (this.phase) {
            case 1:
                // A step fires only after randomDelay waiting ticks. Landing exactly on the target
                // does not end phase 1; the next step overshoots and is clamped. From 3 by 5 to
                // 23, that makes five steps.
                if (this.phaseTicks < this.randomDelay) {
                    this.phaseTicks++;
                    break;
                } else {
                    this.phaseTicks = 0;
                    this.lastScore += this.stepSize;
                    if (this.lastScore > this.pendingScore) {
                        this.lastScore = this.pendingScore;
                        setPhase(0);
                        break;
                    }
                }
                break;
            case 2:
                // A payment is made on every fourth tick, after three waiting ticks.
                if (this.phaseTicks < this.maxSpins) {
                    this.phaseTicks++;
                    break;
                } else {
                    this.phaseTicks = 0;
                    // Once no more than one chunk remains, the rest is paid in full and phase 0
                    // resumes, so the coins added always total the starting displayScore times
                    // 10000.
                    if (this.displayScore > this.payoutStep) {
                        this.displayScore -= this.payoutStep;
                        this.activity.getTableManager().getTable().addCoins(this.payoutStep * 10000);
                        break;
                    } else {
                        this.activity.getTableManager().getTable().addCoins(this.displayScore * 10000);
                        this.displayScore = 0;
                        setPhase(0);
                        break;
                    }
                }
        }
        this.scoreDisplay.advance();
    }
}

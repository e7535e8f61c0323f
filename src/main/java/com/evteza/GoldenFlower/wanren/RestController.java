/*
 * Gates a paid feature behind a cooldown and a gem balance. tick, reached through update, counts
 * restTicks down and sets resting once it reaches zero. requestRest, when resting and the gem
 * balance covers the price, mutes game music, starts the effect player and marks paying.
 * consumeRest then restores the music and stops the player; if stop reports success, it starts a
 * new 15-tick cooldown.
 */
package com.evteza.GoldenFlower.wanren;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;

public final class RestController {
    private WrcActivity activity;
    private boolean paying;
    private int price;
    private boolean requested;
    private int restTicks;
    private boolean resting;

    public RestController(WrcActivity activity) {
        this.activity = activity;
    }

    public final void tick() {
        if (!this.resting) {
            if (this.restTicks > 0) {
                this.restTicks--;
            } else {
                this.resting = true;
            }
        }
    }

    public final void setPrice(int price) {
        this.price = price;
    }

    public final void requestRest() {
        // requested is set even when an alert is shown, so the next consumeRest clears it and
        // returns false.
        this.requested = true;
        if (this.resting) {
            if (GameApplication.getInstance().getGem() < this.price) {
                this.activity.showAlert("\u60a8\u7684\u5b9d\u77f3\u4e0d\u8db3\uff0c\u8bf7\u5145\u503c\u5b9d\u77f3\u518d\u4f7f\u7528\u6b64\u529f\u80fd\u5427^_^");
                return;
            }
            GoldenFUtils.setGameMusicVolumeMute();
            this.activity.getEffectPlayer().start();
            this.paying = true;
            return;
        }
        this.activity.showAlert("\u5148\u559d\u676f\u5496\u5561\u4f11\u606f\u4f1a\u5427\uff0c\u60a8\u8bf4\u8bdd\u592a\u5feb\u4e86^_^");
    }

    public final boolean consumeRest() {
        boolean z = true;
        if (!this.requested) {
            return false;
        }
        this.requested = false;
        // Returns false without touching the cooldown unless a paid start is actually in progress.
        if (!this.resting || !this.paying) {
            return false;
        }
        this.paying = false;
        GoldenFUtils.setGameMusicVolume();
        if (this.activity.getEffectPlayer().stop()) {
            this.restTicks = 15;
            this.resting = false;
        } else {
            z = false;
        }
        return z;
    }

    private boolean selfEntered;

    public final void setSelfEntered(boolean entered) {
        this.selfEntered = entered;
    }

    /**
     * False from a successful requestRest until a consumeRest that finds the pending request.
     */
    public final boolean isVoiceOn() {
        return !this.paying;
    }

    public final void update() {
        tick();
    }
}

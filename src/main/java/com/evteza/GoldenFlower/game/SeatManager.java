/*
 * Owns the five Seat objects, the shared GameImages, and the touch rectangles for a table. draw
 * renders every seat, then the seats' animators in reverse order unless the game has ended, then
 * extras that depend on the room type: a MatchLeaderMarker in normal rooms, or a TagAnimation and
 * EyesBlink in match rooms. updateSeats advances those same objects in the same room-dependent
 * way. onTouch sends taps on occupied seat areas to the action bar and taps on a menu area to a
 * wait dialog. nextSeat and countActive walk the seats by isInGame.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.c.Logger2;

public final class SeatManager {
    private GameImages assets;
    private GameActivity activity;
    private Rect[] seatBounds;
    private Rect menuBounds;
    private Seat[] seats;
    private MatchLeaderMarker dealerPanel;
    private TagAnimation overlay;
    private EyesBlink sidePanel;

    public SeatManager(GameActivity activity) {
        this.assets = null;
        if (activity == null) return;
        if (activity.isDestroyed) return;

        this.activity = activity;
        // GameImages is built first because every Seat is given it.
        this.assets = new GameImages(activity);

        this.seats = new Seat[5];
        for (int i = 0; i < 5; i++) {
            this.seats[i] = new Seat(activity, this.assets, i + 0);
        }

        this.seatBounds = new Rect[5];

        // Seat 0 uses a fixed rectangle reaching 385,420, while the other seats span one avatar
        // (97 by 130); seat 1 covers 12..109 by 233..363 before scaling.
        this.seatBounds[0] = new Rect(
                (int) ScreenScaler.scaleX((float) GameImages.seatX[0]),
                (int) ScreenScaler.scaleY(GameImages.seatY[0]),
                (int) ScreenScaler.scaleX(385.0f),
                (int) ScreenScaler.scaleY(420.0f));

        for (int i = 1; i < 5; i++) {
            this.seatBounds[i] = new Rect(
                    (int) ScreenScaler.scaleX((float) GameImages.seatX[i]),
                    (int) ScreenScaler.scaleY(GameImages.seatY[i]),
                    (int) ScreenScaler.scaleX((float) (GameImages.seatX[i] + this.assets.avatarWidth)),
                    (int) ScreenScaler.scaleY(GameImages.seatY[i] + this.assets.avatarHeight));
        }

        this.menuBounds = new Rect(
                (int) ScreenScaler.scaleX(390.0f),
                (int) ScreenScaler.scaleY(345.0f),
                (int) ScreenScaler.scaleX(490.0f),
                (int) ScreenScaler.scaleY(420.0f));

        // The room type decides which extras exist; the others stay null, so draw and updateSeats
        // null-check the dealer panel and guard the match-only pair by room type.
        if (this.activity.isMatchRoom()) {
            this.overlay = new TagAnimation(activity);
            this.sidePanel = new EyesBlink(activity);
        } else if (this.activity.isNormalRoom()) {
            this.dealerPanel = new MatchLeaderMarker(activity);
        }
    }

    public final Seat getSeat(int index) {
        // Indexes 5 and above return null.
        if (index < 5) return this.seats[index];
        return null;
    }

    public final void init() {
        Logger2.info("gamePlay",
                "-- 【【【桌面玩家初始化】】】");
        for (int i = 0; i < 5; i++) {
            this.seats[i].reset();
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        for (int i = 0; i < 5; i++) {
            this.seats[i].draw(canvas, paint);
        }

        if (this.activity.getGameTable().getState() != GameState.STATE_GAMEEND) {
            // Animators go from seat 4 down to 0, so seat 0's animation is drawn on top.
            for (int i = 4; i >= 0; i--) {
                this.seats[i].animator.draw(canvas, paint);
            }
        }

        if (this.dealerPanel != null) {
            this.dealerPanel.draw(canvas, paint);
        }

        if (this.activity.isMatchRoom()) {
            this.sidePanel.draw(canvas, paint);
            this.overlay.draw(canvas, paint);
        }
    }

    public final boolean onTouch(int x, int y, boolean isDown) {
        // Only press events are handled, and releases always report false.
        if (!isDown) return false;

        for (int i = 0; i < 5; i++) {
            // Taps on empty seats fall through to the menu check.
            if (this.seatBounds[i].contains(x, y) && this.seats[i].isSeated()) {
                this.activity.getGameTable().getActionBar().open(i);
                this.activity.reportPage("GamePressUserHead");
                return true;
            }
        }

        // The menu area does nothing in high rooms.
        if (this.menuBounds.contains(x, y) && !this.activity.isHighRoom()) {
            this.activity.showWaitDialog();
            return true;
        }

        return false;
    }

    /**
     * Advances with wraparound from 4 to 0 and stops at the first seat in game, after at most five
     * steps. From 3, with seats 4 and 0 out and 1 in, it returns 1; if no seat is in game, the
     * fifth step lands back on current.
     */
    public final int nextSeat(int current) {
        int retry = 0;
        int next = current;
        do {
            if (next < 4) {
                next++;
            } else {
                next = 0;
            }
        } while (++retry < 5 && !this.seats[next].isInGame());
        return next;
    }

    public final void clear() {
        Logger2.info("gamePlay",
                "-- 【【【清除桌面玩家】】】");
        for (int i = 0; i < 5; i++) {
            this.seats[i].reset();
            // Unlike init, clearing also sets each seat's state to 0.
            this.seats[i].setState(0);
        }
    }

    public final void recycle() {
        if (this.seats != null) {
            for (int i = 0; i < 5; i++) {
                this.seats[i].releaseAvatar();
            }
        }

        // Only the dealer panel reference is dropped; the match-room overlay and side panel are
        // kept.
        if (this.dealerPanel != null) {
            this.dealerPanel = null;
        }
    }

    public final GameImages getAssets() {
        return this.assets;
    }

    public final MatchLeaderMarker getDealerPanel() {
        return this.dealerPanel;
    }

    public final TagAnimation getOverlay() {
        return this.overlay;
    }

    public final EyesBlink getSidePanel() {
        return this.sidePanel;
    }

    public final int countActive() {
        int count = 0;
        for (int i = 0; i < 5; i++) {
            if (this.seats[i].isInGame()) {
                count++;
            }
        }
        return count;
    }

    public final void updateSeats() {
        for (int i = 0; i < 5; i++) {
            this.seats[i].updateLayers();
        }

        if (this.dealerPanel != null) {
            this.dealerPanel.advance();
        }

        if (this.activity.isMatchRoom()) {
            this.overlay.advance();
            this.sidePanel.update();
        }
    }
}

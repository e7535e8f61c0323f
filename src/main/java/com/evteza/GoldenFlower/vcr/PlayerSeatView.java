/*
 * Holds and draws the local player's seat. The constructor takes gender, chips, bet, name and id
 * from GameApplication and pre-scales a default photo chosen by gender. bindInfo, reached through
 * setPlayer, later overwrites these from a server PlayerResponse. setGold, addBet, setPoolBalance
 * and reset also write into the game's BetState, so the values shown here and the betting checks
 * stay in step. draw prefers a received avatar over the default photo and paints the VIP badge,
 * name, chips and bet.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.vcr.message.PlayerResponse;
import com.kldyj.dz.R;

/**
 * The local player's seat shows avatar, VIP badge, name, chips and bet.
 */
public final class PlayerSeatView {
    private Bitmap avatar;
    private int bet;
    private int chips;
    private int gem, multiple, totalScore, tableBet;
    private int vipGrade;
    private Bitmap[] vipBitmaps = null;
    /**
     * Display name, cut with "..." when too wide; fullText keeps the name as given.
     */
    String text;
    private String fullText = null;
    private int userId = 0;
    private int gender = 0;
    private int level = 0;
    private VCRActivity activity = null;
    private Bitmap photo = null;
    private Bitmap scaledPhoto = null;

    public PlayerSeatView(VCRActivity a) {
        this.activity = a;
        this.gender = GameApplication.getInstance().getGender();
        this.chips = GameApplication.getInstance().getChips();
        this.bet = GameApplication.getInstance().getBet();
        String nickname = GameApplication.getInstance().getNickname();
        fitName(nickname);
        this.userId = GameApplication.getInstance().getUserId();
        if (this.gender == 1) {
            this.photo = this.activity.loadBitmap(R.drawable.game_pphoto2);
        } else {
            this.photo = this.activity.loadBitmap(R.drawable.game_pphoto1);
        }
        Matrix matrix = new Matrix();
        // Scales the photo to 80 by 90 base units times the screen factors: a 160 by 180 photo at
        // factors of 1.0 gets 0.5 on both axes.
        matrix.setScale((80.0f * ScreenScaler.scaleFactorX) / this.photo.getWidth(), (90.0f * ScreenScaler.scaleFactorY) / this.photo.getHeight());
        this.scaledPhoto = Bitmap.createBitmap(this.photo, 0, 0, this.photo.getWidth(), this.photo.getHeight(), matrix, true);
        this.vipBitmaps = new Bitmap[4];
        for (int i = 0; i < 4; i++) {
            // VIP badges come from four consecutive resource ids. The VIP grade counts from 1,
            // and 0 means none.
            this.vipBitmaps[i] = this.activity.loadBitmap(R.drawable.game_u_s_vip_0 + i);
        }
    }

    // shortens the name until it fits into 50 pixels and marks the cut with "..."
    private void fitName(String n) {
        this.fullText = n;
        // A fresh Paint at its default text size, so the 50-unit limit is measured at a different
        // size from the 22 that draw uses for the name.
        Paint testPaint = new Paint();
        // The name must not be null, as its length is taken straight away.
        int len = this.fullText.length();
        float textWidth = testPaint.measureText(this.fullText, 0, len);
        // Ends at the latest when len reaches 0, since an empty range measures 0.
        while (textWidth > 50.0f) {
            len--;
            textWidth = testPaint.measureText(this.fullText, 0, len);
        }
        if (len != this.fullText.length()) {
            this.text = this.fullText.substring(0, len);
            // The "..." is added after measuring, so the shortened name can be wider than 50.
            this.text += "...";
            return;
        }
        this.text = this.fullText;
    }

    public final void setChips(int c) {
        this.chips = c;
    }

    public final void setAvatar(Bitmap a) {
        this.avatar = a;
    }

    public final void draw(Canvas canvas, Paint paint) {
        // A recycled bitmap can't be drawn, so a cleared avatar falls back to the scaled default
        // photo.
        if (this.avatar != null && !this.avatar.isRecycled()) {
            this.activity.getScaler().drawBitmap(this.avatar, 390.0f, 360.0f, canvas, paint);
        } else {
            this.activity.getScaler().drawBitmap(this.scaledPhoto, 390.0f, 360.0f, canvas, paint);
        }
        // vipGrade above 4 would run past the four-element array.
        if (this.vipGrade > 0 && this.vipBitmaps != null && this.vipBitmaps.length != 0) {
            this.activity.getScaler().drawBitmap(this.vipBitmaps[this.vipGrade - 1], 390.0f, 355.0f, canvas, paint);
        }
        paint.setTextSize(ScreenScaler.scaleX(22));
        paint.setColor(-1);
        this.activity.getScaler().drawText(this.text, 478.0f, 380.0f, canvas, paint);
        paint.setTextSize(ScreenScaler.scaleX(18));
        this.activity.getScaler().drawText(String.valueOf(this.chips), 505.0f, 410.0f, canvas, paint);
        // The bet is drawn in a second colour; the paint is left with this colour and size for the
        // caller.
        paint.setColor(-1280);
        this.activity.getScaler().drawText(String.valueOf(this.bet), 505.0f, 450.0f, canvas, paint);
    }

    public final void bindInfo(PlayerResponse response) {
        String name = response.getName();
        fitName(name);
        // Only the stored gender changes here; the default photo chosen in the constructor is not
        // reloaded.
        this.gender = response.getKind();
        int gold = response.getGold();
        this.chips = gold;
        this.bet = response.getScore();
        this.vipGrade = response.getFlag();
        this.userId = response.getId4();
        this.level = response.getRank();
    }

    public final void setBet(int b) {
        this.bet = b;
    }

    public final void setHead(Bitmap avatar) {
        setAvatar(avatar);
    }

    public final void setPlayer(PlayerResponse response) {
        bindInfo(response);
    }

    /** The player's gold: shown here and what the bets are checked against (BetState's user gold). */
    public final void setGold(int gold) {
        setChips(gold);
        this.activity.getGame().getBetState().setRequiredGold(gold);
    }

    public final void setGem(int gem) {
        this.gem = gem;
    }

    /** The player's bet went into a region: the round's own total is shown. */
    public final void addBet(byte region, int amount) {
        BetState betState = this.activity.getGame().getBetState();
        // The shown bet is BetState's total over every region after this change, not the amount
        // just placed.
        betState.setBet(region, amount);
        setBet(betState.getTotalBet());
    }

    public final void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public final void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    /** The table's bets this round. */
    public final void setTotalBet(int totalBet) {
        this.tableBet = totalBet;
    }

    /** The pool's balance, drawn by the bet areas (BetState reserve); the player's bets are capped at it. */
    public final void setPoolBalance(int balance) {
        // The same balance is handed to BetState as both reserve and count.
        this.activity.getGame().getBetState().setReserve(balance);
        this.activity.getGame().getBetState().setCount(balance);
    }

    /** A new round: the player's bets are cleared. */
    public final void reset() {
        // BetState is cleared before the shown bet is zeroed, so both start the round at nothing.
        this.activity.getGame().getBetState().clearBets();
        setBet(0);
    }
}

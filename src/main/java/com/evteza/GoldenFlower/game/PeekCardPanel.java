/*
 * Draws and drives the peek-card panel for one seat's three cards. open reads the seat's peek
 * count and cards, builds the text lines and locks the buttons of cards already face up; it does
 * nothing while the panel is open or once the seat has had two peeks. While the panel is active,
 * draw paints it and onTouch swallows every touch, trying the three slot buttons before the close
 * button. The slot actions price the peek and send the request, and onCardRevealed later turns the
 * answered slot face up.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.message.GameNetHandler;
import com.kldyj.dz.R;

public final class PeekCardPanel {
    boolean active;
    /**
     * Absolute seat number from toAbsoluteSeat; it is compared with the first byte of reveal data.
     */
    int seatIndex;
    /**
     * Seat id as passed to open, used for seat-manager lookups.
     */
    int targetSeat;
    /**
     * Which peek this would be for the seat, 1 or 2; PEEK_COSTS is read at peekCount - 1.
     */
    int peekCount;
    int stock;
    /**
     * Gem shortfall set by the slot actions; 0 or less means the request can be sent.
     */
    int cost;
    private byte[] cardStates;
    private Bitmap[] cardBitmaps;
    private Bitmap background;
    private Bitmap cardBack;
    private Bitmap eyesIcon;
    private String title;
    private String tip;
    private String message;
    private String stockText;
    private String priceText;
    private boolean[] revealed;
    GameActivity activity;
    private ImageButton2[] buttons;
    private ImageButton2 closeButton;

    /**
     * Peek-card price of a seat's first and second peek.
     */
    static final int[] PEEK_COSTS = new int[]{1, 4};

    public PeekCardPanel(GameActivity activity) {
        this.activity = activity;
        this.background = activity.loadBitmap(R.drawable.game_dj_bg);
        this.cardBack = activity.loadBitmap(R.drawable.game_poker3);
        this.eyesIcon = activity.loadBitmap(R.drawable.game_qw_eyes_1);
        this.buttons = new ImageButton2[3];
        // The button x positions 188, 344 and 500 step by 156, the same spacing as the cards drawn
        // at c * 156 + 212.
        this.buttons[0] = new ImageButton2(activity, R.drawable.game_qw_bt_select_0,
                R.drawable.game_qw_bt_select_1, 0, 188, 170, new PeekSlot0Action(this));
        this.buttons[1] = new ImageButton2(activity, R.drawable.game_qw_bt_select_0,
                R.drawable.game_qw_bt_select_1, 0, 344, 170, new PeekSlot1Action(this));
        this.buttons[2] = new ImageButton2(activity, R.drawable.game_qw_bt_select_0,
                R.drawable.game_qw_bt_select_1, 0, 500, 170, new PeekSlot2Action(this));
        this.closeButton = new ImageButton2(activity, R.drawable.shop_box_cl,
                0, 0, 632, 61, new ClosePeekAction(this));
    }

    public final void hide() {
        this.active = false;
    }

    public final void open(int seatId) {
        if (!this.active) {
            this.peekCount = activity.getGameTable().getSeatManager().getSeat(seatId).getPeekCount() + 1;
            // A third peek leaves the panel closed and shows no message.
            if (this.peekCount <= 2) {
                this.targetSeat = seatId;
                this.seatIndex = GameNetHandler.toAbsoluteSeat(seatId);
                this.stock = GameApplication.getInstance().getPeekCardCount();
                this.title = "透视卡";
                this.tip = "注：透视卡对每人只能使用两次，点击您想看的牌";
                this.message = "您正在透视第 " + this.peekCount + " 张牌，需要透视卡 "
                        + PEEK_COSTS[this.peekCount - 1] + " 张";
                this.stockText = "库存：" + this.stock + "张";
                this.priceText = "1宝石 = 3张";
                this.cardStates = this.activity.getGameTable().getSeatManager().getSeat(this.targetSeat).getCards();
                this.cardBitmaps = new Bitmap[3];
                this.revealed = new boolean[3];
                for (int c = 0; c < 3; c++) {
                    // A positive card byte is a known face; zero or less is drawn as the card
                    // back.
                    if (this.cardStates[c] > 0) {
                        this.revealed[c] = true;
                        this.cardBitmaps[c] = this.activity.getCardBitmap(this.cardStates[c]);
                    } else {
                        this.revealed[c] = false;
                        this.cardBitmaps[c] = this.cardBack;
                    }
                    // The buttons are reused, so their lock state is reset from revealed on every
                    // open.
                    this.buttons[c].setLocked(this.revealed[c]);
                }
                this.active = true;
            }
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (this.active) {
            this.activity.getPresenter().drawBitmap(this.background,
                    124.0f, 70.0f, canvas, paint);
            paint.setTypeface(Typeface.MONOSPACE);
            paint.setColor(-923649);
            paint.setTextSize((float) ScreenScaler.scaleX(30));
            this.activity.getPresenter().drawText(this.title, 370.0f, 127.0f, canvas, paint);
            paint.setTextSize((float) ScreenScaler.scaleX(18));
            this.activity.getPresenter().drawText(this.tip, 205.0f, 160.0f, canvas, paint);
            this.activity.getPresenter().drawText(this.stockText, 270.0f, 350.0f, canvas, paint);
            this.activity.getPresenter().drawText(this.priceText, 420.0f, 350.0f, canvas, paint);
            this.activity.getPresenter().drawText(this.message, 215.0f, 380.0f, canvas, paint);
            for (int c = 0; c < 3; c++) {
                this.activity.getPresenter().drawBitmap(this.cardBitmaps[c],
                        (float) (c * 156 + 212), 220.0f, canvas, paint);
                this.buttons[c].draw(canvas, paint);
                // The eyes marker sits above each card that is still face down.
                if (!this.revealed[c]) {
                    this.activity.getPresenter().drawBitmap(this.eyesIcon,
                            (float) (c * 156 + 213), 184.0f, canvas, paint);
                }
            }
            this.closeButton.draw(canvas, paint);
        }
    }

    public final void onCardRevealed(byte[] data) {
        // data holds seat, slot and card bytes; reveals meant for another seat, or arriving while
        // the panel is closed, are dropped.
        if (this.active && data != null && this.seatIndex == data[0]) {
            int slot = data[1];
            // A card byte of zero or less leaves the slot face down.
            if (data[2] > 0) {
                this.revealed[slot] = true;
                this.cardBitmaps[slot] = this.activity.getCardBitmap(data[2]);
                this.buttons[slot].setLocked(true);
            }
        }
    }

    public final boolean onTouch(int x, int y, boolean down) {
        if (!this.active) {
            return false;
        }
        for (int s = 0; s < 3; s++) {
            if (this.buttons[s].handleTouch(x, y, down)) {
                return true;
            }
        }
        // Its result is ignored, because every touch is consumed while the panel is open, so
        // nothing beneath it reacts.
        this.closeButton.handleTouch(x, y, down);
        return true;
    }
}

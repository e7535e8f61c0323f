/*
 * Panel that paints the current player's head, nickname, rank title, id and coins, plus a horn
 * button, a note line and an optional countdown. The constructor loads the default heads, builds
 * five touch targets and seeds nickname, id and coins from GameApplication. The setters precompute
 * strings, rank title and colour, so draw only paints them. Touches are offered to the targets in
 * a fixed order until one consumes them, and the countdown is drawn through the table background
 * while countdownActive is set.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.GameImages;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.game.TouchRegion;
import com.evteza.GoldenFlower.c.Logger2;
import com.kldyj.dz.R;

public final class PlayerInfoPanel {
    WrSlotActivity activity;
    /**
     * Default head bitmaps indexed by gender; only entries 0 and 1 are loaded.
     */
    private Bitmap[] headImages;
    /**
     * Head set through setCustomHead and drawn in place of defaultHead when non-null; the panel
     * recycles it when it is replaced.
     */
    private Bitmap customHead;
    private Bitmap defaultHead;
    private Paint paint;
    private Rect textBounds;
    private String nickname;
    private int userId;
    private String userIdText;
    private int coins;
    private String coinsText;
    private String rankName;
    private int rankColor;
    private TouchRegion helpButton;
    private TouchRegion chatButton;
    private TouchRegion buyButton;
    private TouchRegion profileButton;
    private ImageButton2 hornButton;
    /**
     * Note text position, computed by setNote from the note's measured height.
     */
    private int noteX;
    private int noteY;
    private int countdown;
    private String note;
    /**
     * Colour selector for the note: 0 uses one fixed colour, and any other value uses the default
     * text colour.
     */
    private int highlight;
    /**
     * Controls both whether draw shows the countdown and whether tickCountdown plays its warning
     * sound.
     */
    private boolean countdownActive;

    public PlayerInfoPanel(WrSlotActivity activity) {
        this.activity = activity;
        // The measuring Paint must exist before setNickname runs at the end of the constructor.
        this.paint = new Paint();
        this.textBounds = new Rect();
        this.headImages = new Bitmap[3];

        // The heads must be loaded before setCustomHead(null) below, which picks one of them as
        // the default.
        this.headImages[0] = activity
                .loadBitmap(R.drawable.wrslot_user_head0);
        this.headImages[1] = activity
                .loadBitmap(R.drawable.wrslot_user_head1);
        setCustomHead((Bitmap) null);

        this.helpButton = new TouchRegion(472, 115, 548, 196, new HelpClickListener(this));
        this.chatButton = new TouchRegion(605, 70, 666, 152, new ChatRoomClickListener(this));
        this.buyButton = new TouchRegion(667, 70, 720, 148, new BuyClickListener(this));
        this.profileButton = new TouchRegion(8, 10, 184, 115, new ProfileClickListener(this));
        // The horn button has no pressed image, so it looks the same while held.
        hornButton = new ImageButton2(activity, R.drawable.game_bighorn, 0, 198, 16, new WrSlotTaskCallback(this));
        note = null;
        setNickname(GameApplication.getInstance().getNickname());
        setUserId(GameApplication.getInstance().getUserId());
        setCoins(GameApplication.getInstance().getSlotZ());
    }

    public final void refreshCoins() {
        setCoins(GameApplication.getInstance().getSlotZ());
    }

    public final void setUserId(int userId) {
        this.userId = userId;
        this.userIdText = Integer.toString(userId);
    }

    public final void setCustomHead(Bitmap head) {
        // The previous custom head is recycled even when the same bitmap is passed in again, so
        // each call needs a fresh bitmap.
        WrSlotActivity.recycleBitmap(this.customHead);
        this.customHead = null;
        if (head == null) {
            // Without a custom head, gender 1 selects head image 1, and any other value selects
            // head image 0.
            if (GameApplication.getInstance().getGender() == 1) {
                this.defaultHead = this.headImages[1];
            } else {
                this.defaultHead = this.headImages[0];
            }
        } else {
            this.customHead = head;
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (this.customHead != null) {
            this.activity.getGameConfig().drawBitmap(this.customHead,
                    22.0F, 20.0F, canvas, paint);
        } else {
            this.activity.getGameConfig().drawBitmap(this.defaultHead,
                    22.0F, 20.0F, canvas, paint);
        }
        // Text sizes pass through ScreenScaler.scaleX, while positions are layout coordinates
        // handed to the game config.
        paint.setTextSize(ScreenScaler.scaleX(16));
        paint.setColor(-923649);
        this.activity.getGameConfig().drawText(this.nickname,
                75.0F, 41.0F, canvas, paint);
        paint.setColor(this.rankColor);
        this.activity.getGameConfig().drawText(this.rankName,
                75.0F, 64.0F, canvas, paint);
        paint.setColor(-923649);
        paint.setTextSize(ScreenScaler.scaleX(17));
        this.activity.getGameConfig().drawText(this.userIdText,
                54.0F, 87.0F, canvas, paint);
        this.activity.getGameConfig().drawText(this.coinsText,
                54.0F, 108.0F, canvas, paint);

        if (!activity.ready) {
            hornButton.draw(canvas, paint);
            if (note != null) {
                if (highlight == 0) {
                    paint.setColor(-1280);
                } else {
                    paint.setColor(-923649);
                }
                activity.getGameConfig().drawText(note, noteX, noteY, canvas, paint);
            }
        }
        if (countdownActive) {
            activity.getTableManager().getBackground().drawTimeNumber(countdown, canvas, paint);
        }
    }

    public final void setNickname(String name) {
        String str = name;
        // A null name leaves the previous nickname in place.
        if (str != null) {
            int i = str.length();
            this.paint.setTextSize(16.0F);
            this.paint.getTextBounds(str, 0, i, this.textBounds);
            // cut the name to fit into 85 pixels
            if (this.textBounds.width() > 85) {
                for (int j = 1; j < i; j++) {
                    this.paint.getTextBounds(str, 0, j, this.textBounds);
                    if (this.textBounds.width() > 85) {
                        str = str.substring(0, j);
                        break;
                    }
                }
            }
            this.nickname = str;
        }
    }

    public final void setNote(String text, int highlight) {
        String str = text;
        // A null text leaves the previous note and highlight unchanged.
        if (str != null) {
            int i = str.length();
            this.paint.setTextSize(18.0F);
            this.paint.getTextBounds(str, 0, i, this.textBounds);
            int j = this.textBounds.width();
            int k = this.textBounds.height();
            // Truncates the same way as setNickname, with a 330 limit at size 18.
            if (j > 330) {
                for (int m = 1; m < i; m++) {
                    this.paint.getTextBounds(str, 0, m, this.textBounds);
                    if (this.textBounds.width() > 330) {
                        str = str.substring(0, m);
                        break;
                    }
                }
            }
            this.noteX = (248);
            // The vertical position uses the height of the untruncated text; for a height of 20,
            // the note is drawn at y = 54 - 10 = 44.
            this.noteY = (54 - (40 - k) / 2);

            this.note = str;
            this.highlight = highlight;
        }
    }

    public final void setCountdown(boolean active, int seconds) {
        this.countdownActive = active;
        // The value is stored even when active is false, so startCountdown can show it later.
        this.countdown = seconds;
        Logger2.info("wrslot", "------------ 设置时间: [" + seconds + "] 秒  ----------------");
    }

    public final boolean handleTouch(int touchX, int touchY,
            boolean down) {
        // The first target that returns true consumes the event and the rest never see it, so
        // overlapping regions resolve in this order.
        return (this.helpButton.handleTouch(touchX, touchY, down))
                || (this.chatButton.handleTouch(touchX, touchY, down))
                || (this.buyButton.handleTouch(touchX, touchY, down))
                || (this.profileButton.handleTouch(touchX, touchY, down))
                || (this.hornButton.handleTouch(touchX, touchY, down));
    }

    public final int getCoins() {
        return this.coins;
    }

    public final void setCoins(int coins) {
        this.coins = coins;
        this.coinsText = Integer.toString(coins);
        GameApplication.getInstance();
        // Rank title and colour both come from the coin balance, so any coin change must go
        // through setCoins to keep them in step.
        this.rankName = GameApplication.levelTitle(coins);
        GameApplication.getInstance();
        int i = GameApplication.findLevelIndex(coins);
        this.rankColor = GameImages.levelColor(i);
    }

    /**
     * Only sets the flag; the value shown comes from setCountdown.
     */
    public final void startCountdown() {
        this.countdownActive = true;
    }

    public final void addCoins(int amount) {
        // The sum is plain int addition and wraps past Integer.MAX_VALUE.
        setCoins(this.coins + amount);
    }

    public final void tickCountdown() {
        // Counts down to 0 and stops there. The warning sound plays on each tick that leaves fewer
        // than 5 seconds while the countdown is active, so starting from 5 it plays at 4, 3, 2, 1
        // and 0.
        if (this.countdown > 0) {
            this.countdown -= 1;
            if (this.countdown < 5 && countdownActive) {
                activity.getSoundPlayer().play(59, 0);
            }
        }
    }
}

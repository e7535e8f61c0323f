/*
 * Shows a modal profile card for a player at the table. requestUserInfo sends a socket request and
 * shows a loading indicator. UserInfoMessageListener fills this panel's package-private fields
 * from the reply and calls show, which picks the avatar, rank badge and fan icons and starts
 * fan-avatar loading. While shown, draw paints the card and onTouch consumes every event. Touches
 * go to the three fan slots on the player's own profile or to the gift button on anyone else's,
 * then to the close button. hide releases the per-profile bitmaps and strings.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.game.TouchRegion;
import com.evteza.c.a.FriendRequests;
import com.evteza.d.b.UserInfoResponse;
import com.evteza.b.ReceiveListener;
import com.kldyj.dz.R;

public final class UserInfoPanel {
    /**
     * Fan ids for the three slots, where 0 marks an empty slot; show and the slot listeners read
     * indexes 0 to 2, so it must hold at least three.
     */
    int[] friendFlags;
    String[] friendNames;
    /**
     * 0 or 1; indexes genderIcons and defaultPhotos.
     */
    int gender;
    String nickname;
    int rank;
    /**
     * Slot last pressed, written by the FriendSlot listeners and read by AddFriendConfirmListener.
     */
    int selectedIndex;
    int userId;
    private Bitmap background = null;
    WrcActivity activity;
    private Bitmap avatar = null;
    private Bitmap rankIcon = null;
    /**
     * Built with UserInfoCloseListener, so pressing it hides the panel; it is drawn and touchable
     * on every profile.
     */
    private ImageButton2 giftButton = null;
    private Bitmap[] genderIcons;
    /**
     * Opens the gift panel; it is drawn and touchable only when the profile is not the player's
     * own.
     */
    private ImageButton2 presentButton = null;
    /**
     * Shared placeholder for occupied fan slots; because it is reused, hide never recycles it.
     */
    private Bitmap defaultFanIcon;
    private Bitmap[] fanIcons;
    private TouchRegion[] slotButtons;
    private Bitmap[] defaultPhotos;
    /**
     * While true, show() returns immediately. showWaiting sets it, and requestUserInfo clears it
     * just before sending.
     */
    private boolean requesting = false;
    private boolean shown = false;
    /**
     * True when the displayed profile is the local user's; it chooses fan slots or the gift button
     * in draw and onTouch.
     */
    boolean isSelf = false;

    String cardCount;
    String club;
    String coins;
    String intro;
    String score;
    String[] stats = new String[5];
    String title;
    /**
     * One response object reused for every request; the listener parses each reply into it.
     */
    UserInfoResponse userData = new UserInfoResponse();
    String winLoss;
    /**
     * Created once, so every request registers the same listener.
     */
    private ReceiveListener socketListener = new UserInfoMessageListener(this);

    public UserInfoPanel(WrcActivity activity) {
        // With a null or exited activity nothing is set up; show then returns early, so shown
        // stays false and draw and onTouch do nothing.
        if (activity != null && !activity.isExited) {
            this.activity = activity;
            this.background = activity.loadBitmap(R.drawable.game_u_info_bg);
            this.defaultPhotos = new Bitmap[2];
            this.defaultPhotos[0] = activity.loadBitmap(R.drawable.user_photo_boy);
            this.defaultPhotos[1] = activity.loadBitmap(R.drawable.user_photo_girl);
            this.genderIcons = new Bitmap[2];
            this.genderIcons[0] = activity.loadBitmap(R.drawable.user_male);
            this.genderIcons[1] = activity.loadBitmap(R.drawable.user_female);
            this.fanIcons = new Bitmap[3];
            this.defaultFanIcon = activity.loadBitmap(R.drawable.user_fan_defualt);
            this.giftButton = new ImageButton2(activity, R.drawable.shop_box_cl, 0, 690, 15, new UserInfoCloseListener(this));
            this.presentButton = new ImageButton2(activity, R.drawable.game_u_present_bt_0, R.drawable.game_u_present_bt_1, 340, 380, new GiftClickListener(this));
            this.slotButtons = new TouchRegion[3];
            // The three regions split the band from x 310 to 700 and y 200 to 350, matching the
            // fan icons drawn at x 354, 476 and 598.
            this.slotButtons[0] = new TouchRegion(310, 200, 450, 350, new FriendSlot0Listener(this));
            this.slotButtons[1] = new TouchRegion(455, 200, 570, 350, new FriendSlot1Listener(this));
            this.slotButtons[2] = new TouchRegion(575, 200, 700, 350, new FriendSlot2Listener(this));
        }
    }

    static String truncate(String source, int maxLen) {
        // Returns null and short strings unchanged; longer ones keep maxLen characters plus two
        // dots, so abcdefgh with maxLen 6 becomes abcdef followed by two dots.
        if (source == null || source.length() <= maxLen) {
            return source;
        } else {
            return source.substring(0, maxLen) + "..";
        }
    }

    public final void showWaiting() {
        // Also clears FriendRequests' purchase callbacks, then blocks show until the next
        // requestUserInfo.
        FriendRequests.getInstance().clearPurchaseCallbacks();
        this.requesting = true;
    }

    public final void requestUserInfo(int userId) {
        // User id 0 is ignored: no loading indicator and no request.
        if (userId != 0) {
            showWaiting();
            this.activity.showLoading();
            // Cleared before sending so the reply's call to show is not blocked by showWaiting
            // above.
            this.requesting = false;
            FriendRequests.getInstance().getUserInfo(userId, this.socketListener);
        }
    }

    public final void setFanIcon(int index, Bitmap fanIcon) {
        // Only indexes below 3 are stored; higher ones are dropped.
        if (index < 3) {
            this.fanIcons[index] = fanIcon;
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (this.shown) {
            // translucent black overlay behind the panel
            canvas.drawColor(2130706432);
            // Full opacity for everything below, whatever alpha the paint arrived with.
            paint.setAlpha(255);
            this.activity.getRenderer().drawBitmap(this.background, 67.0f, 30.0f, canvas, paint);
            this.activity.getRenderer().drawBitmap(this.genderIcons[this.gender], 88.0f, 46.0f, canvas, paint);
            // A loaded avatar takes precedence over the gender-based default photo.
            if (this.avatar != null) {
                this.activity.getRenderer().drawBitmap(this.avatar, 96.0f, 84.0f, canvas, paint);
            } else {
                this.activity.getRenderer().drawBitmap(this.defaultPhotos[this.gender], 96.0f, 84.0f, canvas, paint);
            }
            if (this.rankIcon != null) {
                this.activity.getRenderer().drawBitmap(this.rankIcon, 94.0f, 256.0f, canvas, paint);
            }
            for (int i = 0; i < 3; i++) {
                // Fan icons are drawn 122 units apart from x 354; empty slots hold null and are
                // passed to the renderer as they are.
                this.activity.getRenderer().drawBitmap(this.fanIcons[i], (float) ((i * 122) + 354), 237.0f, canvas, paint);
            }
            paint.setTypeface(Typeface.MONOSPACE);
            paint.setTextSize(ScreenScaler.scaleX(18));
            paint.setColor(-14480059);
            this.activity.getRenderer().drawText(this.winLoss, 132.0f, 72.0f, canvas, paint);
            this.activity.getRenderer().drawText(this.nickname, 125.0f, 272.0f, canvas, paint);
            this.activity.getRenderer().drawText(this.cardCount, 125.0f, 300.0f, canvas, paint);
            this.activity.getRenderer().drawText(this.coins, 125.0f, 328.0f, canvas, paint);
            this.activity.getRenderer().drawText(this.title, 335.0f, 110.0f, canvas, paint);
            this.activity.getRenderer().drawText(this.intro, 335.0f, 148.0f, canvas, paint);
            this.activity.getRenderer().drawText(this.club, 335.0f, 188.0f, canvas, paint);
            this.activity.getRenderer().drawText(this.score, 605.0f, 188.0f, canvas, paint);
            // Five counters from the response, 108 units apart from x 245, so the fifth sits at x
            // 677.
            for (int i = 0; i < 5; i++) {
                this.activity.getRenderer().drawText(this.stats[i], ((float) ((i * 108) + 245)), 364.0f, canvas, paint);
            }
            if (!this.isSelf) {
                this.presentButton.draw(canvas, paint);
            }
            this.giftButton.draw(canvas, paint);
        }
    }

    public final boolean onTouch(int x, int y, boolean down) {
        // Every event while shown returns true, so touches never fall through to the table
        // beneath.
        int i = 0;
        if (!this.shown) {
            return false;
        }
        // On one's own profile the fan slots are tried in order, and the first that handles the
        // touch ends it. Otherwise the gift button gets the first chance, and the close button
        // only sees touches the others declined.
        if (this.isSelf) {
            while (i < 3) {
                if (this.slotButtons[i].handleTouch(x, y, down)) {
                    return true;
                }
                i++;
            }
        } else if (this.presentButton.handleTouch(x, y, down)) {
            return true;
        }
        // The close button's result is ignored because the panel consumes the event either way.
        this.giftButton.handleTouch(x, y, down);
        return true;
    }

    public final boolean isShowing() {
        return this.shown;
    }

    public final void show() {
        if (!(this.activity == null || this.activity.isExited)) {
            if (this.requesting) {
                return;
            }
            // A second show while already shown does nothing, so a repeated reply keeps the images
            // already loaded.
            if (!this.shown) {
                // Avatar requested at 165 design units per side, scaled separately on each axis.
                this.avatar = this.activity.getGameTable().getAvatarCache().getAvatar(this.userId, ScreenScaler.scaleFactorX * 165.0f, ScreenScaler.scaleFactorY * 165.0f);
                // Rank 0 or below leaves rankIcon as it was (null after hide). Ranks above 4 are
                // clamped, and rank 2, for example, loads the drawable one past game_u_s_vip_0.
                if (this.rank > 0) {
                    if (this.rank > 4) {
                        this.rank = 4;
                    }
                    // rank badges are consecutive drawables
                    this.rankIcon = this.activity.loadBitmap((this.rank + R.drawable.game_u_s_vip_0) - 1);
                }
                // Occupied slots get the shared placeholder and empty ones get null;
                // loadFanAvatars is then started with the same ids.
                for (int i = 0; i < 3; i++) {
                    if (this.friendFlags[i] != 0) {
                        setFanIcon(i, this.defaultFanIcon);
                    } else {
                        setFanIcon(i, null);
                    }
                }
                this.shown = true;
                this.activity.getGameTable().getAvatarCache().loadFanAvatars(this.friendFlags);
            }
        }
    }

    public final void hide() {
        // Blocks show until the next requestUserInfo, even if the panel is already hidden.
        showWaiting();
        if (this.shown) {
            this.shown = false;
            WrcActivity wrcActivity = this.activity;
            // The avatar bitmap is recycled, while rankIcon is only dropped.
            WrcActivity.recycleBitmap(this.avatar);
            this.avatar = null;
            this.rankIcon = null;
            this.nickname = null;
            this.winLoss = null;
            this.cardCount = null;
            this.title = null;
            this.intro = null;
            this.score = null;
            for (int i = 0; i < 3; i++) {
                // Only icons other than the shared placeholder are recycled, since the placeholder
                // is reused by later profiles.
                if (this.fanIcons[i] != this.defaultFanIcon) {
                    wrcActivity = this.activity;
                    WrcActivity.recycleBitmap(this.fanIcons[i]);
                }
                this.fanIcons[i] = null;
            }
            for (int i = 0; i < 5; i++) {
                this.stats[i] = null;
            }
        }
    }

    /**
     * Only starts a request; the panel appears once the reply arrives and the listener calls
     * show().
     */
    public final void show(int userId) {
        requestUserInfo(userId);
    }

    /**
     * Alias of isShowing.
     */
    public final boolean isReady() {
        return isShowing();
    }

    /**
     * Alias of setFanIcon, with the same index limit.
     */
    public final void setCardBitmap(int index, Bitmap fanIcon) {
        setFanIcon(index, fanIcon);
    }

    /**
     * Alias of hide.
     */
    public final void clearDiscount() {
        hide();
    }

    /**
     * Same as show(int): requests the user's info, and the panel opens when the reply arrives.
     */
    public final void sitDown(int userId) {
    	requestUserInfo(userId);
    }
}

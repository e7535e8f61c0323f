/*
 * Modal panel showing a user's profile over the video table. requestUserInfo cancels any earlier
 * request, shows the loading indicator and asks FriendRequests for the user, with
 * SocketMessageHandler as the one listener. That handler copies the reply into this panel's
 * package-visible fields and calls show. show loads the photo, VIP frame and fan avatars, makes
 * the panel visible, posts handler message 13 and prefetches the fans. hide reverses this with
 * message 14, recycles the bitmaps it owns and clears the text. While visible, draw paints
 * everything and onTouch takes every touch.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.game.TouchRegion;
import com.evteza.b.ReceiveListener;
import com.evteza.c.a.FriendRequests;
import com.evteza.d.b.UserInfoResponse;
import com.kldyj.dz.R;

public final class UserInfoPanel {
    VCRActivity activity;
    String ageText;
    String cardCountText;
    int gender;
    String locationText;
    int level;
    String moneyText;
    String nickname;
    String winLoseText;
    String descText = null;
    String fansText = null;
    /**
     * Fan slot last pressed, set by the seat click listeners and read by AddFriendConfirmListener.
     */
    int selectedIndex = 0;
    /**
     * Per fan slot, from the reply; nonzero means the slot holds a fan. show and the click
     * listeners read indices 0 to 2, so it needs at least three entries.
     */
    int[] friendStates = null;
    String[] nicknames = null;
    private Bitmap background = null;
    private Bitmap[] defaultPhotos = null;
    private Bitmap[] sexBadges = null;
    private Bitmap photo = null;
    private TouchRegion[] friendButtons = null;
    private Bitmap frameBitmap = null;
    private Bitmap[] fanAvatars = null;
    private Bitmap defaultFanPhoto = null;
    private ImageButton2 closeButton = null;
    String[] statValues = new String[5];
    /**
     * True after cancelRequest; show refuses to open while it is set, and only requestUserInfo
     * clears it.
     */
    private boolean loading = false;
    private boolean visible = false;
    boolean isSelf = false;
    private ReceiveListener messageListener = new SocketMessageHandler(this);
    int targetUserId = 0;
    UserInfoResponse userInfo = new UserInfoResponse();

    public UserInfoPanel(VCRActivity act) {
        this.activity = act;
        this.background = this.activity.loadBitmap(R.drawable.game_u_info_bg);
        this.defaultPhotos = new Bitmap[2];
        this.defaultPhotos[0] = this.activity.loadBitmap(R.drawable.user_photo_boy);
        this.defaultPhotos[1] = this.activity.loadBitmap(R.drawable.user_photo_girl);
        this.sexBadges = new Bitmap[2];
        this.sexBadges[0] = this.activity.loadBitmap(R.drawable.user_male);
        this.sexBadges[1] = this.activity.loadBitmap(R.drawable.user_female);
        this.fanAvatars = new Bitmap[3];
        this.defaultFanPhoto = this.activity.loadBitmap(R.drawable.user_fan_defualt);
        this.closeButton = new ImageButton2(this.activity, R.drawable.shop_box_cl, 0, 690, 15, new PanelHideListener(this));
        this.friendButtons = new TouchRegion[3];
        // One region per fan slot, each with a listener that sets its own selectedIndex.
        this.friendButtons[0] = new TouchRegion(310, 200, 450, 350, new SeatClickListener0(this));
        this.friendButtons[1] = new TouchRegion(455, 200, 570, 350, new SeatClickListener1(this));
        this.friendButtons[2] = new TouchRegion(575, 200, 700, 350, new SeatClickListener2(this));
    }

    /**
     * Keeps the first limit characters and appends "..": with limit 10, "abcdefghijkl" gives
     * "abcdefghij..", while a string of exactly 10 characters, or null, comes back unchanged.
     */
    static String truncate(String s, int limit) {
        if (s != null && s.length() > limit) {
            s = s.substring(0, limit) + "..";
        }
        return s;
    }

    public final void cancelRequest() {
        FriendRequests.getInstance().clearPurchaseCallbacks();
        this.loading = true;
    }

    public final void requestUserInfo(int userId) {
        // 0 counts as no user, so nothing is cancelled or requested.
        if (userId != 0) {
            cancelRequest();
            this.activity.showLoading();
            // Cleared after cancelRequest set it, so only this request's reply can open the panel.
            this.loading = false;
            FriendRequests.getInstance().getUserInfo(userId, this.messageListener);
        }
    }

    public final void setFanAvatar(int index, Bitmap avatar) {
        // Indices of 3 and above are ignored.
        if (index < 3) {
            this.fanAvatars[index] = avatar;
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (this.visible) {
            canvas.drawColor(2130706432);
            paint.setAlpha(255);
            this.activity.getScaler().drawBitmap(this.background, 67.0f, 30.0f, canvas, paint);
            // gender must be 0 or 1 here; SocketMessageHandler only ever stores those.
            this.activity.getScaler().drawBitmap(this.sexBadges[this.gender], 88.0f, 46.0f, canvas, paint);
            if (this.photo != null) {
                this.activity.getScaler().drawBitmap(this.photo, 96.0f, 84.0f, canvas, paint);
            } else {
                this.activity.getScaler().drawBitmap(this.defaultPhotos[this.gender], 96.0f, 84.0f, canvas, paint);
            }
            if (this.frameBitmap != null) {
                this.activity.getScaler().drawBitmap(this.frameBitmap, 94.0f, 256.0f, canvas, paint);
            }
            for (int i = 0; i < 3; i++) {
                // Fan avatars sit 122 apart, at x 354, 476 and 598.
                this.activity.getScaler().drawBitmap(this.fanAvatars[i], (i * 122) + 354, 237.0f, canvas, paint);
            }
            paint.setTypeface(Typeface.MONOSPACE);
            paint.setTextSize(ScreenScaler.scaleX(18));
            paint.setColor(-14480059);
            this.activity.getScaler().drawText(this.winLoseText, 132.0f, 72.0f, canvas, paint);
            this.activity.getScaler().drawText(this.nickname, 125.0f, 272.0f, canvas, paint);
            this.activity.getScaler().drawText(this.cardCountText, 125.0f, 300.0f, canvas, paint);
            this.activity.getScaler().drawText(this.moneyText, 125.0f, 328.0f, canvas, paint);
            this.activity.getScaler().drawText(this.descText, 335.0f, 110.0f, canvas, paint);
            this.activity.getScaler().drawText(this.locationText, 335.0f, 148.0f, canvas, paint);
            this.activity.getScaler().drawText(this.ageText, 335.0f, 188.0f, canvas, paint);
            this.activity.getScaler().drawText(this.fansText, 605.0f, 188.0f, canvas, paint);
            for (int i = 0; i < 5; i++) {
                // Stats sit 108 apart, at x 245, 353, 461, 569 and 677.
                this.activity.getScaler().drawText(this.statValues[i], (i * 108) + 245, 364.0f, canvas, paint);
            }
            this.closeButton.draw(canvas, paint);
        }
    }

    public final boolean onTouch(int x, int y, boolean pressed) {
        // While visible, every touch is consumed, even outside the controls, so nothing under the
        // panel receives it.
        boolean handled = true;
        if (this.visible) {
            // The fan slots only respond on the viewer's own panel.
            if (this.isSelf) {
                for (int i = 0; i < 3; i++) {
                    if (this.friendButtons[i].handleTouch(x, y, pressed)) {
                        return true;
                    }
                }
            }
            // The close button's result doesn't change the return, which is already true.
            if (this.closeButton.handleTouch(x, y, pressed)) {
            }
        } else {
            handled = false;
        }
        return handled;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void show() {
        // Skips a finished activity, a cancelled request or an already open panel, so a second
        // reply doesn't reload the bitmaps.
        if (this.activity != null && !this.activity.finished && !this.loading && !this.visible) {
            // Photo requested at 165 by 165 base units scaled to the screen.
            this.photo = this.activity.getTable().getUserInfoLoader().loadPhoto(this.targetUserId, ScreenScaler.scaleFactorX * 165.0f, ScreenScaler.scaleFactorY * 165.0f);
            // A level of 0 or below keeps the current frame, which is null after hide.
            if (this.level > 0) {
                // clamp the grade to the four available frame images
                if (this.level > 4) {
                    this.level = 4;
                }
                // Uses the same base id as the seat VIP badges, so level 1 to 4 maps to those four
                // bitmaps.
                this.frameBitmap = this.activity.loadBitmap(R.drawable.game_u_s_vip_0 + this.level - 1);
            }
            for (int i = 0; i < 3; i++) {
                // Slots with a nonzero friend state get the shared default fan photo, which
                // setHead can later replace.
                if (this.friendStates[i] != 0) {
                    setFanAvatar(i, this.defaultFanPhoto);
                } else {
                    setFanAvatar(i, null);
                }
            }
            this.visible = true;
            // The panel spans the table's width, so the live room's column over the left gives way while it shows.
            this.activity.getHandler().sendEmptyMessage(13);
            this.activity.getTable().getUserInfoLoader().prefetch(this.friendStates);
        }
    }

    public final void hide() {
        cancelRequest();
        if (this.visible) {
            this.visible = false;
            // Message 14 pairs with the 13 sent by show.
            this.activity.getHandler().sendEmptyMessage(14);
            VCRActivity owner = this.activity;
            VCRActivity.recycleBitmap(this.photo);
            this.photo = null;
            this.frameBitmap = null;
            this.nickname = null;
            this.winLoseText = null;
            this.cardCountText = null;
            this.descText = null;
            this.locationText = null;
            this.fansText = null;
            for (int i = 0; i < 3; i++) {
                // The default fan photo is shared across shows, so only other avatars are
                // recycled.
                if (this.fanAvatars[i] != this.defaultFanPhoto) {
                    VCRActivity fanOwner = this.activity;
                    VCRActivity.recycleBitmap(this.fanAvatars[i]);
                }
                this.fanAvatars[i] = null;
            }
            for (int i = 0; i < 5; i++) {
                this.statValues[i] = null;
            }
        }
    }

    public final void close() {
        hide();
    }

    public final void showUser(int userId) {
        requestUserInfo(userId);
    }

    public final void setHead(int slot, Bitmap avatar) {
        setFanAvatar(slot, avatar);
    }
}

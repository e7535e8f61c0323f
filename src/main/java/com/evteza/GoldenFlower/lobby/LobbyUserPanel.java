/*
 * Draws the lobby's top user strip: backgrounds, player name, online count, gold and gem figures,
 * avatar, and buttons for buying, settings, notices, VIP and updates. The name and figures are
 * read from GameApplication on every draw. The avatar is loaded in the constructor from a per-user
 * JPEG and scaled to 62 units times the screen factor. Without a usable image it falls back to a
 * gender-based default head. onTouch mirrors draw and includes the update button only while a
 * download URL exists.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.game.TouchRegion;
import com.kldyj.dz.R;

public final class LobbyUserPanel {
    LobbyActivity activity;
    private Bitmap bgBitmap = null;
    private Bitmap userBgBitmap = null;
    private Bitmap goldBgBitmap = null;
    private Bitmap gemBgBitmap = null;

    private Bitmap avatarBitmap = null;
    /**
     * Holds two default heads: index 1 is used when gender is 1, and index 0 otherwise.
     */
    public Bitmap[] defaultHeads;
    /**
     * Source rectangle for the avatar draw. It starts at the scaled 62-by-62 size and becomes the
     * loaded bitmap's bounds.
     */
    public Rect avatarSrc = new Rect();
    private Rect avatarDst = new Rect();
    private Bitmap defaultHead;

    GoldNumberDrawer statsView;
    private MenuButton buyGoldButton;
    private MenuButton buyGemButton;
    private MenuButton settingsButton;
    private MenuButton noticeButton;
    private MenuButton vipButton;
    private TouchRegion avatarButton;
    private MenuButton updateButton;
    /**
     * Reused by loadAvatar for the scale step, so it must exist before loadAvatar runs.
     */
    private Matrix scaleMatrix;

    /**
     * Recycles any previous avatar first. A null argument selects the default head. A non-null
     * bitmap with zero width or height is ignored, leaving avatarBitmap null, so draw falls back
     * to defaultHead.
     */
    private void setAvatar(Bitmap avatar)
    {
        if(avatarBitmap != null) {
            LobbyActivity.recycleBitmap(avatarBitmap);
            avatarBitmap = null;
        }
        if(avatar == null) {
            if(GameApplication.getInstance().getGender() == 1)
            	defaultHead = defaultHeads[1];
            else
            	defaultHead = defaultHeads[0];
    	} else {
    		int i = avatar.getWidth();
    		int j = avatar.getHeight();
    		if(i != 0 && j != 0) {
        		avatarBitmap = avatar;
        		avatarSrc.set(0, 0, i, j);
    		}
    	}
    }

    public final void loadAvatar()
    {
    	// The path is the friend head directory, a slash, the user id and ".jpg".
    	String path = GoldenFUtils.getFriendUserHeadPath()+"/"+GameApplication.getInstance().getUserId()+".jpg";
        try {
        	BitmapFactory.Options opts = new BitmapFactory.Options();
        	// The first pass reads only the dimensions. A missing or unreadable file gives
        	// non-positive sizes, which leads to the default head.
        	opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            if(opts.outWidth <= 0 || opts.outHeight <= 0) {
            	setAvatar(null);
            	return;
            }
            // Scales to 62 units times the screen factor. For example, a 124-pixel-wide image with
            // scaleFactorX 1.5 gives 1.5 * 62 / 124 = 0.75.
            float f = ScreenScaler.scaleFactorX * 62.0F / opts.outWidth;
            float f1 = ScreenScaler.scaleFactorY * 62.0F / opts.outHeight;
            opts.inJustDecodeBounds = false;
            // RGB_565 uses two bytes per pixel and stores no alpha.
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap1 = BitmapFactory.decodeFile(path, opts);
            // A null decode skips setAvatar, leaving the current avatar state unchanged.
            if(bitmap1 != null) {
                // When both factors are exactly 1, the decoded bitmap is used as is. Otherwise the
                // scaled copy replaces it and the decoded original is recycled.
                if(f != 1.0F || f1 != 1.0F) {
                	scaleMatrix.setScale(f, f1);
                	Bitmap bitmap2 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), 
                			scaleMatrix, true);
                    LobbyActivity.recycleBitmap(bitmap1);
                    bitmap1 = bitmap2;
                }
                setAvatar(bitmap1);
            }
        } catch(Exception | OutOfMemoryError _ex) {
            setAvatar(null);
            System.gc();
        }
    }

    public LobbyUserPanel(LobbyActivity activity)
    {
        // The matrix and default heads are created before loadAvatar runs at the end, because
        // loadAvatar needs both.
        scaleMatrix = new Matrix();
        defaultHeads = new Bitmap[2];
        this.activity = activity;
        defaultHeads[0] = activity.loadBitmap(R.drawable.game_pphoto1);
        defaultHeads[1] = activity.loadBitmap(R.drawable.game_pphoto2);
        avatarSrc.set(0, 0, (int)ScreenScaler.scaleX(62.0F), (int)ScreenScaler.scaleY(62.0F));
        statsView = new GoldNumberDrawer(activity);
        bgBitmap = activity.loadBitmap(R.drawable.lobby_bg_1);
        userBgBitmap = activity.loadBitmap(R.drawable.lobby_user_bg);
        goldBgBitmap = activity.loadBitmap(R.drawable.lobby_gold_bg);
        gemBgBitmap = activity.loadBitmap(R.drawable.lobby_gem_bg);
        buyGoldButton = new MenuButton(activity, R.drawable.lobby_btn_buy_1, R.drawable.lobby_btn_buy_2, R.drawable.lobby_user_bg, 434, 14, new BuyGoldListener(this));
        buyGemButton = new MenuButton(activity, R.drawable.lobby_btn_buy_1, R.drawable.lobby_btn_buy_2,R.drawable.lobby_user_bg, 642, 14, new BuyGemListener(this));
        settingsButton = new MenuButton(activity, R.drawable.lobby_setting_btn_1, R.drawable.lobby_setting_btn_2,R.drawable.lobby_user_bg, 730, 8, new SettingsButtonListener(this));
        noticeButton = new MenuButton(activity, R.drawable.lobby_notice_btn_1, R.drawable.lobby_notice_btn_2,R.drawable.lobby_user_bg, 712, 64, new NoticeButtonListener(this));
        vipButton = new MenuButton(activity, R.drawable.lobby_vip_btn_1, R.drawable.lobby_vip_btn_2,R.drawable.lobby_user_bg, 94, 48, new VipButtonListener(this));
        // This touch region is built with the same numbers as the avatar's draw rectangle.
        avatarButton = new TouchRegion(16, 16, 86, 86, new AvatarClickListener(this));
        updateButton = new MenuButton(activity, R.drawable.lobby_update_btn_1, R.drawable.lobby_update_btn_2, R.drawable.lobby_user_bg, 712, 98, new UpdateButtonListener(this));

        loadAvatar();
    }

    public final void draw(Canvas canvas, Paint paint)
    {
   	    // Drawn back to front: the full background, then the user, gold and gem plates, then the
   	    // buttons over them.
   	    activity.getScreenHelper().drawBitmap(bgBitmap, 0.0F, 0.0F, canvas, paint);
   	    activity.getScreenHelper().drawBitmap(userBgBitmap, 8.0F, 8.0F, canvas, paint);
   	    activity.getScreenHelper().drawBitmap(goldBgBitmap, 224.0F, 8.0F, canvas, paint);
   	    activity.getScreenHelper().drawBitmap(gemBgBitmap, 500.0F, 8.0F, canvas, paint);
   	    buyGoldButton.draw(canvas, paint);
   	    buyGemButton.draw(canvas, paint);
   	    settingsButton.draw(canvas, paint);
   	    noticeButton.draw(canvas, paint);
   	    vipButton.draw(canvas, paint);
   	    // The update button appears only while GameApplication reports a download URL; onTouch
   	    // applies the same check.
   	    if(GameApplication.getInstance().getDownloadUrl() != null)
   	        updateButton.draw(canvas, paint);
   	 // The passed Paint is changed in place and left with these settings after draw returns.
   	 paint.setTypeface(Typeface.MONOSPACE);
   	 paint.setTextSize(ScreenScaler.scaleX(20));
   	 paint.setColor(0xFFFFFFFF);
   	 String nick = GameApplication.getInstance().getUserName();
     // Names longer than 9 characters keep their first 8 plus two dots, so 12 characters become
     // 10.
     if(nick.length() > 9) {
	    nick = nick.substring(0, 8)+"..";
     }
     activity.getScreenHelper().drawText(nick, 100.0F, 40.0F, canvas, paint);
 	 paint.setTextSize(ScreenScaler.scaleX(18));
 	 paint.setColor(0xFFC483B4);
 	 activity.getScreenHelper().drawText("在线："+GameApplication.getInstance().getOnlineNums(), 16.0F, 116.0F, canvas, paint);

   	 // The gold area uses drawNumber with getSlotZ and the gem area uses drawCounter, both read on
   	 // every frame.
   	 statsView.drawNumber(GameApplication.getInstance().getSlotZ(), 264, 22, canvas, paint);
   	 statsView.drawCounter(GameApplication.getInstance().getGem(), 544, 22, canvas, paint);

		Bitmap avatar;
		// A missing or recycled avatar falls back to defaultHead. If that is null or recycled too,
		// no avatar is drawn.
		if (avatarBitmap == null || avatarBitmap.isRecycled()) {
			avatar = defaultHead;
		} else {
			avatar = avatarBitmap;
		}
		// The whole source rectangle is stretched into a fixed 70-by-70 box at 16,16.
		this.avatarDst.set(16, 16, 86, 86);
        if(avatar != null && !avatar.isRecycled())
        	activity.getScreenHelper().drawBitmapRect(avatar, avatarSrc, avatarDst, canvas, paint);
    }

    public final boolean onTouch(int x, int y, boolean isDown) {
    	// Touches go to the controls in draw order and stop at the first one that handles the
    	// touch.
    	return buyGoldButton.handleTouch(x, y, isDown)
    		|| buyGemButton.handleTouch(x, y, isDown)
    		|| settingsButton.handleTouch(x, y, isDown)
    		|| noticeButton.handleTouch(x, y, isDown)
    		|| vipButton.handleTouch(x, y, isDown)
    		|| avatarButton.handleTouch(x, y, isDown)
    		|| (GameApplication.getInstance().getDownloadUrl() != null && updateButton.handleTouch(x, y, isDown));
    }
}

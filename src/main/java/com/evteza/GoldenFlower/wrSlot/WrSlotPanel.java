/*
 * Shows a player's profile popup over the slot table. requestUserInfo sends the request with a
 * UserInfoReceiver, which fills the package-private text, level and fan fields and calls show.
 * show decodes the avatar, picks the level badge and fan placeholders, and sets visible so that
 * draw renders and handleTouch captures touches. hide, also reached through the close button,
 * clears texts and recycles per-show bitmaps. requestPending links these steps, so a reply that
 * arrives after hide is not shown.
 */
package com.evteza.GoldenFlower.wrSlot;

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

public final class WrSlotPanel {

	// 用户信息
	int                    userId;
	int                    selectedSeat;													// 选中的粉丝位置
	int[]                  userIds;															// 粉丝ID
	String[]               userNames;														// 粉丝名称
	private Bitmap         backgroundBitmap;												// 界面背景
	private Bitmap[]       photoBitmaps;													// 头像
	private Bitmap         customAvatarBitmap;												// 自定义的头像
	String                 nickname;														// 名称
	private Bitmap[]       genderBitmaps;													// 性别
	private Bitmap         levelBadgeBitmap;												// 等级标志
	int                    level;															// 等级
	private Bitmap[]       fanBitmaps;														// 粉丝头像
	private Bitmap         defaultFanBitmap;
	int                    genderIndex;
	String                 recordText;
	private ImageButton2   closeButton;
	String                 cardCountText;
	String                 coinsText;
	String                 signatureText;
	String                 descriptionText;
	String                 shortText;
	String                 scoreText;
	private TouchRegion[]  seatButtons;
	String[]               statValues;

	/**
	 * True from beginRequest until requestUserInfo sends; while it is true, show refuses to open.
	 */
	private boolean        requestPending;
	private boolean        visible;
	WrSlotActivity         activity;
	/**
	 * Set by UserInfoReceiver when the profile is the logged-in player's own; enables the fan seat
	 * regions.
	 */
	boolean                isSelf;

	private ReceiveListener socketListener;
	UserInfoResponse userInfo;

	public WrSlotPanel(WrSlotActivity paramActivity) {

		this.backgroundBitmap = null;
		this.photoBitmaps = null;
		this.customAvatarBitmap = null;
		this.levelBadgeBitmap = null;
		this.genderBitmaps = null;
		this.closeButton = null;

		this.statValues = new String[5];

		this.requestPending = false;
		this.visible = false;
		this.isSelf = false;

		this.userInfo = new UserInfoResponse();
		this.socketListener = new UserInfoReceiver( this );
		this.activity = paramActivity;

		// hide never recycles the bitmaps loaded here; it recycles only the custom avatar and
		// non-default fan bitmaps.
		this.backgroundBitmap = this.activity.loadBitmap( R.drawable.game_u_info_bg );
		this.photoBitmaps = new Bitmap[2];
		this.photoBitmaps[0] = this.activity.loadBitmap( R.drawable.user_photo_boy );
		this.photoBitmaps[1] = this.activity.loadBitmap( R.drawable.user_photo_girl );
		this.genderBitmaps = new Bitmap[2];
		this.genderBitmaps[0] = this.activity.loadBitmap( R.drawable.user_male );
		this.genderBitmaps[1] = this.activity.loadBitmap( R.drawable.user_female );
		this.fanBitmaps = new Bitmap[3];
		this.defaultFanBitmap = this.activity.loadBitmap( R.drawable.user_fan_defualt );
		this.closeButton = new ImageButton2( this.activity , R.drawable.shop_box_cl , 0 , 690 , 15 , new PanelHideCallback( this ) );

		this.seatButtons = new TouchRegion[3];
		// Three seat regions side by side, each with a listener that sets selectedSeat to 0, 1 or
		// 2.
		this.seatButtons[0] = new TouchRegion( 310 , 200 , 450 , 350 , new FirstSeatClickListener( this ) );
		this.seatButtons[1] = new TouchRegion( 455 , 200 , 570 , 350 , new SecondSeatClickListener( this ) );
		this.seatButtons[2] = new TouchRegion( 575 , 200 , 700 , 350 , new ThirdSeatClickListener( this ) );
	}

	public final void beginRequest() {
		FriendRequests.getInstance();
		FriendRequests.clearPurchaseCallbacks();
		this.requestPending = true;
	}

	public final void requestUserInfo( int paramInt ) {
		if ( paramInt != 0 ) {
			beginRequest();
			this.activity.showLoading();
			// Cleared just before sending so that the reply's show call is accepted. A zero id
			// sends nothing and shows no loading indicator.
			this.requestPending = false;
			FriendRequests.getInstance();
			FriendRequests.getUserInfo( paramInt , this.socketListener );
		}
	}

	public final void setFanBitmap( int paramInt , Bitmap paramBitmap ) {
		// Indexes of 3 or more are ignored.
		if ( paramInt < 3 ) {
			this.fanBitmaps[paramInt] = paramBitmap;
		}
	}

	public final void draw( Canvas paramCanvas , Paint paramPaint ) {
		if ( this.visible ) {

			// 背景
			paramCanvas.drawColor( 2130706432 );
			paramPaint.setAlpha( 255 );
			this.activity.getGameConfig().drawBitmap( this.backgroundBitmap , 67.0F , 30.0F , paramCanvas , paramPaint );

			// genderIndex 0 or 1 picks the gender icon and, when there is no custom avatar, the
			// boy or girl default photo.
			this.activity.getGameConfig().drawBitmap( this.genderBitmaps[this.genderIndex] , 88.0F , 46.0F , paramCanvas , paramPaint );

			if ( this.customAvatarBitmap != null ) {
				this.activity.getGameConfig().drawBitmap( this.customAvatarBitmap , 96.0F , 84.0F , paramCanvas , paramPaint );
			} else {
				this.activity.getGameConfig().drawBitmap( this.photoBitmaps[this.genderIndex] , 96.0F , 84.0F , paramCanvas , paramPaint );
			}
			if ( this.levelBadgeBitmap != null ) {
				this.activity.getGameConfig().drawBitmap( this.levelBadgeBitmap , 94.0F , 256.0F , paramCanvas , paramPaint );
			}

			for ( int i = 0; i < 3; i++ ) {
				// Fans are drawn 122 apart: x = 354, 476 and 598 for seats 0, 1 and 2.
				this.activity.getGameConfig().drawBitmap( this.fanBitmaps[i] , 354 + i * 122 , 237.0F , paramCanvas , paramPaint );
			}

			paramPaint.setTypeface( Typeface.MONOSPACE );
			paramPaint.setTextSize( ScreenScaler.scaleX( 18 ) );
			paramPaint.setColor( -14480059 );
			this.activity.getGameConfig().drawText( this.recordText , 132.0F , 72.0F , paramCanvas , paramPaint );
			this.activity.getGameConfig().drawText( this.nickname , 125.0F , 272.0F , paramCanvas , paramPaint );
			this.activity.getGameConfig().drawText( this.cardCountText , 125.0F , 300.0F , paramCanvas , paramPaint );
			this.activity.getGameConfig().drawText( this.coinsText , 125.0F , 328.0F , paramCanvas , paramPaint );
			this.activity.getGameConfig().drawText( this.signatureText , 335.0F , 110.0F , paramCanvas , paramPaint );
			this.activity.getGameConfig().drawText( this.descriptionText , 335.0F , 148.0F , paramCanvas , paramPaint );
			this.activity.getGameConfig().drawText( this.shortText , 335.0F , 188.0F , paramCanvas , paramPaint );
			this.activity.getGameConfig().drawText( this.scoreText , 605.0F , 188.0F , paramCanvas , paramPaint );
			for ( int i = 0; i < 5; i++ ) {
				// The five stats sit 108 apart, from x = 245 to 677, in the flower, egg, car,
				// house, ship order set by UserInfoReceiver.
				this.activity.getGameConfig().drawText( this.statValues[i] , 245 + i * 108 , 364.0F , paramCanvas , paramPaint );
			}

			this.closeButton.draw( paramCanvas , paramPaint );
		}
	}

	public final boolean handleTouch( int paramInt1 , int paramInt2 , boolean paramBoolean ) {
		// While the panel is visible, every touch is reported handled whether or not a region hit
		// it, so nothing beneath the panel gets touches. When hidden, it returns false.
		boolean v = true;
		if ( this.visible ) {
			if ( this.isSelf ) {
				// Seat regions are tried only on one's own profile, and the first that handles the
				// touch returns before the close button is tried.
				for ( int i = 0; i < 3; i++ ) {
					if ( this.seatButtons[i].handleTouch( paramInt1 , paramInt2 , paramBoolean ) ) {
						return v;
					}
				}
			}
			if ( this.closeButton.handleTouch( paramInt1 , paramInt2 , paramBoolean ) ) {
			}
		} else {
			v = false;
		}
		return v;
	}

	public final boolean isVisible() {
		return this.visible;
	}

	public final void show() {
		if ( (this.activity == null) || (this.activity.exiting) || ( this.requestPending ) ) {
			return;
		}
		if ( !this.visible ) {
			 // Decoded for this user at 165 layout units scaled per axis; if it is null, draw
			 // falls back to the gender photo.
			 this.customAvatarBitmap = this.activity.getTableManager().getChatManager().decodeScaledHead( this.userId , 165.0F * ScreenScaler.scaleFactorX ,
					 165.0F * ScreenScaler.scaleFactorY );
			// Level is clamped to 4 and used as an offset from game_u_s_vip_0, so the badge
			// drawables need consecutive ids. For example, level 6 becomes 4 and loads
			// game_u_s_vip_0 + 3. A level of 0 or less gives no badge.
			if ( this.level > 0 ) {
				if ( this.level > 4 ) {
					this.level = 4;
				}
				this.levelBadgeBitmap = this.activity.loadBitmap( R.drawable.game_u_s_vip_0 + this.level - 1 );
			}

			// Occupied seats (id not 0) get the shared placeholder, and empty seats hold null.
			for ( int i = 0; i < 3; i++ ) {
				if ( this.userIds[i] != 0 ) {
					setFanBitmap( i , this.defaultFanBitmap );
				} else {
					setFanBitmap( i , null );
				}
			}

			this.visible = true;
			this.activity.getTableManager().getChatManager().refreshSlotHeads( this.userIds );
		}
	}

	public final void hide() {
		// Runs even when the panel is already hidden, so any pending request is marked stale and
		// its reply cannot reopen the panel.
		beginRequest();
		if ( this.visible ) {
			this.visible = false;
			WrSlotActivity.recycleBitmap( this.customAvatarBitmap );
			this.customAvatarBitmap = null;
			this.levelBadgeBitmap = null;
			this.nickname = null;
			this.recordText = null;
			this.cardCountText = null;
			this.signatureText = null;
			this.descriptionText = null;
			for ( int i = 0; i < 3; i++ ) {
				// The default placeholder is shared across shows, so it is skipped when recycling.
				if ( this.fanBitmaps[i] != this.defaultFanBitmap ) {
					WrSlotActivity.recycleBitmap( this.fanBitmaps[i] );
				}
				this.fanBitmaps[i] = null;
			}
			this.scoreText = null;
			for ( int i = 0; i < 5; i++ ) {
				this.statValues[i] = null;
			}
		}
	}
}

/*
 * Modal panel that shows one player's profile. selectSlot() asks the server for a seat's user info
 * through requestCallback. loadUserInfo() turns a reply into display strings and decides whether
 * the profile is the local player's. show3() reads fanFlags, so it must follow loadUserInfo(); it
 * loads the photo, badge and fan pictures and makes the panel visible, and hide() recycles and
 * clears them. While the panel is visible, draw() paints it over a dimmed screen and onTouch()
 * consumes every touch.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.game.TouchRegion;
import com.evteza.b.ReceiveListener;
import com.evteza.d.JsonMessage;
import com.evteza.d.b.UserInfoResponse;
import com.evteza.c.a.FriendRequests;
import com.kldyj.dz.R;

import java.util.ArrayList;

/**
 *个人信息面板
 */
public final class UserInfoPanel {
	private Bitmap background = null;
	private Bitmap userPhoto = null;
	/**大头照*/
	private Bitmap[] photos;
	/**小头照*/
	private Bitmap[] avatars;
	private Bitmap rankBadge = null;
	private Bitmap reportIcon = null;
	private StateButton closeButton = null;
	private StateButton presentButton = null;
	private StateButton addFriendButton = null;

	/**
	 * Seat chosen by the last selectSlot(); show3() decodes that seat's photo.
	 */
	private int selectedSlot;
	
	/**
	 * Full nickname built with String.valueOf, so a null name becomes the text "null"; displayName
	 * is the six-character form.
	 */
	String nickname;

	/**
	 * 用户id
	 */
	int userId;

	/**
	 * 用户性别（0：男，1：女）
	 */
	int gender;

	/**
	 * 用户等级
	 */
	int rank;

	/**
	 * 用户名
	 */
	String displayName;

	/**
	 * 用户胜负场
	 */
	String winLoseText;

	/**
	 * Gem count from the reply followed by 枚.
	 */
	String cardCountText;

	/**
	 * 筹码数
	 */
	String chipsText;

	/**
	 * 用户签名
	 */
	String signatureText;

	/**
	 * 用户地址
	 */
	String addressText;

	/**
	 * Taken from the reply's contact field, cut to 10 characters.
	 */
	String occupationText;

	/**
	 * 用户统计
	 */
	String[] statTexts = new String[5];

	/**
	 * Gates draw() and onTouch(); only show3() sets it and only hide() clears it.
	 */
	private boolean visible = false;

	/**
	 * 是否为本人，显示粉丝列表
	 */
	boolean isSelf = false;

	/**
	 * 粉丝列表界面信息
	 */
	private Bitmap[] fanPhotos;

	/**
	 * 默认粉丝头像
	 */
	private Bitmap defaultFanPhoto;

	/**
	 * 待确认的粉丝序号
	 */
	int pendingFanIndex;

	/**
	 * 用户信息数据
	 */
	UserInfoResponse userData = new UserInfoResponse();
	/**
	 * 粉丝列表
	 */
	int[] fanFlags;

	/**
	 * 粉丝的昵称
	 */
	String[] fanNames;

	/**
	 * 已举报的用户id列表
	 */
	ArrayList friendIds = new ArrayList();

	/**
	 * 是否已举报该用户
	 */
	boolean isFriend = false;
	/**
	 * Report icon area; it is tried only on another user's profile while isFriend is false.
	 */
	private TouchRegion fanArea;
	/**
	 * The three fan slot areas, tried only on the own profile: slot 0 uses FanSlotAction and slots
	 * 1 and 2 use their own listeners.
	 */
	private TouchRegion[] fanSlots;
	/**
	 * One callback shared by the user info query and by reports.
	 */
	ReceiveListener requestCallback = new MessageReceiver(this);

	ApActivity activity;

	public UserInfoPanel(ApActivity owner) {
		// With a null owner or exiting true, every field stays null, and draw or onTouch
		// would then fail once the panel is visible.
		if (owner != null && !owner.exiting) {
			this.activity = owner;
			this.photos = new Bitmap[2];
			this.avatars = new Bitmap[2];
			this.fanPhotos = new Bitmap[3];
			this.background = owner.loadBitmap(R.drawable.game_u_info_bg);
			this.photos[0] = owner.loadBitmap(R.drawable.user_photo_boy);
			this.photos[1] = owner.loadBitmap(R.drawable.user_photo_girl);
			this.avatars[0] = owner.loadBitmap(R.drawable.user_male);
			this.avatars[1] = owner.loadBitmap(R.drawable.user_female);
			this.defaultFanPhoto = owner.loadBitmap(R.drawable.user_fan_defualt);
			this.closeButton = new StateButton(owner, R.drawable.shop_box_cl, 0, 690, 15,
					new ClosePanelAction(this));
			this.presentButton = new StateButton(owner, R.drawable.game_u_present_bt_0,
					R.drawable.game_u_present_bt_1, 274, 380, new PresentAction(this));
			this.addFriendButton = new StateButton(owner, R.drawable.game_u_addfrd_0,
					R.drawable.game_u_addfrd_1, 450, 380, new AddFriendAction(this));
			this.fanArea = new TouchRegion(200, 190, 260, 260, new ReportAction(this));
			this.fanSlots = new TouchRegion[3];
			this.fanSlots[0] = new TouchRegion(310, 200, 450, 350, new FanSlotAction(this));
			this.fanSlots[1] = new TouchRegion(455, 200, 570, 350, new ActionOneListener(this));
			this.fanSlots[2] = new TouchRegion(575, 200, 700, 350, new ActionTwoListener(this));
		}
	}

	/**
	 * Keeps len characters and adds "..": truncate("abcdefgh", 6) gives "abcdef..". Null, or a
	 * string no longer than len, comes back unchanged.
	 */
	private static String truncate(String s, int len) {
		return s != null && s.length() > len ? s.substring(0, len) + ".." : s;
	}

	/**
	 * 根据服务器返回的数据填充用户信息
	 */
	static void loadUserInfo(UserInfoPanel panel, JsonMessage packet) {
		// Parses into the shared userData and derives every display field from it; the self check
		// at the end needs activity, table and player manager to exist.
		panel.userData.parse(packet.getJson());
		panel.rank = panel.userData.getFeeGrade();
		panel.cardCountText = panel.userData.getGem() + "枚";
		panel.userId = panel.userData.getUserId();
		panel.displayName = truncate(panel.userData.getNickname(), 6);
		// Any gender code other than 1 maps to 0, so avatars[gender] and photos[gender] stay
		// within their two entries.
		panel.gender = panel.userData.getGender() == 1 ? 1 : 0;
		panel.winLoseText = panel.userData.getWin() + "胜 " + panel.userData.getLose()
				+ "负";
		panel.chipsText = String.valueOf(panel.userData.getGold());
		panel.signatureText = truncate(panel.userData.getSign(), 18);
		panel.addressText = truncate(panel.userData.getLocation(), 18);
		panel.occupationText = truncate(panel.userData.getContact(), 10);
		panel.nickname = String.valueOf(panel.userData.getNickname());
		panel.statTexts[0] = String.valueOf(panel.userData.getFlower());
		panel.statTexts[1] = String.valueOf(panel.userData.getCar());
		panel.statTexts[2] = String.valueOf(panel.userData.getHouse());
		panel.statTexts[3] = String.valueOf(panel.userData.getShip());
		panel.statTexts[4] = String.valueOf(panel.userData.getEgg());
		panel.fanFlags = panel.userData.getFans();
		panel.fanNames = panel.userData.getFansNick();
		// The profile is treated as one's own when its id equals the local player's id. For anyone
		// else, isFriend is restored from friendIds, where ReportConfirmListener adds the id; both
		// sides box the int to Integer, so contains matches it.
		if (panel.userId == panel.activity.getTable().getPlayerManager().getMyResult().getUserId()) {
			panel.isSelf = true;
		} else {
			panel.isSelf = false;
			panel.isFriend = panel.friendIds.contains(panel.userId);
		}
	}

	public final boolean isVisible() {
		return this.visible;
	}

	public final void draw(Canvas canvas, Paint paint) {
		if (this.visible) {
			// Half-transparent black, which dims the table behind the panel.
			canvas.drawColor(0x7F000000);
			paint.setAlpha(0xFF);
			this.activity.getScreenInfo().drawBitmap(this.background, 67f, 30f, canvas, paint);
			this.activity.getScreenInfo().drawBitmap(this.avatars[this.gender], 88f, 46f, canvas,
					paint);
			if (this.userPhoto != null) {
				this.activity.getScreenInfo()
						.drawBitmap(this.userPhoto, 96f, 84f, canvas, paint);
			} else {
				this.activity.getScreenInfo().drawBitmap(this.photos[this.gender], 96f, 84f,
						canvas, paint);
			}

			if (this.rankBadge != null) {
				this.activity.getScreenInfo().drawBitmap(this.rankBadge, 94f, 256f, canvas, paint);
			}

			for (int i = 0; i < 3; i++) {
				// Fan pictures step 122 to the right per slot, starting at x 354.
				this.activity.getScreenInfo().drawBitmap(this.fanPhotos[i], 354 + (i * 122), 237f,
						canvas, paint);
			}

			paint.setTypeface(Typeface.MONOSPACE);
			paint.setTextSize(ScreenScaler.scaleX(18));
			paint.setColor(Color.rgb(0x23, 0x0D, 0x45));
			this.activity.getScreenInfo().drawText(this.winLoseText, 132f, 72f, canvas, paint);
			this.activity.getScreenInfo().drawText(this.displayName, 125f, 272f, canvas, paint);
			this.activity.getScreenInfo().drawText(this.cardCountText, 125f, 300f, canvas, paint);
			this.activity.getScreenInfo().drawText(this.chipsText, 125, 328f, canvas, paint);
			this.activity.getScreenInfo().drawText(this.signatureText, 335f, 110f, canvas, paint);
			this.activity.getScreenInfo().drawText(this.addressText, 335f, 148f, canvas, paint);
			this.activity.getScreenInfo().drawText(this.occupationText, 335f, 188f, canvas, paint);
			this.activity.getScreenInfo().drawText(this.nickname, 605f, 188f, canvas, paint);

			for (int i = 0; i < 5; i++) {
				this.activity.getScreenInfo().drawText(this.statTexts[i], 245 + (i * 108), 364f,
						canvas, paint);
			}

			// Present and add-friend appear only for other users; the report icon appears only
			// until the user is reported.
			if (!this.isSelf) {
				if(!isFriend){
					this.activity.getScreenInfo().drawBitmap(this.reportIcon, 237f, 226f, canvas,
							paint);
				}
				this.presentButton.draw(canvas, paint);
				this.addFriendButton.draw(canvas, paint);
			}

			this.closeButton.draw(canvas, paint);
		}
	}

	/**
	 * Accepts slot values below 4. It clears purchase callbacks and shows loading before
	 * requesting info for the user in that seat.
	 */
	public final void selectSlot(int slot) {
		if (slot < 4) {
			FriendRequests.getInstance().clearPurchaseCallbacks();
			// 显示loading
			activity.showLoading();
			int userId = activity.getTable().getPlayerManager().getSeatInfo(slot).getUserId();
			selectedSlot = slot;
			FriendRequests.getInstance().getUserInfo(userId, requestCallback);
		}

	}

	/**
	 * Fan slots 1 and 2: the same offer as FanSlotAction makes for slot 0.
	 */
	final void onAction(int index) {
		// Stored before the checks, so it changes even when no dialog is shown.
		pendingFanIndex = index;
		if (isSelf && fanFlags[index] != 0 && fanNames != null) {
			new android.app.AlertDialog.Builder(activity)
					.setMessage("是否添加粉丝”" + fanNames[index] + "“为好友？")
					.setPositiveButton("是", new ItemConfirmListener(this))
					.setNegativeButton("否", null).show();
		}
	}

	/**
	 * 设置粉丝的图像
	 */
	public final void setFanPhoto(int slot, Bitmap fanBitmap) {
		// Only slots below 3 are stored.
		if (slot < 3) {
			this.fanPhotos[slot] = fanBitmap;
		}

	}

	/**
	 * Returns false only while hidden. The controls are tried in order and the first that handles
	 * the touch ends the search; close is tried last, and a touch that hits nothing is still
	 * consumed.
	 */
	public final boolean onTouch(int x, int y, boolean isPressed) {
		if (this.visible) {
			if (this.isSelf) {
				for (int i = 0; i < 3; i++) {
					if (this.fanSlots[i].handleTouch(x, y, isPressed)) {
						return true;
					}
				}

			} else {
				if (this.presentButton.onTouch(x, y, isPressed)) {
					return true;
				}

				if (this.addFriendButton.onTouch(x, y, isPressed)) {
					return true;
				}

				if (!isFriend && this.fanArea.handleTouch(x, y, isPressed)) {
					return true;
				}
			}

			this.closeButton.onTouch(x, y, isPressed);
		} else {
			return false;
		}
		return true;
	}

	public final void show3() {
		if (this.activity != null && !this.activity.exiting) {
			// A second call while visible does nothing, so the first call's bitmaps are kept.
			if (!this.visible) {
				this.userPhoto = this.activity.getTable().getPhotoLoader()
						.decodeScaled(selectedSlot, ScreenScaler.scaleFactorX * 165f, ScreenScaler.scaleFactorY * 165f);
				// The rank is clamped to 4 to choose one of four consecutive badge drawables: rank
				// 6 becomes 4 and loads game_u_s_vip_0 + 3. A rank of 0 or less loads no badge.
				if (rank > 0) {
					if (rank > 4) {
						rank = 4;
					}

					this.rankBadge = this.activity.loadBitmap(R.drawable.game_u_s_vip_0
							+ (rank - 1));
				}

				this.reportIcon = this.activity.loadBitmap(R.drawable.game_u_report);
				// Needs fanFlags with at least three entries. An occupied slot starts with
				// defaultFanPhoto, which setFanPhoto can replace later.
				for (int i = 0; i < 3; i++) {
					// 默认头像
					if (this.fanFlags[i] != 0) {
						this.setFanPhoto(i, this.defaultFanPhoto);
					}
					// 无粉丝
					else {
						setFanPhoto(i, null);
					}
				}

				this.visible = true;

				this.activity.getTable().getPhotoLoader().requestGameAvatars(this.fanFlags);
			}

		}
	}

	public final void hide() {
		if (this.visible) {
			this.visible = false;
			// Recycles the decoded photo; rankBadge is only dropped, not recycled.
			this.activity.recycleBitmap(this.userPhoto);
			this.userPhoto = null;
			this.rankBadge = null;
			this.displayName = null;
			this.winLoseText = null;
			this.cardCountText = null;
			this.signatureText = null;
			this.addressText = null;
			this.nickname = null;
			for (int i = 0; i < 3; i++) {
				// The shared default fan bitmap is never recycled, because later show3() calls
				// reuse it; any other fan bitmap is recycled here.
				if (this.fanPhotos[i] != this.defaultFanPhoto) {
					this.activity.recycleBitmap(this.fanPhotos[i]);
				}
				this.fanPhotos[i] = null;
			}

			for (int i = 0; i < 5; i++) {
				this.statTexts[i] = null;
			}

		}
	}

}

/*
 * Modal profile card for a seated player. open() shows a loading dialog and requests the seat's
 * player info with the shared receiver. UserInfoReceiver fills the package-visible fields and then
 * calls show(), which loads the avatar, rank and fan icons and makes the card visible. While
 * visible, draw() paints the card and onTouch() consumes every touch, routing it to the fan slots
 * on the player's own card or to the present, add-friend and report controls on others' cards.
 * hide() clears the text and recycles the per-open bitmaps.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.game.message.GameNetHandler;
import com.evteza.b.ReceiveListener;
import com.evteza.c.a.FriendRequests;
import com.evteza.d.b.UserInfoResponse;
import com.kldyj.dz.R;

import java.util.ArrayList;

public final class UserInfoPanel {
	GameActivity activity = null;

	/**
	 * Seat whose player open() requested; show() loads the avatar for this seat.
	 */
	private int seatIndex;

	// 背景图片
	private Bitmap infoBackground = null;
	// 用户照片
	private Bitmap[] photos;
	// 用户头像
	private Bitmap avatar = null;
	// 性别图标
	private Bitmap[] sexIcons;
	// 等级图标
	private Bitmap rankIcon = null;
	// 粉丝图标
	private Bitmap[] fanIcons;
	// 默认粉丝图标
	private Bitmap defaultFanIcon;
	// 举报图标
	private Bitmap reportIcon = null;
	// 关闭按钮
	private ImageButton2 closeButton = null;
	// 赠送礼物按钮
	private ImageButton2 presentButton = null;
	// 添加好友按钮
	private ImageButton2 addFriendButton = null;
	// 举报按钮
	private TouchRegion reportButton;
	// 粉丝点击区域
	private TouchRegion[] fanButtons;

	// 用户id
	int userId;
	// 性别
	int gender;
	// 等级
	int cards;
	// 昵称
	String nick;
	// 胜负
	String winLoss;
	// 筹码
	String chipCount;
	// 金币
	String coins;
	/**
	 * UserInfoReceiver fills location, signature, hobby and name from getSign(), getContact(),
	 * getLocation() and getMaxWinGold() respectively.
	 */
	String location;
	String signature;
	String hobby;
	String name;
	// 其他统计
	String[] stats = new String[5];
	// 用户信息面板是否显示
	private boolean visible = false;
	// 是否自己的信息
	boolean self = false;
	// 用户信息数据
	UserInfoResponse userInfo = new UserInfoResponse();
	// 已举报的用户id列表
	ArrayList sentFanIds = new ArrayList();
	// 粉丝id
	int[] fanFlags;
	// 粉丝昵称
	String[] fanNames;
	// 选中的粉丝索引
	int selectedIndex;
	// 是否已举报
	boolean friend = false;

	/**
	 * One listener serves both the info request in open() and the report request, so its
	 * onReceived branches on the response type.
	 */
	ReceiveListener receiver = new UserInfoReceiver(this);

	public UserInfoPanel(GameActivity activity) {
		// 数据检查
		if (activity == null || activity.isDestroyed) {
			return;
		}
		this.activity = activity;
		photos = new Bitmap[2];
		sexIcons = new Bitmap[2];
		fanIcons = new Bitmap[3];
		// 加载背景图片
		infoBackground = activity.loadBitmap(R.drawable.game_u_info_bg);
		photos[0] = activity.loadBitmap(R.drawable.user_photo_boy);
		photos[1] = activity.loadBitmap(R.drawable.user_photo_girl);
		sexIcons[0] = activity.loadBitmap(R.drawable.user_male);
		sexIcons[1] = activity.loadBitmap(R.drawable.user_female);
		defaultFanIcon = activity.loadBitmap(R.drawable.user_fan_defualt);

		// 关闭按钮
		closeButton = new ImageButton2(activity, R.drawable.shop_box_cl,
				0, 0, 690, 15, new UserInfoCloseListener(this));

		// 赠送礼物按钮
		presentButton = new ImageButton2(activity,
				R.drawable.game_u_present_bt_0, R.drawable.game_u_present_bt_1,
				0, 274, 380, new PresentClickListener(this));

		// 添加好友按钮
		addFriendButton = new ImageButton2(activity,
				R.drawable.game_u_addfrd_0, R.drawable.game_u_addfrd_1,
				0, 450, 380, new AddFriendClickListener(this));

		reportButton = new TouchRegion(200, 190, 260, 260, new ReportClickListener(this));

		// Index i of fanButtons pairs with fanIcons[i], fanFlags[i] and fanNames[i] through
		// FanSlotListener0 to FanSlotListener2.
		fanButtons = new TouchRegion[3];
		fanButtons[0] = new TouchRegion(310, 200, 450, 350, new FanSlotListener0(this));
		fanButtons[1] = new TouchRegion(455, 200, 570, 350, new FanSlotListener1(this));
		fanButtons[2] = new TouchRegion(575, 200, 700, 350, new FanSlotListener2(this));
	}

	/**
	 * Null passes through unchanged. Longer strings are cut to limit characters plus "..", so
	 * "abcdefgh" with limit 6 becomes "abcdef..", while a string of exactly limit characters is
	 * kept.
	 */
	static String ellipsize(String s, int limit) {
		if (s == null) {
			return s;
		}
		return s.length() > limit ? s.substring(0, limit) + ".." : s;
	}

	public final void open(int idx) {
		if (idx >= 5) {
			return;
		}

		// 清空购买回调
		FriendRequests.getInstance().clearPurchaseCallbacks();

		// The loading dialog stays up until UserInfoReceiver gets GetUserInfoRsp, CommonRsp or
		// AuthFailRsp.
		activity.showLoadingDialog();

		int userId = GameNetHandler.getSeat(idx).getPlayerId();
		seatIndex = idx;

		// 发送获取信息请求
		FriendRequests.getInstance().getUserInfo(userId, receiver);
	}

	/**
	 * 设置粉丝图标
	 */
	public final void setFanIcon(int index, Bitmap b) {
		// Indices of 3 or more are ignored. hide() recycles any bitmap placed here unless it is
		// the shared default icon.
		if (index < 3) {
			this.fanIcons[index] = b;
		}
	}

	public final void draw(Canvas canvas, Paint paint) {
		if (!visible) {
			return;
		}

		// 绘制背景
		canvas.drawColor(0x7f000000);

		// 绘制信息背景图
		paint.setAlpha(255);
		activity.getPresenter().drawBitmap(infoBackground, 67, 30, canvas, paint);

		// 绘制性别图标
		activity.getPresenter().drawBitmap(sexIcons[gender], 88, 46, canvas, paint);

		// 绘制用户头像
		if (avatar != null) {
			activity.getPresenter().drawBitmap(avatar, 96, 84, canvas, paint);
		} else {
			// UserInfoReceiver sets gender to 0 or 1, so it indexes the two-entry sexIcons and
			// photos arrays directly.
			activity.getPresenter().drawBitmap(photos[gender], 96, 84, canvas, paint);
		}

		// 绘制等级图标
		if (rankIcon != null) {
			activity.getPresenter().drawBitmap(rankIcon, 94, 256, canvas, paint);
		}

		// 绘制粉丝图标
		for (int i = 0; i < 3; i++) {
			activity.getPresenter().drawBitmap(fanIcons[i], 354 + i * 122, 237,
					canvas, paint);
		}

		// 绘制用户信息
		paint.setTypeface(Typeface.MONOSPACE);
		paint.setTextSize(ScreenScaler.scaleX(18));
		paint.setColor(0xFF230D45);
		activity.getPresenter().drawText(winLoss, 132, 72, canvas, paint);
		activity.getPresenter().drawText(nick, 125, 272, canvas, paint);
		activity.getPresenter().drawText(chipCount, 125, 300, canvas, paint);
		activity.getPresenter().drawText(coins, 125, 328, canvas, paint);
		activity.getPresenter().drawText(location, 335, 110, canvas, paint);
		activity.getPresenter().drawText(signature, 335, 148, canvas, paint);
		activity.getPresenter().drawText(hobby, 335, 188, canvas, paint);
		activity.getPresenter().drawText(name, 605, 188, canvas, paint);
		for (int i = 0; i < 5; i++) {
			activity.getPresenter().drawText(stats[i], 245 + i * 108, 364, canvas, paint);
		}

		// The player's own card hides the report, present and add-friend controls. friend, set
		// once this user has been reported, also hides the report icon.
		if (!self) {
			// 绘制举报图标
			if (!this.friend) {
				activity.getPresenter().drawBitmap(reportIcon, 237, 226, canvas, paint);
			}
			// 绘制赠送礼物按钮
			presentButton.draw(canvas, paint);
			// 绘制添加好友按钮
			addFriendButton.draw(canvas, paint);
		}

		// 绘制关闭按钮
		closeButton.draw(canvas, paint);
	}

	public final boolean isVisible() {
		return visible;
	}

	public final boolean onTouch(int x, int y, boolean pressed) {
		if (!visible) {
			return false;
		}

		// Controls are tested in order, and the first one that handles the touch stops the rest.
		// The report region is skipped once friend is set, matching draw().
		if (self) {
			for (int i = 0; i < 3; i++) {
				if (fanButtons[i].handleTouch(x, y, pressed)) {
					return true;
				}
			}
		} else {
			if (presentButton.handleTouch(x, y, pressed)
				|| addFriendButton.handleTouch(x, y, pressed)
				|| (!this.friend && reportButton.handleTouch(x, y, pressed))) {
				return true;
			}
		}

		// The close button's result is not used: every touch while visible returns true, so
		// nothing behind the card receives it.
		if (closeButton.handleTouch(x, y, pressed)) {
			;
		}

		return true;
	}

	public final void show() {
		// 数据检查
		if (activity == null || activity.isDestroyed) {
			return;
		}
		// Repeated calls while visible do nothing, so icons are not reloaded until hide() runs.
		if (visible) {
			return;
		}

		// create avatar
		this.avatar = activity.getGameTable().getTableView()
				.loadScaledBitmap(seatIndex, 165 * ScreenScaler.scaleFactorX,
						165 * ScreenScaler.scaleFactorY);

		// cards is clamped in place to 4 and picks a drawable by offset from game_u_s_vip_0, so
		// values 1 to 4 give that id plus 0 to 3; a value of 7 becomes 4 and gives plus 3. A value
		// of 0 or less leaves rankIcon null.
		if (cards > 0) {
			if (cards > 4) {
				cards = 4;
			}
			this.rankIcon = activity.loadBitmap(R.drawable.game_u_s_vip_0 + cards - 1);
		}

		// 加载举报图标
		this.reportIcon = activity.loadBitmap(R.drawable.game_u_report);

		// 粉丝图标
		for (int i = 0; i < 3; i++) {
			// fanFlags must be set before show(). A nonzero entry marks an occupied slot, which
			// gets the shared default icon until another bitmap is set.
			if (fanFlags[i] != 0) {
				setFanIcon(i, defaultFanIcon);
			} else {
				setFanIcon(i, null);
			}
		}

		visible = true;

		// 提前加载粉丝头像
		activity.getGameTable().getTableView().setHeadIds(fanFlags);
	}

	public final void hide() {
		if (visible) {
			visible = false;
			// The avatar is created on each show() and recycled here; rankIcon is only dropped.
			GameActivity.recycleBitmap(avatar);
			avatar = null;
			rankIcon = null;
			nick = null;
			winLoss = null;
			chipCount = null;
			location = null;
			signature = null;
			name = null;

			for (int i = 0; i < 3; i++) {
				// The shared default icon is skipped so that later shows can still draw it.
				if (fanIcons[i] != defaultFanIcon) {
					GameActivity.recycleBitmap(fanIcons[i]);
				}
				fanIcons[i] = null;
			}
			for (int i = 0; i < 5; i++) {
				stats[i] = null;
			}
		}
	}
}

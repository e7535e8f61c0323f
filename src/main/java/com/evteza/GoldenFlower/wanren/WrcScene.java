/*
 * Game area with two player seats, a waiting hint, a countdown icon and a current photo. The
 * constructor loads three built-in photos and four frame bitmaps, places each seat at its static
 * offset and wires two touch regions to the seat tap listeners. draw paints both seats, then the
 * hint, then the countdown. onTouch offers a touch to the regions in order. The current photo
 * changes only after setTitles or reset arms photoPending, and replacePhoto recycles the outgoing
 * photo only when it is not a built-in one.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.TouchRegion;
import com.kldyj.dz.R;

/**
 * 游戏区域
 */
public final class WrcScene {

	public WrcScene(WrcActivity activity) {
		this.activity = activity;
		// 加载默认图片
		photos = new Bitmap[3];
		photos[0] = this.activity.loadBitmap(R.drawable.game_pphoto1);
		photos[1] = this.activity.loadBitmap(R.drawable.game_pphoto2);
		photos[2] = this.activity.loadBitmap(R.drawable.wrc_heguan);
		// The third built-in bitmap is the photo shown until a replacement is accepted.
		currentPhoto = photos[2];
		
		frames = new Bitmap[4];
		// 四张连续编号的图片资源
		for (int i = 0; i < 4; i++) {
			// The four resource ids must be adjacent integers, since each is reached by adding i
			// to the first.
			frames[i] = this.activity.loadBitmap(R.drawable.game_u_s_vip_0 + i);
		}

		seats = new PlayerSeat[2];
		// Seat i takes its position from xOffsets[i] and yOffsets[i]; for example, seat 1 sits at
		// (140, 58).
		seats[0] = new PlayerSeat(this.activity, xOffsets[0], yOffsets[0], 0);
		seats[1] = new PlayerSeat(this.activity, xOffsets[1], yOffsets[1], 1);

		bottomBar = new CountdownIcon(this.activity);
		infoBar = new WaitingHint(activity);
		hitAreas = new TouchRegion[2];
		hitAreas[0] = new TouchRegion(0, 383, 225, 480,
				new WrcSeatZeroTapListener(this));
		hitAreas[1] = new TouchRegion(112, 50, 338, 130,
				new WrcSeatOneTapListener(this));
	}

	/**
	 * 获取指定座位的显示区域对象
	 * @param position 座位索引号
	 * @return 显示区域对象
	 */
	public final PlayerSeat getSeat(int position) {
		// Valid positions are 0 and 1.
		return seats[position];
	}

	public final void refreshBar() {
		// 启动倒计时图标
		bottomBar.start();
	}

	public final void replacePhoto(Bitmap photo) {
		// Without a preceding setTitles or reset, the call is ignored. The flag is cleared at
		// once, so only one replacement is accepted per arming.
		if (photoPending) {
			photoPending = false;
			boolean builtIn = false;

			for (int i = 0; i < 3; ++i) {
				// Identity comparison against the three built-in bitmaps; those are shared and
				// must not be recycled here.
				if (this.currentPhoto == this.photos[i]) {
					builtIn = true;
					break;
				}
			}

			// 只回收非默认的图片
			if (!builtIn) {
				WrcActivity.recycleBitmap(this.currentPhoto);
				this.currentPhoto = null;
			}

			// A null photo leaves no current photo.
			this.currentPhoto = photo;
		}
	}

	public final void draw(Canvas canvas, Paint paint) {
		for (int i = 0; i < 2; ++i) {
			seats[i].draw(canvas, paint);
		}

		infoBar.draw(canvas, paint);
		bottomBar.draw(canvas, paint);

	}

	/**
	 * 设置标题文本
	 * @param title 标题
	 * @param content 副标题
	 */
	public final void setTitles(String title, String content) {
		this.titleText = title;
		this.contentText = content;
		// Arms the next replacePhoto call.
		photoPending = true;
	}

	/**
	 * 设置是否进行中
	 * @param inPlay 是否进行中
	 */
	public final void setInPlay(boolean inPlay) {
		this.inPlay = inPlay;
		// Entering play clears seat 1's previous state and starts the waiting hint; leaving play
		// only stops the hint.
		if (this.inPlay) {
			this.seats[1].reset();
			this.infoBar.start();
		} else {
			this.infoBar.stop();
		}
	}

	public final boolean onTouch(int x, int y, boolean action) {
		boolean handled = false;

		for (int i = 0; i < 2; ++i) {
			// Region 0 is tried first, and the first region that handles the touch stops the loop.
			if (this.hitAreas[i].handleTouch(x, y, action)) {
				handled = true;
				break;
			}
		}

		return handled;
	}

	public final Bitmap getPhoto(int photoIndex) {
		return this.photos[photoIndex];
	}

	public final CountdownIcon getBottomBar() {
		return this.bottomBar;
	}

	public final boolean isInPlay() {
		return this.inPlay;
	}

	public final Bitmap getFrame(int frameIndex) {
		return this.frames[frameIndex];
	}

	/**
	 * 得到当前的图片
	 */
	public final Bitmap getCurrentPhoto() {
		return this.currentPhoto;
	}

	/**
	 * 指定用户是否是座位1上的用户
	 * @param uid 用户ID
	 */
	public final boolean isSeatTurn(int uid) {
		// Matches either the user shown in seat 1, when its title is shown, or seat 1's last user
		// id.
		return this.seats[1].hasTitleShown() && this.seats[1].getUserId() == uid
				|| this.seats[1].getLastUid() == uid;
	}

	/**
	 * 获取标题
	 */
	public final String getTitleText() {
		return this.titleText;
	}

	/**
	 * 获取副标题
	 */
	public final String getContentText() {
		return this.contentText;
	}

	public final void reset() {
		// Arming the flag and passing null drops the current photo, recycling it unless it is
		// built-in, and then seat 1 is cleared.
		this.photoPending = true;
		this.replacePhoto(null);
		this.seats[1].clear();
	}

	/**
	 * 回收游戏使用的资源图片
	 */
	public final void recycle() {
		// Unlike replacePhoto, this recycles the current photo without checking whether it is
		// built-in.
		WrcActivity.recycleBitmap(this.currentPhoto);
		this.currentPhoto = null;

		for (int i = 0; i < 2; ++i) {
			this.seats[i].clear();
		}
	}

	/**
	 * 修正倒计时的图标
	 */
	public final void refreshInfo() {
		this.bottomBar.update();
	}

	/**
	 * 底部倒计时提示的处理
	 */
	private CountdownIcon bottomBar;

	/**
	 * 等待提示的处理
	 */
	private WaitingHint infoBar;

	/**
	 * 所有用户的座位
	 */
	PlayerSeat[] seats;

	/**
	 * 触屏处理
	 */
	private TouchRegion[] hitAreas;

	/**
	 * 主窗口对象
	 */
	WrcActivity activity;

	private Bitmap[] photos;

	/**
	 * 当前显示的图片
	 */
	private Bitmap currentPhoto;

	private Bitmap[] frames;

	/**
	 * 标题
	 */
	private String titleText;

	/**
	 * 副标题
	 */
	private String contentText;

	/**
	 * 是否等待替换图片
	 */
	private boolean photoPending;

	/**
	 * 是否进行中
	 */
	private boolean inPlay;

	/**
	 * 座位的偏移量
	 */
	public static final int[] xOffsets;
	/**
	 * 座位的偏移量
	 */
	public static final int[] yOffsets;

	static {
		// Index 0 is the lower seat (20, 399) and index 1 the upper seat (140, 58).
		xOffsets = new int[] { 20, 140 };
		yOffsets = new int[] { 399, 58 };
	}

	/**
	 * This and the following methods forward to the methods above under other names.
	 */
	public final PlayerSeat getPlayer(int position) {
		return getSeat(position);
	}

	public final PlayerSeat getRecord(int position) {
		return getSeat(position);
	}

	public final Bitmap getSelfAvatar() {
		return getCurrentPhoto();
	}

	public final String getSelfName() {
		return getTitleText();
	}

	public final String getSelfChips() {
		return getContentText();
	}

	public final boolean hasPlayers() {
		return isInPlay();
	}

	public final void setBetStopped(boolean stopped) {
		setInPlay(stopped);
	}

	public final boolean isBanker(int uid) {
		return isSeatTurn(uid);
	}

	public final void showSelfVoice() {
		refreshBar();
	}

	public final void refresh() {
		refreshInfo();
	}

	public final void update() {
		refreshInfo();
	}
}

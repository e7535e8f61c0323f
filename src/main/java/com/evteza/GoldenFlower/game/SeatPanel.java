/*
 * Draws a seat's info bar when the seat is occupied: level title, nickname, avatar, VIP and coin
 * icons, chip count, and a progress bar with the win score while the seat is playing. Every
 * position is an offset from GameImages.seatX/seatY for this seat. The constructor picks one
 * offset set for seat 0 and another shared by all other seats, then fixes the avatar rectangle.
 * setAvatar and release both hand the current custom avatar to recycleBitmap and drop it, so the
 * panel treats a bitmap it was given as its own.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.c.Logger2;

/**
 * <strong>SeatPanel</strong>是类. <p>可以创建<code>SeatPanel</code>类的实例.</p> 
 * <p>绘制玩家信息栏.</p>
 */

public final class SeatPanel {
	/**
	 * Starts at the scaled 62-by-62 size and is reset to a custom avatar's size by setAvatar; draw
	 * does not read it.
	 */
	public Rect bounds;
	private int seatIndex;
	private GameImages images;
	private Seat seat;

	private Bitmap defaultAvatar;

	private GameActivity activity;
	public int nameX, nameY;
	public int chipsX, chipsY;
	public int offsetX, offsetY;
	public int levelX, levelY;
	public int countX, countY;
	public int tagX, tagY;
	public int extraX, extraY;
	/**
	 * Holds the 62-by-62 area where draw places the avatar; only its left and top are used.
	 */
	private Rect nameRect;
	private Bitmap customAvatar;

	public SeatPanel(GameActivity activity, GameImages images, Seat seat) {
		bounds = new Rect();
		customAvatar = null;
		nameRect = new Rect();
		this.activity = activity;
		this.seat = seat;
		seatIndex = seat.seatIndex;
		this.images = images;
		// Used until setAvatar(null) picks the frame that matches the seat type.
		defaultAvatar = images.photoFrames[1];
		bounds.set(0, 0, (int) ScreenScaler.scaleX(62.0F),
				(int) ScreenScaler.scaleY(62.0F));
		// Seat 0 takes the first set of GameImages offsets, and every other seat shares the
		// second.
		if (seat.seatIndex == 0) {
			nameX = images.chipY2;
			nameY = images.nameX;
			chipsX = images.nameY;
			chipsY = images.scoreX;
			offsetX = images.topPad;
			offsetY = images.chipOffsetX;
			levelX = images.scoreY;
			levelY = images.scoreGap;
			countX = images.scoreTextY;
			countY = images.scoreTextX;
			tagX = images.bannerY;
			tagY = images.rowTop;
			extraX = images.rowBottom;
			extraY = images.timerY2;
		} else {
			nameX = images.leftBase;
			nameY = images.rightGap;
			chipsX = images.leftX;
			chipsY = images.scoreX2;
			offsetX = images.cardX2;
			offsetY = images.cardX3;
			levelX = images.offsetNeg;
			levelY = images.cardY2;
			countX = images.labelX2;
			countY = images.labelX3;
			tagX = images.negOffset;
			tagY = images.bubbleY2;
			extraX = images.bubbleTextY;
			extraY = images.bubbleX2;
		}
		// For example, with seatX 100 and offsetX 10 the avatar spans x from 110 to 172.
		nameRect.set(GameImages.seatX[seat.seatIndex] + offsetX, GameImages.seatY[seat.seatIndex] + offsetY,
				GameImages.seatX[seat.seatIndex] + offsetX + 62, GameImages.seatY[seat.seatIndex]
						+ offsetY + 62);
	}

	public final Bitmap getAvatar() {
		// A missing or recycled custom avatar falls back to the default frame.
		if (customAvatar == null || customAvatar.isRecycled()) {
			return defaultAvatar;
		} else {
			return customAvatar;
		}
	}

	public final void setAvatar(Bitmap bitmap) {
		final GameActivity activity = this.activity;
		// The previous custom bitmap is recycled before any replacement, so it must not be drawn
		// elsewhere afterwards.
		GameActivity.recycleBitmap(customAvatar);
		customAvatar = null;
		if (bitmap == null) {
			Logger2.info("gamePlay", "++++++++  设置默认头像  ！！");
			// Seat type 1 gets photoFrames[1] and any other type gets photoFrames[0].
			if (seat.getSeatType() == 1){
				defaultAvatar = images.photoFrames[1];
			}
			else{
				defaultAvatar = images.photoFrames[0];
			}
		} else {
			Logger2.info("gamePlay", "++++++++  设置自定义头像  ！！");
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			// A zero-width or zero-height bitmap is not kept, so the default frame stays.
			if (w != 0 && h != 0) {
				customAvatar = bitmap;
				bounds.set(0, 0, w, h);
			}
		}
	}

	public final void draw(Canvas canvas, Paint pen) {

		// An unseated (S_GETOUT) seat draws nothing.
		if (true == seat.isSeated()) {
			pen.setTextSize(ScreenScaler.scaleX(17));
			pen.setTypeface(Typeface.MONOSPACE);
			pen.setColor(seat.rank);
			activity.getPresenter().drawText(seat.displayName, GameImages.seatX[seatIndex] + chipsX, GameImages.seatY[seatIndex]
					+ chipsY, canvas, pen);
			pen.setColor(Color.WHITE);
			activity.getPresenter()
					.drawText(seat.getNickname(), GameImages.seatX[seatIndex] + nameX, GameImages.seatY[seatIndex] + nameY, canvas, pen);
			activity.getGameTable().cardDeck.measureText(17, "1");
			activity.getGameTable().cardDeck.clear();
			if (customAvatar != null && (!customAvatar.isRecycled())) {
				activity.getPresenter().drawBitmap(customAvatar, nameRect.left, nameRect.top, canvas, pen);
			} else {
				activity.getPresenter().drawBitmap(defaultAvatar, nameRect.left, nameRect.top, canvas, pen);
			}			
			// Levels 1 to 4 pick vipIcons[0] to [3]; level 0 draws no icon.
			if (seat.level > 0) {
				activity.getPresenter().drawBitmap(images.vipIcons[seat.level - 1],
						GameImages.avatarX[seatIndex], GameImages.avatarY[seatIndex], canvas, pen);
			}
			activity.getPresenter().drawBitmap(images.coinIcon, GameImages.seatX[seatIndex] + levelX,
					GameImages.seatY[seatIndex] + levelY, canvas, pen);

			// The chip count is drawn in opaque gold.
			pen.setColor(0xFFFFD700);
			activity.getPresenter().drawText(Integer.toString(seat.chips),
					GameImages.seatX[seatIndex] + countX, GameImages.seatY[seatIndex] + countY, canvas, pen);
			// The progress bar and win score appear only while the seat is playing.
			if (true == seat.isPlaying()) {
				activity.getPresenter().drawBitmap(images.progressBar, GameImages.seatX[seatIndex] + tagX,
						GameImages.seatY[seatIndex] + tagY, canvas, pen);
				pen.setColor(Color.WHITE);
				activity.getPresenter().drawText(Integer.toString(seat.winScore),
						GameImages.seatX[seatIndex] + extraX, GameImages.seatY[seatIndex] + extraY, canvas, pen);
			}
			
		}

	}

	/**
	 * 退出的时候销毁图片
	 */
	public final void release() {
		if (activity != null) {
			final GameActivity activity = this.activity;
			GameActivity.recycleBitmap(customAvatar);
			customAvatar = null;
		}
	}

}

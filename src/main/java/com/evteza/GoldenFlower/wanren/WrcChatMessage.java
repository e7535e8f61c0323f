/*
 * Holds one chat line: its text, the sender's id, a colour value and two bitmaps. setUserId
 * derives the type, 1 for the local user and 0 for anyone else, which the adapter uses to choose a
 * layout. getBitmap prefers a loaded avatar that has not been recycled and otherwise falls back to
 * head. release recycles only the loaded avatar.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;

import com.evteza.GoldenFlower.com.GameApplication;

/**
 * 聊天消息对象
 */
public final class WrcChatMessage {

	public final int getType() {
		return this.type;
	}

	/**
	 * 类型（默认为别人的消息）
	 */
	private int type;

	public final void setHead(Bitmap head) {
		this.head = head;
	}

	/**
	 * 消息头像
	 */
	private Bitmap head;

	public final void setText(String text) {
		this.text = text;
	}

	/**
	 * 消息内容
	 */
	private String text;

	/**
	 * Call this before the message is displayed, because it alone sets type. Until then, type
	 * keeps its default of 0.
	 */
	public final void setUserId(int uid) {
		this.userId = uid;
		if (uid == GameApplication.getInstance().getUserId()) {
			this.type = 1;
		} else {
			this.type = 0;
		}

	}

	public final String getText() {
		return this.text;
	}

	/**
	 * A null bitmap keeps any earlier bitmap but resets hasContent to false, so the adapter will
	 * try loading again.
	 */
	public final void setContentBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			this.contentBitmap = bitmap;
			this.hasContent = true;
		} else {
			this.hasContent = false;
		}

	}

	public final void setSeq(int seq) {
		this.seq = seq;
	}

	/**
	 * If the loaded avatar was recycled elsewhere, the head bitmap is shown instead.
	 */
	public final Bitmap getBitmap() {
		return this.contentBitmap != null
				&& !this.contentBitmap.isRecycled() ? this.contentBitmap
				: this.head;
	}

	public final int getUserId() {
		return this.userId;
	}

	public final int getSeq() {
		return this.seq;
	}

	public final boolean hasContentBitmap() {
		return this.hasContent;
	}

	/**
	 * head is only dereferenced and not recycled, while the loaded avatar is recycled and cleared.
	 */
	public final void release() {
		if (this.contentBitmap != null && !this.contentBitmap.isRecycled()) {
			this.contentBitmap.recycle();
			this.contentBitmap = null;
		}

		this.head = null;
	}

	/**
	 * 加载的用户头像
	 */
	private Bitmap contentBitmap;

	/**
	 * 用户ID
	 */
	private int userId;

	/**
	 * 字体颜色
	 */
	private int seq;

	/**
	 * 是否已加载用户头像
	 */
	private boolean hasContent = false;
}

/*
 * Data holder for one emoji: a drawable id, a code, a name and an optional bitmap. EmojiAdapter
 * reads resId, code and image directly as package fields.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;

/**
 * 表情
 * 
 * 
 */
public final class EmojiItem {

	// 图片
	int resId;

	String code;

	// 图片名字
	String name;

	// 图片
	Bitmap image = null;

	public final int getResId() {
		return resId;
	}

	public final void setResId(int resId) {
		this.resId = resId;
	}

	public final void setImage(Bitmap image) {
		this.image = image;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final Bitmap getImage() {
		return image;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getName() {
		return name;
	}
}

/*
 * Holds one row of a ranking: place, name, score, award data, bitmaps, a mark flag and an id.
 * RankListAdapter2 reads it to fill a row, and setHeadBitmapById matches rows by uid.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;

/**
 * 排行条目封装类
 */
public final class RankEntry {
	// 名次
	private int rank;
	// 名次姓名
	private String name;
	// 排行榜的类型
	private int kind;
	// 奖励类型
	private int awardType;
	// 奖励数量
	private int amount;
	// 备注
	private String remark;
	// 奖品文字
	private String awardText;
	// 积分
	private int score;
	// 数值
	private int value;
	// 奖励图标
	private Bitmap awardImage;
	// 是否标记
	private boolean marked;
	// 唯一对应ID
	private int uid;
	// 名次图标
	private Bitmap avatar;
	// 头像
	private Bitmap headImage;

	/**
	 * 初始化对应排行榜的某个名次
	 * 
	 * @param kind
	 *            排行榜类型
	 * @param rank
	 *            名次
	 * @param name
	 *            名字
	 */
	public RankEntry(final int kind, final int rank, final String name) {
		this.rank = rank;
		this.name = name;
		this.kind = kind;
	}

	/**
	 * 获得积分
	 * 
	 * @return
	 */
	public final int getScore() {
		return score;
	}

	/**
	 * 设置积分
	 * 
	 * @param score
	 */
	public final void setScore(int score) {
		this.score = score;
	}

	/**
	 * 设置名次图标
	 * 
	 * @param avatar
	 */
	public final void setAvatar(Bitmap avatar) {
		this.avatar = avatar;
	}

	/**
	 * 根据名字设置奖励类型
	 * 
	 * @param name
	 */
	public final void setAwardTypeByName(final String name) {
		// Maps a server award name to a type from 1 to 9; an unknown name leaves the current type
		// unchanged.
		if (name.equals("gem")) {
			awardType = 1;
		} else if (name.equals("gold")) {
			awardType = 2;
		} else if (name.equals("dj-huanpai")) {
			awardType = 3;
		} else if (name.equals("dj-x4")) {
			awardType = 4;
		} else if (name.equals("dj-x8")) {
			awardType = 5;
		} else if (name.equals("dj-jinbi")) {
			awardType = 6;
		} else if (name.equals("tikt")) {
			awardType = 7;
		} else if (name.equals("huafei")) {
			awardType = 8;
		} else if (name.equals("phone")) {
			awardType = 9;
		}
	}

	/**
	 * 获得奖励的类型
	 * 
	 * @return
	 */
	public final int getAwardType() {
		return awardType;
	}

	/**
	 * 设置对应的奖励类型
	 * 
	 * @param awardType
	 */
	public final void setAwardType(int awardType) {
		this.awardType = awardType;
	}

	public final void setAwardImage(final Bitmap awardImage) {
		this.awardImage = awardImage;
	}

	public final void setName(final String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final void setRank(final int rank) {
		this.rank = rank;
	}

	public final void setHeadImage(final android.graphics.Bitmap headImage) {
		this.headImage = headImage;
	}

	public final void setAwardText(final String awardText) {
		this.awardText = awardText;
	}

	public final String getAwardText() {
		return awardText;
	}

	public final void setAmount(final int amount) {
		this.amount = amount;
	}

	public final void setRemark(final String remark) {
		this.remark = remark;
	}

	public final int getRank() {
		return rank;
	}

	public final void setUid(final int uid) {
		this.uid = uid;
	}

	public final Bitmap getAvatar() {
		// A recycled bitmap is reported as null so it is never drawn.
		if (avatar == null || avatar.isRecycled()) {
			return null;
		}
		return avatar;
	}

	public final void setValue(final int value) {
		this.value = value;
	}

	public final Bitmap getAwardImage() {
		// Same rule as getAvatar: a recycled award bitmap reads as null, which the adapter passes
		// on to clear the icon.
		if (awardImage == null || awardImage.isRecycled()) {
			return null;
		}
		return awardImage;
	}

	public final int getKind() {
		return kind;
	}

	public final void resetKind() {
		// Forces the kind to 1, so the adapter treats this row as kind 1 when it decides whether
		// to reuse a view.
		this.kind = 1;
	}

	public final int getAmount() {
		return amount;
	}

	public final void mark() {
		// There is no method to clear the flag once it is set.
		this.marked = true;
	}

	public final boolean isMarked() {
		return marked;
	}

	public final Bitmap getHeadImage() {
		return headImage;
	}

	public final int getUid() {
		return uid;
	}

	public final int getValue() {
		return value;
	}

	public final String getRemark() {
		return remark;
	}
}

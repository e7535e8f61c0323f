/*
 * Holds one player row's data for the player list: id, name, gold with its comma text, avatars,
 * gold icon and invite flags. compareTo sorts friends ahead of others, then by descending gold.
 * release recycles the custom avatar when the row is no longer needed.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;

public final class PlayerInfo2 implements Comparable {
	private int id;
	private String name;
	private byte status;
	private int gold;
	private String goldText;
	private Bitmap defaultAvatar;
	private Bitmap customAvatar;
	private boolean friend = false;
	private boolean inviteBlocked = false;
	private boolean hasCustomAvatar = false;
	private Bitmap goldIcon;

	public PlayerInfo2() {
	}

	public final int getId() {
		return this.id;
	}

	public final void setStatus(byte status) {
		this.status = status;
	}
	
	public final void setId(int id) {
		this.id = id;
	}

	public final void setDefaultAvatar(Bitmap avatar) {
		this.defaultAvatar = avatar;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setFriend(boolean isFriend) {
		this.friend = isFriend;
	}
	
	public final Bitmap getAvatar() {
		// Falls back to the default avatar when no custom one is set or it has been recycled.
		return (this.customAvatar == null || this.customAvatar.isRecycled()) ? this.defaultAvatar : this.customAvatar;
	}

	public final void setGold(int gold) {
		// formats the amount with a comma every three digits
		String mS = String.valueOf(gold);
		String mGold = "";
		int i = mS.length();
		// Walks the digits left to right and adds a comma where the number of digits still to come
		// is a nonzero multiple of 3, e.g. 1234567 gives "1,234,567".
		for (int mIndex = 0; mIndex < i; ++mIndex) {
			mGold = mGold + mS.charAt(mIndex);
			if ((i - 1 - mIndex) != 0 && (i - 1 - mIndex) % 3 == 0) {
				mGold = mGold + ",";
			}
		}
		this.gold = gold;
		this.goldText = mGold;
	}

	public final void setCustomAvatar(Bitmap picture) {
		if (picture != null) {
			this.customAvatar = picture;
			this.hasCustomAvatar = true;
		} else {
			this.hasCustomAvatar = false;
		}
	}

	public final void setInviteBlocked(boolean status) {
		this.inviteBlocked = status;
	}

	public final Bitmap getGoldIcon() {
		return this.goldIcon;
	}

	public final void setGoldIcon(Bitmap icon) {
		this.goldIcon = icon;
	}

	// friends sort first, then the others, each by descending gold
	@Override
	public final int compareTo(Object player) {
		PlayerInfo2 p = (PlayerInfo2) player;
		// Two friends, or two others, are ordered by gold; equal gold compares as 0.
		int playerStatus;
		// Friend status outranks gold: it gives 2 or -2 here, while 1 or -1 come only from gold.
		if (p.friend && !this.friend) {
			playerStatus = 2;
		}
		else if (this.friend && !p.friend) {
			playerStatus = -2;
		}
		else if (this.gold > p.gold) {
			playerStatus = -1;
		} else if (this.gold == p.gold) {
			playerStatus = 0;
		}
		else {
			playerStatus = 1;
		}
		return playerStatus;
	}

	public final String getName() {
		return name;
	}

	public final String getGoldText() {
		return goldText;
	}

	public final boolean isInviteBlocked() {
		return inviteBlocked;
	}

	public final boolean hasCustomAvatar() {
		return hasCustomAvatar;
	}

	public final void release() {
		// Recycles the custom avatar's pixels; the default avatar and the icon are only dropped,
		// not recycled.
		if (this.customAvatar != null && !this.customAvatar.isRecycled()) {
			this.customAvatar.recycle();
			this.customAvatar = null;
		}
		this.defaultAvatar = null;
		this.goldIcon = null;
	}
}

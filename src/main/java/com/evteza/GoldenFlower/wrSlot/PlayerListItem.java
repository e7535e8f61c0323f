/*
 * Holds one player row: id, nickname, coin amount with its comma text, friend flag, and the
 * bitmaps for head and coin. A downloaded head that is set and not recycled is shown in place of
 * the default head. compareTo gives the order used to sort rows.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Bitmap;

public final class PlayerListItem implements Comparable {
    private int userId;
    private byte type;
    private Bitmap coinIcon;
    private Bitmap defaultHead;
    private Bitmap downloadedHead;
    /**
     * True only after a non-null head was stored; storing null resets it but keeps any earlier
     * bitmap.
     */
    private boolean headDownloaded;
    private String nickname;
    private String amountText;
    private int amount;
    private boolean isFriend;

    public PlayerListItem() {
        headDownloaded = false;
        isFriend = false;
    }

    public final int getUserId() {
        return userId;
    }

    public final void setType(byte type) {
        this.type = type;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public final void setDefaultHead(Bitmap defaultHead) {
        this.defaultHead = defaultHead;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public final Bitmap getHeadBitmap() {
        if (downloadedHead != null && !downloadedHead.isRecycled()) {
            return downloadedHead;
        }
        return defaultHead;
    }

    // Stores the amount and its text with a comma every three digits.
    public final void setAmount(int amount) {
        String numStr = String.valueOf(amount);
        int len = numStr.length();
        String formatted = "";
        // Example: 1234567 has 7 digits, so commas follow the digits that have 6 and 3 digits
        // after them, giving 1,234,567. The remaining != 0 test keeps a comma off the end.
        for (int i = 0; i < len; i++) {
            formatted = formatted + numStr.charAt(i);
            int remaining = len - 1 - i;
            if (remaining != 0 && remaining % 3 == 0) {
                formatted = formatted + ",";
            }
        }
        this.amount = amount;
        this.amountText = formatted;
    }

    public final void setDownloadedHead(Bitmap bitmap) {
        if (bitmap != null) {
            downloadedHead = bitmap;
            headDownloaded = true;
        } else {
            headDownloaded = false;
        }
    }

    public final Bitmap getCoinIcon() {
        return coinIcon;
    }

    public final void setCoinIcon(Bitmap coinIcon) {
        this.coinIcon = coinIcon;
    }

    /**
     * A friend sorts before a non-friend. Otherwise a higher amount comes first; equal amounts give
     * 0.
     */
    @Override
    public final int compareTo(Object other) {
        PlayerListItem that = (PlayerListItem) other;
        int result;
        // Collections.sort uses only the sign. For example, a non-friend compared with a friend
        // gives 2, so the friend is placed first whatever the amounts.
        if (that.isFriend && !this.isFriend) {
            result = 2;
        } else if (this.isFriend && !that.isFriend) {
            result = -2;
        } else if (amount < that.amount) {
            result = 1;
        } else {
            result = amount > that.amount ? -1 : 0;
        }
        return result;
    }

    public final String getNickname() {
        return nickname;
    }

    public final String getAmountText() {
        return amountText;
    }

    public final boolean hasDownloadedHead() {
        return headDownloaded;
    }

    public final void recycleBitmaps() {
        // Only the downloaded head is recycled; the default head and coin icon are just dropped,
        // because other rows can share them.
        if (downloadedHead != null && !downloadedHead.isRecycled()) {
            downloadedHead.recycle();
            downloadedHead = null;
        }
        defaultHead = null;
        coinIcon = null;
    }
}

package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.evteza.GoldenFlower.GoldenFUtils;

/**
 * Told by PicDownloader how one ranked player's head download went; on 1 or 2 the saved head is
 * shown in the list row and on the podium.
 */
final class RankHeadDownloadListener extends Handler {
	final MatchRankDialog dialog;
	final int userId;

	RankHeadDownloadListener(MatchRankDialog dialog, int userId) {
		this.dialog = dialog;
		this.userId = userId;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1 || msg.what == 2) {
			Bitmap head = BitmapFactory.decodeFile(GoldenFUtils.getGameUserHeadPath() + userId + ".jpg");
			if (head != null) {
				dialog.rankAdapter.setHeadBitmapById(userId, head);
				dialog.setTopAvatar(userId, head);
			}
		}
	}
}

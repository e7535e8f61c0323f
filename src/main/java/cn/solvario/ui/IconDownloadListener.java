package cn.solvario.ui;

import android.graphics.drawable.Drawable;

import cn.solvario.sdk.download.DownloadJob;
import cn.solvario.sdk.download.DownloadListener;

/**
 * Shows the game's icon on the detail page once its download is done.
 */
class IconDownloadListener implements DownloadListener {

	final GameDetailView detailView;

	IconDownloadListener(GameDetailView detailView) {
		this.detailView = detailView;
	}

	public void onDownloadProgress(DownloadJob job) {
	}

	public void onStateChanged(DownloadJob job, int state) {
		if (state != 4 || detailView.gameInfo == null) {
			return;
		}
		detailView.post(new Runnable() {
			public void run() {
				Drawable icon = detailView.loadIcon(detailView.gameInfo.productId,
						detailView.gameInfo.appKey);
				if (icon != null) {
					detailView.headerView.setIconBackground(icon);
				}
			}
		});
	}
}

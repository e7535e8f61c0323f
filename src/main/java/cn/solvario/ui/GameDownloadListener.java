/*
 * Bridges download callbacks to GameDetailView. Progress callbacks are ignored, and only a change
 * to state 4 posts an empty message with code 0 to the view's handler.
 */
package cn.solvario.ui;

import cn.solvario.sdk.download.DownloadJob;

class GameDownloadListener implements cn.solvario.sdk.download.DownloadListener {
    final GameDetailView detailView;

    GameDownloadListener(GameDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onDownloadProgress(DownloadJob job) {
    }

    @Override
    public void onStateChanged(DownloadJob job, int state) {
        // state 4: download finished
        if (state == 4)
            detailView.handler.sendEmptyMessage(0);
    }
}

/*
 * Shared APK download listener that ignores progress. Every state change posts message 0 to
 * refreshHandler, so bindView recomputes each row's status label.
 */
package cn.solvario.sdk.adapter;

import cn.solvario.sdk.download.DownloadJob;
import cn.solvario.sdk.download.DownloadListener;

class IconDownloadProgressListener implements DownloadListener {

    final GameListAdapter adapter;

    IconDownloadProgressListener(GameListAdapter adapter1) {
        super();
        adapter = adapter1;
    }

    @Override
    public void onDownloadProgress(DownloadJob job) {
    }

    @Override
    public void onStateChanged(DownloadJob job, int state) {
        adapter.refreshHandler.sendEmptyMessage(0);
    }
}

/*
 * Icon download listener that ignores progress. It posts message 0 to the adapter's refreshHandler
 * only when the state becomes 4, so rows rebind and read the icon file.
 */
package cn.solvario.sdk.adapter;

import cn.solvario.sdk.download.DownloadJob;
import cn.solvario.sdk.download.DownloadListener;

class IconDownloadCompleteListener implements DownloadListener {

    final GameListAdapter adapter;

    IconDownloadCompleteListener(GameListAdapter adapter1) {
        super();
        adapter = adapter1;
    }

    @Override
    public void onDownloadProgress(DownloadJob job) {
    }

    @Override
    public void onStateChanged(DownloadJob job, int state) {
        if (state == 4) {
            adapter.refreshHandler.sendEmptyMessage(0);
        }
    }
}

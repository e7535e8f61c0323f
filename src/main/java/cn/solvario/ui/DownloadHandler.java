/*
 * Applies download updates to a GameDetailView, switching on each message's code. Code 0 installs
 * the game's downloaded APK. Code 2 carries a DownloadJob whose progress is drawn. Code 1 carries
 * a job whose state chooses the button label, or, for any other state, refreshes the progress.
 */
package cn.solvario.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.solvario.sdk.download.DownloadJob;
import cn.solvario.sdk.util.ChatFiles;
import cn.solvario.sdk.util.Logger;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

class DownloadHandler extends Handler {
    final GameDetailView detailView;

    DownloadHandler(GameDetailView detailView) {
        // The no-argument Handler constructor binds to the Looper of the creating thread, so this
        // must be built on a thread that has one, such as the UI thread, for the widget updates
        // below.
        super();
        this.detailView = detailView;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // The APK file is found from the game info and its iconUrl. GameDownloadListener
                // posts this code.
                SolvaRioSdkUtils.installApk(detailView.context, ChatFiles.getApkFile(detailView.gameInfo, detailView.gameInfo.iconUrl));
                break;
            case 2:
                DownloadJob downloadJob = (DownloadJob) message.obj;
                if (downloadJob != null) {
                    detailView.updateProgress(true, downloadJob.getProgress());
                    Logger.d("下载了多少---->" + downloadJob.getProgress());
                }
                break;
            case 1:
                DownloadJob jobd = (DownloadJob) message.obj;
                if (jobd != null) {
                    Logger.d("下载状态---->" + jobd.getState());
                    // States 3, 5 and 6 restore the download label and state 4 shows the install
                    // label; each of these hides the progress row and shows the main buttons
                    // again.
                    switch (jobd.getState()) {
                        case 3:
                        case 5:
                        case 6:
                            detailView.statusText.setText("免费下载");
                            detailView.primaryButtons.setVisibility(View.VISIBLE);
                            detailView.progressRow.setVisibility(View.GONE);
                            break;
                        case 4:
                            detailView.statusText.setText("点击安装");
                            detailView.primaryButtons.setVisibility(View.VISIBLE);
                            detailView.progressRow.setVisibility(View.GONE);
                            break;
                        default:
                            detailView.updateProgress(true, jobd.getProgress());
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }
}

/*
 * When the retry prompt is tapped, shows progress and starts a fresh ServerListLoader for the same
 * panel, without going through loadServers.
 */
package cn.solvario.ui;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
    final ServerListLoader task;

    RetryClickListener2(ServerListLoader loader) {
        task = loader;
    }

    public void onClick(View view) {
        task.panel.loadingView.showLoading();
        new ServerListLoader(task.panel).execute(new Void[0]);
    }
}

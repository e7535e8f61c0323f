/*
 * Fetches the server list off the main thread and fills the panel's list. doInBackground calls
 * fetchServers on a worker thread, and onPostExecute passes the result to onServersLoaded on the
 * main thread, where views may be changed.
 */
package cn.solvario.ui;

import android.os.AsyncTask;
import android.view.View;

import cn.solvario.sdk.adapter.GameListAdapter;
import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.util.ApiClient;

class ServerListLoader extends AsyncTask<Void, Void, AppInfo[]> {
    final AccountCenterView panel;

    ServerListLoader(AccountCenterView accountCenterView) {
        panel = accountCenterView;
    }

    protected void onServersLoaded(AppInfo[] servers) {
        // A null or empty result counts as a failure and shows the retry prompt; tapping it starts
        // a new loader for the same panel.
        if ((null != servers) && (servers.length > 0)) {
            panel.loadingView.setVisibility(View.GONE);
            // A new GameListAdapter replaces any earlier one, so each success rebuilds the list.
            panel.serverList.setAdapter(
                    new GameListAdapter(panel.context, servers));
        } else {
            panel.loadingView.showRetry(new RetryClickListener2(this));
        }

    }

    protected AppInfo[] fetchServers(Void... params) {
        OperateType operateType = new OperateType();
        operateType.crud = 0;
        return ApiClient.getInstance(panel.context).getAppInfoList(operateType);
    }

    @Override
    protected AppInfo[] doInBackground(Void... params) {
        return fetchServers(params);
    }

    @Override
    protected void onPostExecute(AppInfo[] result) {
        onServersLoaded(result);
    }
}

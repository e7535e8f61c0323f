/*
 * Reports one event for a started download. It builds an OperateType with crud 2 and attach0 "1"
 * and passes it with the item to ApiClient.reportEvent.
 */
package cn.solvario.sdk.adapter;

import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.util.ApiClient;

class StartDownloadTask implements Runnable {

    final AppInfo item;
    final GameListAdapter adapter;

    StartDownloadTask(GameListAdapter adapter1, AppInfo info) {
        super();
        adapter = adapter1;
        item = info;
    }

    public void run() {
        OperateType operateType = new OperateType();
        operateType.crud = 2;
        operateType.attach0 = "1";
        ApiClient.getInstance(adapter.context).reportEvent(item, operateType);
    }
}

/*
 * Any message, whatever its what code, calls notifyDataSetChanged on this handler's Looper thread,
 * so the list rebinds.
 */
package cn.solvario.sdk.adapter;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    final GameListAdapter adapter;

    RefreshHandler(GameListAdapter adapter1) {
        super();
        adapter = adapter1;
    }

    public void handleMessage(Message message) {
        adapter.notifyDataSetChanged();
    }
}

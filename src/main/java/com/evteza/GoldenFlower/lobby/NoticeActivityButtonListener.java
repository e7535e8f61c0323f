/*
 * Handles the notice dialog's action button. It records an analytics event, closes the dialog, and
 * then reads the dialog's notice JSON to decide what to open. A postType of 5 opens a URL in a
 * viewer, and a postType of 1 asks the lobby to show its update dialog. Any other postType
 * dispatches on actionId, passing value as the argument, and can open pay views, the friends,
 * shop, reward or rank screens, or a room through the dialog. If a JSON field is missing or has
 * the wrong type, the error is logged and the dialog is dismissed.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.c.Logger2;

import org.json.JSONException;

/**
 * 公告动作
 * */
final class NoticeActivityButtonListener implements View.OnClickListener {

    /**
     * Supplies the notice JSON, the context used to start screens and show views, and handleAction
     * for room ids.
     */
    private final NoticeDialog dialog;

    NoticeActivityButtonListener(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DCEvent.onEvent("公告_进入活动按钮");
        // The dismiss runs before any branch, so every path, including the JSON failure path,
        // leaves the dialog closed.
        dialog.dismiss();
        try {
            Intent intent;
            // getInt throws JSONException when postType is missing or not numeric, and the catch
            // below handles that case.
            if (dialog.notice.getInt("postType") == 5) { // 跳转至url
                String url = dialog.notice.getString("url");
                GoldenFUtils.DebugLog("syspost url :" + url);
                // The application's session id is appended as a sid query parameter; for example,
                // a url ending in /page becomes /page?sid= followed by that id.
                Uri uri = Uri.parse(url + "?sid=" + GameApplication.getInstance().getSid());
                intent = new Intent("android.intent.action.VIEW", uri);
                dialog.context.startActivity(intent);
            } else if (dialog.notice.getInt("postType") == 1) {
                // The lobby is only used when an instance exists; otherwise postType 1 has no
                // effect beyond the earlier dismiss.
                if(LobbyActivity.getInstance() != null){
                    LobbyActivity.getInstance().showUpdateDialog();
                }
            } else {
                // value is read before the switch, so a notice without a numeric value goes to the
                // catch even for actionIds that never use it, such as 1, 2 and the default.
                int value = dialog.notice.getInt("value"); // 取动作值
                switch (dialog.notice.getInt("actionId")) {
                    case 0: // 快速购买道具
                        GoldenFUtils.showQuickPayView(dialog.context, value);
                        break;
                    case 1: // 显示支付界面
                        GoldenFUtils.showPayView(dialog.context);
                        break;
                    case 2: // 显示好友列表
                        // The intent is built against the lobby instance but started from the
                        // dialog's context.
                        intent = new Intent(LobbyActivity.getInstance(), FriendsActivity.class);
                        dialog.context.startActivity(intent);
                        break;
                    // 显示某个类别道具
                    case 3:
                        // 转到商城界面
                        intent = new Intent(dialog.context, ShopActivity.class);
                        // Screens that need value receive it inside their own Bundle under a
                        // screen-specific extra key, and the target activity has to read the same
                        // key.
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("value", value);
                        intent.putExtra("market_value", bundle2);
                        dialog.context.startActivity(intent);
                        break;
                    case 4: // 显示某个活动
                        intent = new Intent(dialog.context, RewardActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("value", value);
                        intent.putExtra("activity_value", bundle1);
                        dialog.context.startActivity(intent);
                        break;
                    case 5: // 显示某个排行
                        intent = new Intent(dialog.context, RankActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("value", value);
                        intent.putExtra("rank_value", bundle);
                        dialog.context.startActivity(intent);
                        break;
                    case 6: // 进入某个任务界面
                        // This opens the same reward screen as case 4; only the extra key differs,
                        // task_value instead of activity_value.
                        intent = new Intent(dialog.context, RewardActivity.class);
                        Bundle bundle3 = new Bundle();
                        bundle3.putInt("value", value);
                        intent.putExtra("task_value", bundle3);
                        dialog.context.startActivity(intent);
                        break;
                    case 7: // 进入某个房间
                        // Here value is a room id, which is routed by NoticeDialog.handleAction.
                        dialog.handleAction(value);
                        break;
                    default: // 关闭公告窗口

                        dialog.dismiss();
                        break;
                }
            }
        } catch (JSONException e) {
            // A missing actionId, value, url or postType ends here.
            Logger2.error("NoticeDialog", e.toString());
            dialog.dismiss(); // 关闭公告窗口
        }
    }

}

/*
 * Full-screen dialog that shows the current system notice and lets the user act on it or close it.
 * onCreate inflates the layout and wires both the backdrop layer and the close icon to this
 * class's onClick, which dismisses the dialog. The action button gets a
 * NoticeActivityButtonListener that reads the notice field. onCreate then loads the notice JSON
 * pushed to the application, or a built-in default if none was pushed, and fills in the texts. The
 * listener calls handleAction to route a room id to the slot room, to an upgrade warning, or to a
 * matching room from the application's room list.
 */
package com.evteza.GoldenFlower.lobby;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.response.UserRecord;
import com.evteza.GoldenFlower.c.Logger2;
import com.kldyj.dz.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class NoticeDialog extends Dialog implements View.OnClickListener {

    /**
     * Package-visible so the action listener can start activities and show views with it.
     */
    Context context; // 上下文对象
    ImageView closeButton; // 关闭图片框
    /**
     * Set in onCreate from the pushed notice or the default JSON, and read by the action listener
     * when the button is pressed.
     */
    JSONObject notice; // 公告

    private TextView contentText; // 公告内容显示文本框
    private TextView detailText; // 公告详情显示文本框
    private TextView actionButton; // 公告动作按钮文本框

    /**
     * Used when the application has no pushed notice. org.json accepts its single-quoted keys. It
     * has no actionId or value, so pressing its button ends in the listener's JSONException path,
     * which closes the dialog.
     */
    private String defaultNoticeJson = "{'type':'SystemPostPush','postId':0,'actionName':'确定','postType':0,'info':'无公告消息！','tips':'点击确定关闭公告。'}";

    // 系统公告窗口动画
    private ViewGroup rootLayout; // 主布局
    private Animation fadeInAnimation; // 入场动画
    private Animation fadeOutAnimation; // 出场动画

    /**
     * @param context 上下文对象
     * **/
    public NoticeDialog(Context context) {
        super(context, R.style.Chat_Fullscreen);
        this.context = context;
    }

    @Override
    public final void onClick(View v) {

        // The backdrop layer and the close icon both just dismiss; clicks from any other id are
        // ignored.
        switch (v.getId()) {
            case R.id.notice_dialog_clear:
                dismiss();
                break;
            case R.id.iv_notice_close:
                dismiss();
                break;
            default:

                break;
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.notice_dialog);

        // 窗口动画
        fadeInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.notice_dialog_fading_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this.context, R.anim.notice_dialog_fading_out);

        // 获取容器对象
        rootLayout = (ViewGroup) this.findViewById(R.id.rl_notice_dialog);

        // 点击窗口外部取消关闭窗口
        View clearLayer = this.findViewById(R.id.notice_dialog_clear);
        // Making the full-screen layer clickable lets taps outside the content reach onClick and
        // close the dialog.
        clearLayer.setClickable(true);
        clearLayer.setOnClickListener(this);

        contentText = (TextView) this.findViewById(R.id.tv_notice_content);
        detailText = (TextView) this.findViewById(R.id.tv_notice_detail);
        closeButton = (ImageView) this.findViewById(R.id.iv_notice_close);
        closeButton.setClickable(true);
        closeButton.setOnClickListener(this);
        actionButton = (TextView) this.findViewById(R.id.tv_notice_btn);
        actionButton.setClickable(true);
        // The listener keeps this dialog and reads its notice, context and handleAction when it is
        // clicked.
        actionButton.setOnClickListener(new NoticeActivityButtonListener(NoticeDialog.this));

        try {
            // 取得公告
            String systemPost = GameApplication.getInstance().getSystemPostPush();
            // 取到公告，解析出所需字段
            if (systemPost != null) {
                notice = new JSONObject(systemPost);
            }
            // 没有取到公告，则使用默认的
            else {
                notice = new JSONObject(defaultNoticeJson);
            }

            // Each of the three fields is required; if one is missing, the exception skips the
            // setText calls that follow, so those views keep their layout text.
            contentText.setText(notice.getString("info"));
            detailText.setText(notice.getString("tips"));
            actionButton.setText(notice.getString("actionName"));
        } catch (JSONException e) {
            Logger2.error("NoticeDialog", e.toString());
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * 公告动作定向至对应房间
     * @param rid 房间ID
     * */
    final void handleAction(int rid) {
        // rid 1000 is checked before the room search, so a room with 1000 chips is never entered
        // from here.
        if (rid == 1000) {
            LobbyActivity.getInstance().enterSlotRoom();
        }
        // 版本不支持的房间
        else if (rid == 1002) {
            Toast.makeText(context, "您的版本过低,暂不支持该功能,请升级后进入!", Toast.LENGTH_SHORT).show();
        }
        // 普通房间
        else {
            // Other ids are matched against each room's chip amount, and the first room whose
            // getChips equals rid is entered. For example, rid 500 enters the first room reporting
            // 500 chips; if no room matches, a toast is shown.
            ArrayList<UserRecord> rooms = GameApplication.getInstance().getRoomListA();
            for (int index = 0; index < rooms.size(); index++) {
                if (rooms.get(index).getChips() == rid) {
                    LobbyActivity.getInstance().enterRoom(rooms.get(index));
                    return;
                }
            }

            Toast.makeText(context, "改版本没有对应房间！", Toast.LENGTH_SHORT).show();
        }
    }

}

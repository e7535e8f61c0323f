/*
 * Shows one activity's details in a full-screen dialog and acts on its buttons. To load,
 * loadDetail shows a spinner and sends a request; ActivityDetailListener then stores the reply in
 * detail, and DetailRefreshCallback fills the views and wires the buttons back to onClick.
 * Claiming an award goes through ReceiveAwardListener and ExchangeResultCallback, which reloads
 * the detail on success.
 */
package com.evteza.GoldenFlower.lobby;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.LoadingDialog;
import com.evteza.c.a.ActivityRequests;
import com.evteza.c.a.AwardRequests;
import com.evteza.c.a.SocketMessageManager;
import com.kldyj.dz.R;

import org.json.JSONObject;

/**
 * 活动奖励对话框
 *
 */
public final class ActivityRewardDialog extends Dialog implements android.view.View.OnClickListener {
  
  LoadingDialog loadingDialog;
  
  /**
   * -1 means no activity, and onCreate then loads nothing.
   */
  int activityId;
  
  /**
   * Set by ActivityDetailListener and read by both handler callbacks; it is null until the first
   * successful reply.
   */
  JSONObject detail;
  
  Context context;
  
  /**
   * @param pContext 当前上下文
   * @param _activityId 活动的ID，-1表示为空
   */
  public ActivityRewardDialog(Context pContext, int _activityId) {
    super(pContext, R.style.Login_Fullscreen);
    this.context = pContext;
      this.activityId = _activityId;
      loadingDialog = new LoadingDialog(pContext);
  }
  
  /**
   * 载入内容
   * @param pActivityId 活动id
   */
  final void loadDetail(int pActivityId) {
    // The Handler binds to the looper of the calling thread, so this must run on a thread that has
    // one, such as the UI thread.
    Handler h = new Handler(new DetailRefreshCallback(this));
    loadingDialog.show();
    ActivityRequests.getInstance().getActivityDetail(pActivityId, new ActivityDetailListener(this, h));
  }
  
  public final void onClick(View v) {
    switch (v.getId()) {
    case R.id.tv_btn_attend:
      // The tag is the joinWhat value that DetailRefreshCallback puts on this button. 1, 3 and 5
      // open an activity and then dismiss, 2 dismisses at once, and 4 does nothing and keeps the
      // dialog open.
      switch ((Integer) v.getTag()) {
      case 1:
        context.startActivity(new Intent(this.context, ShopActivity.class));
        break;
      case 2:
        this.dismiss();
        return;
      case 3:
        context.startActivity(new Intent(this.context, RewardActivity.class));
        break;
      case 4:
        return;
      case 5:
    	context.startActivity(new Intent(this.context, FriendsActivity.class));
      }
      this.dismiss();
      break;
    case R.id.dialog_button_close: {
      ActivityRequests.getInstance();
      SocketMessageManager messageManager = SocketMessageManager.getInstance();
      // The three response callbacks are set to null together while holding the manager's lock.
      synchronized (messageManager) {
        messageManager.registerCallback("GetActivityDetialRsp", null);
        messageManager.registerCallback("CommonRsp", null);
        messageManager.registerCallback("AuthFailRsp", null);
      }
      loadingDialog.dismiss();
      this.dismiss();
      break;
    }
    case R.id.tv_btn_charge:
      GoldenFUtils.showPayView(context);
      break;
    case R.id.tv_btn_get:
      // The tag is the activity id, which DetailRefreshCallback stores only when the award can be
      // claimed.
      int awardId = (Integer) v.getTag();
      Handler h = new Handler(new ExchangeResultCallback(this));
      ReceiveAwardListener aL = new ReceiveAwardListener(this, h);        
      AwardRequests.getInstance().receiveActivityAward(awardId, aL);
    }
  }
  
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.vip_reward);
    ImageView closeButton = (ImageView) this.findViewById(R.id.dialog_button_close);
    closeButton.setOnClickListener(this);
    if (activityId != -1) {
      loadDetail(activityId);
    }
  }
}

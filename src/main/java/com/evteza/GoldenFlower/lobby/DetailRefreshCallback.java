/*
 * Fills an ActivityRewardDialog's views from its stored detail JSON once ActivityDetailListener
 * posts a message. The first entry of "details" supplies the title and text. showChargeBtn,
 * joinWhat and status then decide whether the charge, join and claim buttons are shown or enabled,
 * with values left on their tags for the dialog's onClick.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.kldyj.dz.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DetailRefreshCallback implements android.os.Handler.Callback {
  
  final ActivityRewardDialog dialog;
  
  DetailRefreshCallback(ActivityRewardDialog dialog) {
    this.dialog = dialog;
  }
  
  public final boolean handleMessage(Message msg) {    
    // The spinner is hidden first, so it also goes away if parsing below fails.
    dialog.loadingDialog.dismiss();
    try {
      JSONArray details = dialog.detail.getJSONArray("details");
      TextView attend = (TextView) dialog.findViewById(R.id.tv_btn_attend);
      TextView charge = (TextView) dialog.findViewById(R.id.tv_btn_charge);
      TextView useact = (TextView) dialog.findViewById(R.id.tv_btn_get);
      
      TextView title = (TextView) dialog.findViewById(R.id.tv_activity_title);
      TextView content = (TextView) dialog.findViewById(R.id.tv_activity_detail);
      int status;

      attend.setVisibility(View.VISIBLE);
      charge.setVisibility(View.VISIBLE);
      useact.setVisibility(View.VISIBLE);

      attend.setOnClickListener(dialog);
      charge.setOnClickListener(dialog);
      useact.setOnClickListener(dialog);

      // Only the first entry is shown. An empty array throws here, leaving the buttons made
      // visible above in place.
      JSONObject subDetail = details.getJSONObject(0);
      title.setText(subDetail.getString("title"));
      content.setText(subDetail.getString("content"));
      
      int joinwhat = dialog.detail.getInt("joinWhat");
      status = dialog.detail.getInt("status");

      if (!dialog.detail.getBoolean("showChargeBtn")) {
        charge.setEnabled(false);
        charge.setVisibility(View.GONE);
      } else {
    	  charge.setVisibility(View.VISIBLE);
    	  charge.setEnabled(true);
          charge.setClickable(true);
          charge.setOnClickListener(dialog);
      }
      
      if (joinwhat == 0) {
    	  attend.setEnabled(false);
    	  attend.setVisibility(View.GONE);    	 
      } else {
    	attend.setVisibility(View.VISIBLE);
        attend.setEnabled(true);
        attend.setClickable(true);
        attend.setOnClickListener(dialog);
        // The tag carries joinWhat to onClick; for example, 3 opens RewardActivity.
        attend.setTag(joinwhat);
      }
      
      // Status 0 and status 2 each disable the button with their own label. Any other value, such
      // as 1, enables claiming and tags the button with the activity id.
      if (status == 0) {
        useact.setText("不可领取");
        useact.setEnabled(false);
      } else if (status == 2) {
        useact.setText("已领取");
        useact.setEnabled(false);
      } else {
        useact.setText("我要领取");
        useact.setEnabled(true);
        useact.setClickable(true);
        useact.setOnClickListener(dialog);
        useact.setTag(dialog.detail.getInt("id"));
      }
      
    } catch (JSONException e) {}
    return true;
  }
}

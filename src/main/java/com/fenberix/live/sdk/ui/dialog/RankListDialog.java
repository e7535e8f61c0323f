/*
 * Shows a wealth ranking for a day, week or month period in a window pinned top-left at full
 * screen height. onCreate builds the adapter over richLists, requests the month ranking and marks
 * the month tab selected. Each tab click sends a new request for its period and moves the
 * selection. Answers arrive later as Messages on handler, which refills richLists in place so the
 * adapter redraws. The static mActivity points at the dialog between onCreate or onStart and
 * dismiss.
 */
package com.fenberix.live.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenberix.live.sdk.FenberixLiveInterface;
import com.fenberix.live.sdk.interfaces.logic.model.QueryUserWealthBillboardResp;
import com.fenberix.live.sdk.interfaces.logic.model.UserWealthBillboard;
import com.fenberix.live.sdk.lib.Res$id;
import com.fenberix.live.sdk.lib.Res$layout;
import com.fenberix.live.sdk.lib.Res$style;
import com.fenberix.live.sdk.ui.adapter.RichRankAdapter;
import com.fenberix.live.sdk.ui.logic.WhatType;

import java.util.ArrayList;
import java.util.List;

public class RankListDialog extends Dialog implements View.OnClickListener {
	protected static final String TAG = "RankListDialog";
	/**
	 * Holds the currently shown dialog from onCreate and onStart until dismiss, so other code can
	 * reach it while it is open.
	 */
	public static RankListDialog mActivity = null;
	/**
	 * richRankAdapter holds this same list, so it must be changed in place with clear and addAll
	 * and never reassigned, or the adapter would keep showing the old entries.
	 */
	List<UserWealthBillboard> richLists = new ArrayList<UserWealthBillboard>();
	ListView live_sdk_lv_rank_list;
	RichRankAdapter richRankAdapter;
	private double scale = 2.1052631578947367;
	private LinearLayout live_sdk_tv_month_rank;
	private LinearLayout live_sdk_tv_week_rank;
	private LinearLayout live_sdk_tv_day_rank;
	private FenberixLiveInterface fenberixLiveInterface;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the dialog, so
	 * messages are handled on that thread. A message that arrives before onCreate is dropped,
	 * because richRankAdapter is still null then.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The rank the live service answered (LvieRespondListenerImpl, arg1 0): the list shows it.
			if (msg.what == WhatType.GET_RANKLIST_NOTIFY && msg.arg1 == 0 && richRankAdapter != null) {
				richLists.clear();
				richLists.addAll(((QueryUserWealthBillboardResp) msg.obj).getBillboards());
				richRankAdapter.notifyDataSetChanged();
			}
		};
	};
	private Window window = null;
	private Context context;
	private String roomId;

	public RankListDialog(Context context, List<UserWealthBillboard> richLists,String roomId) {
		super(context, Res$style.GiftMianMenuDialog);
		this.richLists.clear();
		this.context=context;
		// The interface is fetched once here, and every ranking request below is skipped when it
		// is null.
		fenberixLiveInterface=FenberixLiveInterface.getInstance();
		this.roomId=roomId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(true);
		setContentView(Res$layout.live_sdk_rank_list_dialog);
		mActivity=this;
		richRankAdapter=new RichRankAdapter(context, richLists);
		initView();
		// The adapter is attached only after initView has looked up the list view, which is null
		// before that.
		live_sdk_lv_rank_list.setAdapter(richRankAdapter);
		setOnclick();
		// The first request is for the month period, which matches the month tab selected just
		// below.
		if(fenberixLiveInterface != null){
			fenberixLiveInterface.requestUserWealthBillboard("MONTH");
		}
		live_sdk_tv_month_rank.setSelected(true);
		live_sdk_tv_week_rank.setSelected(false);
		live_sdk_tv_day_rank.setSelected(false);
		
		windowDeploy();
	}

	private void setOnclick() {
		live_sdk_tv_month_rank.setOnClickListener(this);
		live_sdk_tv_week_rank.setOnClickListener(this);
		live_sdk_tv_day_rank.setOnClickListener(this);
	}

	private void initView() {
		live_sdk_lv_rank_list = (ListView) findViewById(Res$id.live_sdk_lv_rank_list);
		live_sdk_tv_month_rank=(LinearLayout) findViewById(Res$id.live_sdk_tv_month_rank);
		live_sdk_tv_week_rank = (LinearLayout) findViewById(Res$id.live_sdk_tv_week_rank);
		live_sdk_tv_day_rank = (LinearLayout) findViewById(Res$id.live_sdk_tv_day_rank);
	}

	@Override
	public void onClick(View v) {
		// Each branch requests its own period and marks exactly one of the three tabs selected, so
		// the highlight matches the last request sent.
		if(v.getId() == Res$id.live_sdk_tv_day_rank){//日
			if(fenberixLiveInterface != null){
				fenberixLiveInterface.requestUserWealthBillboard("DAY");
			}
			live_sdk_tv_month_rank.setSelected(false);
			live_sdk_tv_week_rank.setSelected(false);
			live_sdk_tv_day_rank.setSelected(true);
		}else if(v.getId() == Res$id.live_sdk_tv_week_rank){//周
			if(fenberixLiveInterface != null){
				fenberixLiveInterface.requestUserWealthBillboard("WEEK");
			}
			live_sdk_tv_month_rank.setSelected(false);
			live_sdk_tv_week_rank.setSelected(true);
			live_sdk_tv_day_rank.setSelected(false);
		}else if(v.getId() == Res$id.live_sdk_tv_month_rank){//月
			if(richLists != null){
				if(fenberixLiveInterface != null){
					fenberixLiveInterface.requestUserWealthBillboard("MONTH");
				}
			}
			live_sdk_tv_month_rank.setSelected(true);
			live_sdk_tv_week_rank.setSelected(false);
			live_sdk_tv_day_rank.setSelected(false);
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// mActivity is cleared after the superclass dismiss, so other code can no longer reach a
		// closed dialog through it.
		mActivity = null;
	}

	@Override
	protected void onStart() {
		super.onStart();
		mActivity = this;
	}

	/**
	 * Width and height come from the display: a 1080x1920 display gives a window of 513x1920
	 * pixels.
	 */
	public void windowDeploy() {
	    window = getWindow(); 
    	WindowManager.LayoutParams lp = window.getAttributes();   
        
        //对齐方式
        lp.gravity = Gravity.LEFT|Gravity.TOP;
        
        //屏幕宽度（像素）
        Display display = window.getWindowManager().getDefaultDisplay();
        lp.width = (int)(display.getWidth()/scale);
        lp.height = display.getHeight();
        
        window.setAttributes(lp);   
    }
}

/*
 * Confirms a successful recharge and shows the account name and new balance in a full-width bottom
 * window. onCreate registers with the default EventBus, reads the user and the first configured
 * currency from FenberixLiveInterface, and fills the texts from the constructor's balance. It then
 * passes the currency type to setRoomBlockList. A later QueryUserCurrencyResp event overwrites the
 * balance text, and dismiss unregisters from the bus. Tapping the main layout or outside the
 * window closes the dialog.
 */
package com.fenberix.live.sdk.ui.dialog;

import de.greenrobot.event.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenberix.live.sdk.FenberixLiveInterface;
import com.fenberix.live.sdk.constant.LiveConstants;
import com.fenberix.live.sdk.interfaces.logic.model.CurrencyInfo;
import com.fenberix.live.sdk.interfaces.logic.model.QueryUserCurrencyResp;
import com.fenberix.live.sdk.interfaces.logic.model.UserBalance;
import com.fenberix.live.sdk.interfaces.logic.model.UserInfo;
import com.fenberix.live.sdk.lib.Res$id;
import com.fenberix.live.sdk.lib.Res$layout;
import com.fenberix.live.sdk.lib.Res$style;

import java.util.ArrayList;
import java.util.List;

public class RechargeSuccessDialog extends Dialog {
	
	private  static final String TAG = "RechargeSuccessDialog";
	private LinearLayout live_sdk_recharge_succes_layout;
	private TextView txt_user_account;
	private TextView txt_balance;
	private TextView txt_balance_name;
	private Window window = null;
	private Context context;
	private Integer balance;
	private FenberixLiveInterface fenberixLiveInterface;
	private UserInfo userInfo;
	/**
	 * Holds at most one entry, the type of the first currency found in onCreate, and is cleared
	 * before it is filled.
	 */
	private List<String> currencyType=new ArrayList<String>();

	public RechargeSuccessDialog(Context context,  Integer balance) {
		super(context, Res$style.GiftMianMenuDialog);
		this.context = context;
		this.balance = balance;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(true);
		setContentView(Res$layout.recharge_success_dialog);
		// Registering with this method-name prefix makes greenrobot EventBus deliver
		// QueryUserCurrencyResp posts to onQueryUserCurrencyRespEventMainThread on the main
		// thread.
		EventBus.getDefault().register(this, "onQueryUserCurrencyRespEvent");
		fenberixLiveInterface= FenberixLiveInterface.getInstance();
		if(fenberixLiveInterface != null){
			userInfo=fenberixLiveInterface.getUserInfo();
		}	
		windowDeploy();
		txt_user_account = (TextView)this.findViewById(Res$id.txt_user_account);
		txt_balance = (TextView)this.findViewById(Res$id.txt_balance);
		txt_balance_name = (TextView)this.findViewById(Res$id.txt_balance_name);
		live_sdk_recharge_succes_layout=(LinearLayout)this.findViewById(Res$id.live_sdk_recharge_succes_layout);
		live_sdk_recharge_succes_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		
		
		/***********************充值成功请求信息*********************/
		currencyType.clear();
		CurrencyInfo info=null;
		if (fenberixLiveInterface != null) {
			// 只取第一种货币
			for (CurrencyInfo currencyInfo : fenberixLiveInterface.currencyInfoList) {
				info=currencyInfo;
				currencyType.add(currencyInfo.getType());
				break;
			}
			
		}
		if(fenberixLiveInterface != null &&userInfo != null){
			txt_user_account.setText(fenberixLiveInterface.getThirdUserName());
		}else{
			txt_user_account.setText("");
		}
		if(info!=null){
			txt_balance_name.setText(" "+info.getName());
		}
		// Type "1" balances are stored in hundredths, so 1250 is shown as "12.5". Other types show
		// the integer as it is, and a null balance shows "0".
		if(balance != null){
			if (info!=null && "1".equals(info.getType())) {
				txt_balance.setText(""+balance/100.0);
			}else{
				txt_balance.setText(""+balance);
			}			
		}else{
			txt_balance.setText("0");
		}
		if (fenberixLiveInterface != null) {
			// Passes the list of one currency type, or an empty list, and is skipped when the
			// interface is null.
			fenberixLiveInterface.setRoomBlockList(currencyType);
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// This undoes the registration made in onCreate, so the bus stops delivering events to a
		// closed dialog.
		EventBus.getDefault().unregister(this);
	}

	public void windowDeploy() {

		window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.type = WindowManager.LayoutParams.TYPE_PHONE;

		// 对齐方式
		lp.gravity = Gravity.BOTTOM;

		// 屏幕宽度（像素）
		lp.width = window.getWindowManager().getDefaultDisplay().getWidth();

		window.setAttributes(lp);
	}
	
	
	
	/**
	 * 查询货币余额
	 */
	public void onQueryUserCurrencyRespEventMainThread(QueryUserCurrencyResp event) {

		// Only answers with RESULT_REQ_OK and a non-null balance list change the text. Each
		// balance overwrites txt_balance in turn, so the last entry in the list is the one left on
		// screen. Type "1" is divided by 100.0, as in onCreate.
		if(event != null && LiveConstants.RESULT_REQ_OK.equals(event.getResult())){
				
				if(event.getBalances()!=null){
					for (UserBalance balance : event.getBalances()) {
						if ("1".equals(balance.getType())) {
							//货币
							txt_balance.setText(String.valueOf(balance.getBalance()/100.0));					
						} else {
							txt_balance.setText(String.valueOf(balance.getBalance()));
						}
					}					
				}
				
			}		
	}
	
}

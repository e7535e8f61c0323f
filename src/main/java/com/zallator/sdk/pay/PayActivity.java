/*
 * Hosts the payment screen. start() stores the caller's listener statically and packs the order
 * data into an Intent, and onCreate copies that data into a PayDetail and a ChargeStyle. onCreate
 * also registers the SMS receiver, shows a waiting dialog and launches PayListTask, first
 * re-initializing the SDK when in weak-network mode. PayListTask calls back into
 * getSupportChargeLists and then into success(), success_fast_pay_first() or payFailedEnd() to
 * build the channel list, open the SMS fast-pay dialog or end with an alert. Back press,
 * payFailedEnd and callbackNotHint report a PayCallbackInfo to the static listener. Panels are
 * swapped into the right pane through replaceRight.
 */
package com.zallator.sdk.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallator.sdk.SDK;
import com.zallator.sdk.common.info.BaseInfoStore;
import com.zallator.sdk.common.info.SdkState;
import com.zallator.sdk.common.ui.LoadingDialog;
import com.zallator.sdk.common.utils.BackgroundTask;
import com.zallator.sdk.common.utils.JsonParser;
import com.zallator.sdk.common.utils.Logger;
import com.zallator.sdk.common.utils.StringUtils2;
import com.zallator.sdk.pay.common.entity.ChargeResult;
import com.zallator.sdk.pay.common.entity.ChargeStyle;
import com.zallator.sdk.pay.common.entity.ChargeTypes;
import com.zallator.sdk.pay.common.entity.Pay;
import com.zallator.sdk.pay.common.entity.PayCallbackInfo;
import com.zallator.sdk.pay.common.entity.PayDetail;
import com.zallator.sdk.pay.common.entity.PaymentChannel;
import com.zallator.sdk.pay.common.entity.TelecomPay;
import com.zallator.sdk.pay.common.task.ChargeThread;
import com.zallator.sdk.pay.common.views.FastPayDialog;
import com.zallator.sdk.pay.common.views.PayListView;
import com.zallator.sdk.pay.common.views.PaySuccessDialog;
import com.zallator.sdk.pay.flow.SmsPayController;
import com.zallator.sdk.pay.sms.entity.SMSPayReceiver;
import com.zallator.sdk.pay.sms.entity.SmsOrder;
import com.zallator.sdk.pay.sms.entity.SmsPayment;
import com.zallator.sdk.utils.ResUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 支付界面
 * 
 */
public class PayActivity extends Activity implements OnClickListener {
	/**
	 * Static because start() runs before the activity exists. onCreate finishes at once if it is
	 * still null, and nothing in this class resets it, so the last caller's listener stays set.
	 */
	private static ZallatorPayListener listener = null;
	/**
	 * Created only in success_fast_pay_first when payment id 17 has parsed SMS orders.
	 * SmsRetryClickListener dereferences it.
	 */
	SmsPayController mSmsPayView;
	/**
	 * Waiting dialog shown in onCreate and dismissed by PayListTask and by the callback methods.
	 */
	public Dialog dialog;

	/**
	 * Checked by PayListTask after the list request; when true, the channel-list response is
	 * discarded.
	 */
	boolean isCancelDialog = false;
	
	/**
	 * Parsed from the extra info of payment id 17 while filtering channels. Its first entry feeds
	 * the fast-pay dialog.
	 */
	public SmsOrder[] channelInfo;
	/**
	 * Filtered channels, stored by PayListTask before it calls success or success_fast_pay_first,
	 * both of which read this field.
	 */
	public PaymentChannel[] chargeLists;
	public String helpInfo;
	/**
	 * Order details copied from the launch Intent. Its pay code becomes the screen title.
	 */
	public PayDetail cppayment;
	Context mContext;
	FastPayDialog fastPayDialog;
	protected PayPanel mCurrentView;
	PayListTask payListTask;
	/**
	 * Request parameters that PayListTask sends to fetch the channel list.
	 */
	ChargeStyle chargeStyle;
	public BackgroundTask getOrderIdSyncTask = null;
	PaySuccessDialog successDialog;

	// intent extra
	public static final String EXTRA_CALLBACKINFO = "callBackInfo";
	public static final String EXTRA_MONEY = "money";
	public static final String EXTRA_PROPSID = "propsId";
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_SERVER = "server";
	public static final String EXTRA_ROLE = "role";
	public static final String EXTRA_SERVERID = "serverId";
	public static final String EXTRA_ROLEID = "roleId";
	public static final String EXTRA_TYPE = "type";
	public static final String EXTRA_CHARGERESOURCE = "chargeSource";
	public static final String EXTRA_LISTENER = "listener";
	public static final String EXTRA_PROPSNAME = "propsName";

	private TextView titleTv;
	private ImageView backIv;
	private LinearLayout leftLl;
	private LinearLayout rightLl;
	private LinearLayout jingsilogobarLl;
	private SMSPayReceiver smsSentReceiver = null;
	
	/**
	 * Launch type from the Intent, or MIN_VALUE when absent. Type 2 selects the fast-pay path and
	 * the cancel report, and types 1 and 2 also send the amount.
	 */
	int type = Integer.MIN_VALUE;

	public static void start(Context context, String serverId, String server,
			String roleId, String role, String propsId, double money,
			String title, String callBackInfo, int type,
			int chargeSource, ZallatorPayListener listener,String propsName) {
		// The listener is stored before the Intent is sent so that onCreate can find it.
		// FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen.
		Intent intent = new Intent();
		PayActivity.listener = listener;
		intent.putExtra(EXTRA_SERVER, server);
		intent.putExtra(EXTRA_SERVERID, serverId);
		intent.putExtra(EXTRA_ROLEID, roleId);
		intent.putExtra(EXTRA_ROLE, role);
		intent.putExtra(EXTRA_PROPSID, propsId);
		intent.putExtra(EXTRA_MONEY, money);
		intent.putExtra(EXTRA_CALLBACKINFO, callBackInfo);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_ROLEID, roleId);
		intent.putExtra(EXTRA_TYPE, type);
		intent.putExtra(EXTRA_CHARGERESOURCE, chargeSource);
		intent.putExtra(EXTRA_PROPSNAME, propsName);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(context, PayActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no listener, no result could be delivered, so the activity closes before any setup.
		// onDestroy then finds no receiver to unregister.
		if(listener==null){
			finish();
		}else{
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			//init sms receiver
			IntentFilter smsPaySentReceivedFilter = null;
			smsPaySentReceivedFilter = new IntentFilter();
			// The broadcast action is scoped by package name, and maximum priority asks to receive
			// it ahead of other ordered receivers. The receiver must be unregistered in onDestroy.
			smsPaySentReceivedFilter.addAction(this.getPackageName()+ ".action_sms_trigger");
			smsPaySentReceivedFilter.setPriority(Integer.MAX_VALUE);
			smsSentReceiver = new SMSPayReceiver();
			registerReceiver(smsSentReceiver, smsPaySentReceivedFilter);

	        mContext = this;
			Intent intent = getIntent();
			chargeStyle = new ChargeStyle();
			cppayment = new PayDetail();
			cppayment.setServerId(intent.getStringExtra(EXTRA_SERVERID));
			cppayment.setOrderId(intent.getStringExtra(EXTRA_ROLEID));
			cppayment.setChargeId(intent.getStringExtra(EXTRA_PROPSID));
			double money = intent.getDoubleExtra(EXTRA_MONEY, 0);
			// A missing or non-positive amount becomes 50 in the order details, but the raw value
			// still decides whether ChargeStyle gets an amount. For example, money 0 stores 50
			// here and leaves the ChargeStyle amount unset.
			cppayment.setMoney(money > 0 ? money : 50);
			cppayment.setPayCode(intent.getStringExtra(EXTRA_TITLE));
			cppayment.setRoleId(intent.getStringExtra(EXTRA_SERVER));
			cppayment.setProductId(intent.getStringExtra(EXTRA_ROLE));
			cppayment.setChannel(intent.getStringExtra(EXTRA_CALLBACKINFO));
			cppayment.setExtra(intent.getStringExtra(EXTRA_PROPSNAME));
			type = intent.getIntExtra(EXTRA_TYPE, Integer.MIN_VALUE);
			cppayment.setPayType(type);
			// Example: type 2 with money 6.0 sends amount 6.0 with propsId as the remark, while
			// type 0 or money 0 leaves both unset.
			if ((type == 1 || type == 2) && money > 0) {
				chargeStyle.setAmount(money);
				chargeStyle.setRemark(intent.getStringExtra(EXTRA_PROPSID));
			}
			chargeStyle.setServerId(intent.getStringExtra(EXTRA_SERVERID));
			chargeStyle.setRoleId(intent.getStringExtra(EXTRA_ROLEID));
			chargeStyle.setChannelType(intent.getIntExtra(
					EXTRA_CHARGERESOURCE, 0));

			// Shown before any network work starts; PayListTask.handlePayList or the callback
			// methods dismiss it.
			dialog = LoadingDialog.showWaiting(mContext);

			// 网络不稳定状态
			if (SDK.getInstance().isWorkOnWeaknetStatus()) {
				// In weak-network mode, any nonzero SdkState flag ends the payment at once. When
				// all five flags are zero, the SDK is re-initialized and InitCallback starts
				// PayListTask in place of the code below.
				if(SdkState.loginState!=0||SdkState.accountState!=0||SdkState.deviceState!=0||SdkState.networkState!=0||SdkState.configState!=0){
					payFailedEnd(PayFailReason.OTHER);
					return;
				}else{
					SDK.getInstance().initSDK(PayActivity.this,new InitCallback(this));
					return;
				}
			}
			// Normal path: fetch the channel list straight away.
			payListTask = new PayListTask(this);
			payListTask.start();
		}
	}

	/**
	 * Shows the error panel with the given text on a freshly inflated layout. It does not notify
	 * the listener.
	 */
	private void fail(String errorMsg) {
		initView();
		LinearLayout linearLayout = (LinearLayout) this
				.findViewById(ResUtil.getId(mContext, "zallator_pay_list_error"));
		TextView textView = (TextView) this.findViewById(ResUtil.getId(
				mContext, "zallator_pay_error"));
		linearLayout.setVisibility(View.VISIBLE);
		textView.setText(errorMsg);
	}

	/**
	 * Keeps, in their original order, the channels whose payment id appears in
	 * ChargeTypes.getSupportedTypes. As a side effect it parses SMS orders into channelInfo. It
	 * returns null for null or empty input and an empty array when nothing matches. For example,
	 * ids [17, 99] with only 17 supported return a single element.
	 */
	final PaymentChannel[] getSupportChargeLists(PaymentChannel[] channelLists) {
		PaymentChannel[] filteredList = null;
		if (channelLists == null || channelLists.length == 0) {
			return filteredList;
		}
		ArrayList<PaymentChannel> filteredArrayList = new ArrayList<PaymentChannel>();
		List<Integer> filterList = ChargeTypes.getSupportedTypes();
		for (PaymentChannel cl : channelLists) {
			if (filterList.contains(cl.getPaymentId())) {
				filteredArrayList.add(cl);
				
				// Only payment id 17 with non-empty extra info replaces channelInfo, so a later
				// matching channel overwrites an earlier one.
				if (17 == cl.getPaymentId()&&cl.getExtraInfo()!=null&&!cl.getExtraInfo().equals("")) {
					// 短代信息
					channelInfo = (SmsOrder[]) JsonParser.parseArray(SmsOrder.class, cl.getExtraInfo());
				}
			}
		}
		filteredList = new PaymentChannel[filteredArrayList.size()];
		filteredArrayList.toArray(filteredList);
		filteredArrayList = null;
		return filteredList;
	}

	/**
	 * Inflates the layout and binds the title, the back button and both panes. leftLl and rightLl
	 * stay null until this runs, so success, fail and replaceRight depend on it.
	 */
	private void initView() {
		setContentView(ResUtil.getLayoutId(mContext, "zallator_pay_activity"));
		titleTv = (TextView) this.findViewById(ResUtil.getId(mContext,
				"zallator_pay_title"));
		titleTv.setText(cppayment.getPayCode());
		backIv = (ImageView) this.findViewById(ResUtil.getId(mContext,
				"zallator_pay_back"));
		leftLl = (LinearLayout) this
				.findViewById(ResUtil.getId(mContext, "left"));
		rightLl = (LinearLayout) this.findViewById(ResUtil.getId(mContext,
				"right"));
		backIv.setOnClickListener(this);
	}

	/**
	 * Rebuilds the layout, then fills the left pane with the channel list view.
	 */
	final void success() {
		initView();
		PayListView listView = new PayListView(PayActivity.this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		leftLl.addView(listView.getView(), params);
	}
	
	/**
	 * Dismisses both the activity's dialog and the shared waiting dialog, then reports to the
	 * listener without closing the activity. payFailedEnd uses this so it can still show its alert
	 * afterwards.
	 */
	public void callbackMsgNotHint(final PayCallbackInfo callbackInfo){
		LoadingDialog.dismissDialog(dialog);
		LoadingDialog.dismissWaiting();
		if(listener!=null){
			listener.onPayFinish(callbackInfo);
		}
	}
	
	/**
	 * Same report as callbackMsgNotHint, followed by closing the screen.
	 */
	public void callbackNotHint(final PayCallbackInfo callbackInfo){
		LoadingDialog.dismissDialog(dialog);
		LoadingDialog.dismissWaiting();
		if(listener!=null){
			listener.onPayFinish(callbackInfo);
		}
		finish();
	}

	// 通知服务器端用户取消了交易
	private void tellServerUserCancel() {
		// Only type 2 reports a cancel. ChargeThread gets an order id made of the yyMMdd date
		// followed by the current milliseconds, status -100 and zero amounts.
		if (type == 2) {
			ChargeResult chargeResult = new ChargeResult();
			chargeResult.setOrderId(
					DateFormat.format("yyMMdd", new Date())
							+ String.valueOf(System.currentTimeMillis()));
			chargeResult.setPaymentId(17);
			chargeResult.setDesc("user cancled");
			chargeResult.setStatusCode("-100");
			SmsPayment smsPayment = new SmsPayment();
			smsPayment.setContent("");
			smsPayment.setStatus(1);
			smsPayment.setTimestamp(String.valueOf(System.currentTimeMillis()));
			smsPayment.setType(1);
			smsPayment.setMoney(0.0);
			Pay payment = new Pay();
			payment.setPayType(17);
			payment.setAmount(0.0);
			new ChargeThread(this, payment, chargeResult,smsPayment,null).start();
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	public void showToastMsg(String msg) {
		runOnUiThread(new ToastRunnable(this,msg));
	}

	@Override
	protected void onDestroy() {
		// Unregisters only if onCreate registered the receiver. Cancelling fastPayDialog keeps its
		// window from outliving the activity.
		if (smsSentReceiver != null)
			unregisterReceiver(smsSentReceiver);
		if(fastPayDialog != null){
			fastPayDialog.cancel();
		}
		super.onDestroy();
		Logger.e("pay Activity finished ooooooooo");
	}
	
	// 返回时回调支付失败并通知服务器用户取消
	@Override
	public void onBackPressed(){
		// Reports code -1 with money 0 and the localized fail text, then sends the cancel report
		// for type 2, then closes. The listener hears the result before the server report starts.
		int code = -1;
		String payDes = getResources().getString(
				ResUtil.getStringId(mContext, "zallator_pay_fail"));
		PayCallbackInfo callbackInfo = new PayCallbackInfo();
		callbackInfo.statusCode = code;
		callbackInfo.money = 0.0;
		callbackInfo.desc = payDes;
		
		if(listener!=null){
			listener.onPayFinish(callbackInfo);
		}
		tellServerUserCancel();
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Records the shown panel and replaces the right pane's contents, so initView must already
	 * have run. The previous panel's dispose is not called here.
	 */
	public void replaceRight(PayPanel next) {
		mCurrentView = next;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		rightLl.removeAllViews();
		rightLl.addView(next.getView(), params);
	}

	@Override
	public void onClick(View v) {
		// In this class, only the back image is wired to this listener, in initView.
		if (v.getId() == ResUtil.getId(mContext, "zallator_pay_back")) {
			onBackPressed();
		}
	}
	
	
	public void payFailedEnd(PayFailReason reason) {
		/*
		 * 设置通用错误回调
		 */
		int code = -1;
		// Reports failure to the listener first, then picks the alert texts by reason. NO_CHANNEL
		// uses the OK and confirm texts, and OTHER uses the cancel and alternate confirm texts.
		String payDes = getResources().getString(ResUtil.getStringId(this, "zallator_pay_fail"));
		PayCallbackInfo callbackInfo = new PayCallbackInfo();
		callbackInfo.statusCode = code;
		callbackInfo.money = 0.0;
		callbackInfo.desc = payDes;
		callbackMsgNotHint(callbackInfo);
		String title = null;
		if (PayFailReason.NO_CHANNEL.equals(reason)) {
			title = BaseInfoStore.getAlertOkText(this);
		} else {
			title = BaseInfoStore.getAlertCancelText(this);
		}
		
		String contactUs = null;
		if (PayFailReason.NO_CHANNEL.equals(reason)) {
			contactUs = BaseInfoStore.getConfirmText(this);
		} else {
			contactUs = BaseInfoStore.getConfirmAltText(this);
		}
		// A blank title skips the dialog and closes the screen; otherwise the screen stays open
		// behind the error dialog.
		if(!StringUtils2.isBlank(title))
			FastPayDialog.genneralErrShowDialog(this, title, BaseInfoStore.getAlertContent(this),
					contactUs, true);
		else
			finish();
	}
	
	/**
	 * Requires chargeLists to be non-null, which PayListTask ensures before calling. Scans every
	 * channel; payment id 17 with parsed SMS orders builds an SmsPayController on the first order
	 * and sets payBack. When no such channel exists, it falls back to the normal list via
	 * success().
	 */
	void success_fast_pay_first(){
		int payBack = Integer.MIN_VALUE;
		int size = chargeLists.length;
		for(int i=0;i<size;i++) {
			PaymentChannel cl = chargeLists[i];
			int paymentId = cl.getPaymentId();
			// For ids 25, 26 and 28 with items, the first item is only cast; nothing else is done
			// for these ids.
			if((paymentId == 25 || paymentId == 26 || paymentId == 28 ) && cl.chargeLists != null && cl.chargeLists.size() > 0){
				TelecomPay chargeItemInfo = (TelecomPay) cl.chargeLists.get(0);
			} else if(paymentId == 17){
				Logger.print_red("----- find ali pay......");
				if(channelInfo != null && channelInfo.length > 0){
					Logger.e("ssssssssssss");
					mSmsPayView = new SmsPayController(17, this, cppayment, 2);
					mSmsPayView.payInfo = channelInfo[0];
					payBack = 17;
				} else {
					Logger.print_red("----- mSmPayVview is not initialized......");
				}
			}
		}
		if(payBack != Integer.MIN_VALUE){
			if(mSmsPayView != null && mSmsPayView.payInfo != null){
				// An order count of 1 shows the fast-pay dialog with retry and cancel handlers,
				// and a count of 0 starts the controller directly. Any other count shows nothing
				// and leaves the waiting state as is.
				if(mSmsPayView.payInfo.getCount() == 1){
					fastPayDialog = new FastPayDialog(this, mSmsPayView.payInfo ,cppayment.getExtra(),FastPayDialog.STATUS_SMS,new SmsRetryClickListener(this),new FastPayCancelListener(this));
					mSmsPayView.setPayDialog(fastPayDialog);
					fastPayDialog.show();
				} else if(mSmsPayView.payInfo.getCount() == 0){
					mSmsPayView.showLoading();
					mSmsPayView.reset();
				}			
			}else{
				Logger.e("sms channel info null");
			}
		} else
			success();
	}
}

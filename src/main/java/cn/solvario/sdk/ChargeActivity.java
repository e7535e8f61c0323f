/*
 * Runs an in-game payment flow. start() puts the purchase parameters into an Intent and parks the
 * caller's Handler in a static field; onCreate turns them into a ChargeRequest and either loads
 * products or submits a charge at once. Screens are BaseTitleView objects kept on a stack:
 * pushView shows a new one, goBack pops to the previous one or finishes. openChannel and onClick
 * pick a screen or start a query thread for the chosen channel, passing the handler that takes the
 * result. The SMS path runs requestFirstSms, sendMultiMessage and onSmsSent, then onPayFinished;
 * callbackInfo collects amount and status, and onDestroy posts it back to the caller.
 */
package cn.solvario.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView.OnItemClickListener;

import cn.solvario.sdk.js.JavascriptInterface;
import cn.solvario.sdk.model.ChannelMessage;
import cn.solvario.sdk.model.ChargeData;
import cn.solvario.sdk.model.ChargeRequest;
import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.model.PayResult;
import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.model.RoleInfo;
import cn.solvario.sdk.model.SMSChannelMessage;
import cn.solvario.sdk.model.TelecomChargeData;
import cn.solvario.sdk.task.TaskExecutor;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.Logger;
import cn.solvario.sdk.util.SmsHelper;
import cn.solvario.sdk.util.StringUtil;
import cn.solvario.ui.BaseTitleView;
import cn.solvario.ui.CardChargeView;
import cn.solvario.ui.ChargeFormView;
import cn.solvario.ui.ChargeView;
import cn.solvario.ui.ChargeWindow;
import cn.solvario.ui.DialogHelper;
import cn.solvario.ui.PayChannelView;
import cn.solvario.ui.WebContentView;
import cn.solvario.ui.WebViewPage;

import com.tenpay.android.service.TenpayServiceHelper;

import java.util.Stack;

public class ChargeActivity extends Activity 
implements OnClickListener
{
	boolean pending = false;
	/**
	 * Time of the last click that reached the shared submit code in onClick; any click within 2000
	 * ms of it is dropped, e.g. a click at 1500 ms after a submit is ignored, one at 2100 ms is
	 * handled.
	 */
	long lastClickTime = 0;
	private String title; //标签
	private int payType; //付费类型
	/**
	 * Holds BaseTitleView screens with the first screen at the bottom; goBack finishes the
	 * activity instead of popping once only one entry is left.
	 */
	private Stack viewStack = new Stack();
	
	/**
	 * Top of viewStack and the screen shown; onClick asks it for the ChargeRequest to submit.
	 */
	protected BaseTitleView currentView;
	Dialog dialog;
	ChargeData chargeData = null;
	/**
	 * Set in onCreate so the SMS helpers and toasts can reach the running activity; it still
	 * points at this object after it finishes.
	 */
	public static ChargeActivity instance = null;
	/**
	 * Built from the Intent extras in onCreate and used as the template whose role and server
	 * fields charge(), requestFirstSms() and requestSecondSms() copy into new requests.
	 */
	ChargeRequest chargeRequest;
	/** The order that charge() sent, handed on to its payment. */
	ChargeRequest orderRequest;
	/**
	 * Set true whenever a charge is submitted and false when the user presses one of the two
	 * cancel controls (40001, 40002).
	 */
	boolean chargeActive = true;
	/**
	 * Gates onActivityResult and onNewIntent: a returned payment result is processed only while
	 * this is true, and is cleared once a result has been handled.
	 */
	boolean awaitingResult = false;
	
	public int type;
	public String payCode;
	public String extra;
	public RoleInfo[] roles;
	/**
	 * Registered in onCreate for the "action.send.sms" and "action.send.check" broadcasts and
	 * unregistered in onDestroy, so the two must stay paired.
	 */
	private SolvarioSdkReceiver receiver = new SolvarioSdkReceiver();
	/**
	 * The caller's Handler, taken out of the static callbackHandler in onCreate; onDestroy sends
	 * callbackInfo to it.
	 */
	private Handler resultHandler = null;
	/**
	 * Message code the caller picked; onDestroy uses it as the what of the result message.
	 */
	private int whatCallBack = -1;
	/**
	 * Result reported to the caller. onCreate fills in "no charge" defaults (status -1), every
	 * charge path overwrites money with the amount it submits, and setPaymentResult sets the final
	 * status.
	 */
	PaymentCallbackInfo callbackInfo = null;
	private OnItemClickListener channelClickListener = new ChannelItemClickListener(this);
	private JavascriptInterface jsBridge = new ChargeJsBridge(this);
	PayChannelView payChannelView;
	ChannelMessage channelMessage;
	public PayResult payResult;
	SMSChannelMessage smsChannel;
	private ChargeWindow chargeWindow;
	private ChargeView chargeView;
	ChargeFormView chargeFormView;
	CardChargeView cardChargeView;
	Result result;
	
	OnItemClickListener itemClickListener = new ChargeItemClickListener(this);
	
	private Handler dataHandler  = new ChargeResultHandler(this);
	TelephonyManager telephonyManager ;
	String imsi;
	/**
	 * Receives the results of SimpleQueryThread for both charge() and the shared submit code in
	 * onClick.
	 */
	Handler payHandler = new ChargePayHandler(this);
	/**
	 * Target for SMS-step messages from this class: 100 (first data request), 101 (order submit),
	 * 102 (next step), 103 (last step done), 104 (second data request).
	 */
	Handler smsHandler = new ChargeSmsHandler(this);
	private Handler channelHandler = new ChargeChannelHandler(this);
	/**
	 * Hand-off slot between start() and onCreate; onCreate clears it, so each start() call must
	 * set it again.
	 */
	public static Handler callbackHandler;
	public static int timeoutSeconds = 30;
	public static boolean ready = false;
	public static boolean busy = false;
	
	TelecomChargeData telecomData;
	TelecomChargeData[] telecomChannels;
	SMSChannelMessage[] smsChannels;
	Handler handler = new Handler();
	/**
	 * Time the current order or SMS request began; set when a submission starts.
	 */
	long startTime;

	/**
	 * Packs every purchase parameter into Intent extras. title.trim() throws NullPointerException
	 * on a null title. The serverName extra lands in chargeRequest.server and callBackURL lands in
	 * chargeRequest.serverName.
	 */
	public static void start(Context context, String title, int payType, String serverId, String serverName, String roleId, String role,String callBackInfo, int amount, String payCode, int type,Handler handler, int whatCallBack, String callBackUrl, String expand) {
			
			// A Handler cannot travel inside an Intent, so it waits in this static field until
			// onCreate takes it.
			callbackHandler = handler;
			Logger.d("amount" + amount);
			Intent intent = new Intent();
			intent.putExtra("title", title.trim());
			intent.putExtra("paytype", payType);
			intent.putExtra("serverID", serverId);
			intent.putExtra("serverName", serverName);
			intent.putExtra("roleID", roleId);
			intent.putExtra("role", role);
			intent.putExtra("callBackInfo", callBackInfo);
			intent.putExtra("amount", amount);
			
			intent.putExtra("payCode", payCode);
			intent.putExtra("type", type);
			intent.putExtra("whatCallBack", whatCallBack);
			intent.putExtra("callBackURL", callBackUrl);
			intent.putExtra("expand", expand);
			// Needed so a Context that is not an Activity, such as an application context, can
			// start this activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(context, ChargeActivity.class);
			context.startActivity(intent);
	}

	/**
	 * Opens the payment channel the user picked, switching on channel.type: some types push an
	 * entry screen, some start a request at once, and unknown types do nothing. The channel is
	 * kept in channelMessage, which onActivityResult and onNewIntent later read.
	 */
	void openChannel(ChannelMessage channel) {
		this.channelMessage = channel;
		switch (channel.type) {
		// Type 1 uses a ChargeWindow; its back control is wired to this activity's onClick.
		case 1:
			this.chargeWindow = new ChargeWindow(this,channel, this.chargeRequest);
			this.chargeWindow.setBackClickListener(this);
			pushView(this.chargeWindow);
			break;
		// Types 2, 3, 4 and 11 share ChargeView, which also gets this.type to shape its amount
		// entry.
		case 2:
		case 3:
		case 4:
		case 11:
			this.chargeView = new ChargeView(this, channel, this.chargeRequest, this.type);
			this.chargeView.setBackClickListener(this);
			pushView(this.chargeView);
			break;
		// Phone-bill channel: the SIM's IMSI is saved in imsi so the confirm click (80001) can
		// check that the same SIM is still present. With no SIM (null or empty IMSI) only a toast
		// is shown and no screen is pushed.
		case 6: {
			this.telephonyManager = ((TelephonyManager) getSystemService("phone"));
			this.imsi = this.telephonyManager.getSubscriberId();
			if (this.imsi != null && !"".equals(this.imsi)) {
				Logger.d("imsiChannel----->" + this.imsi);
				OperateType operateType = new OperateType();
				// The order carries the IMSI in a small object literal, e.g. IMSI 123 gives
				// {a:'123'}.
				operateType.attach0 = "{a:'" + this.imsi + "'}";
				requestOrder(operateType, 3);
				break;
			}
			SolvaRioSdkUtils.showToast(this, "对不起，手机没有插入SIM卡，无法使用话费支付，请选择其它支付方式，如需帮助请联系客服!");
			break;
		}
		case 8: {
			// Starts a plain thread and an AsyncTask side by side; nothing here orders one after
			// the other.
			new Thread(new ChargeRequestTask(ChargeActivity.this)).start();
			new ChargeStartTask(ChargeActivity.this,ChargeActivity.this).execute(new Void[0]);
			break;
		}
		// Web channel: attach2 is the page address, and an empty one stops with a "not yet
		// available" toast.
		case 9: {
			String url = channel.attach2;
			Logger.d("URL--->" + url);
			if (StringUtil.isEmpty(channel.attach2)) {
				SolvaRioSdkUtils.showToast(this, "暂时没有开通");
				return;
			}
			StringBuffer urlBuffer = new StringBuffer(url);
			// Picks the separator so the query is well formed: an address without '?' gets
			// "?douid=…", one that already has a query gets "&douid=…".
			if (url.indexOf("?") == -1) {
				urlBuffer.append("?");
				
			} else {
				urlBuffer.append("&");
			}
			urlBuffer.append("douid=");
			urlBuffer.append(ApiClient.getInstance(this).deviceInfo.douGameId);
			urlBuffer.append("&userName=");
			
			// Uses the signed-in account name when the SDK is ready, otherwise the role id between
			// two "cmge" markers, e.g. role id 42 gives userName=cmge42cmge.
			if(CmgeAppService.sdkReady){
				urlBuffer.append(CmgeAppService.currentAccount.userName);
			}else{
				urlBuffer.append("cmge");
				urlBuffer.append(this.chargeRequest.roleId);
				urlBuffer.append("cmge");
			}
			urlBuffer.append("&phoneType=2");
			// The JS bridge is attached before the page loads so scripts can reach it from the
			// first load.
			WebContentView webView = new WebContentView(this);
			webView.setJavascriptInterface(this.jsBridge);
			pushView(webView);
			webView.loadUrl(urlBuffer.toString());
			break;
		}
		// Type 12 charges the requested amount only when this.type is 2; otherwise it passes 0 as
		// the money.
		case 12: {
				if (this.type == 2){
					charge(channel.paymentId, this.chargeRequest.money);
				}else{
					charge(channel.paymentId, 0);
				}
				break;
		}
		default:
			break;
		}
	}

	/**
	 * Submits the phone-bill order, with its reply going to smsHandler as 101, then shows a
	 * cancelable wait dialog. startTime marks when the request began.
	 */
	private void requestOrder(OperateType operateType, int paramInt) {
		startTime = System.currentTimeMillis();
		SmsHelper.submitOrder(instance, operateType, this.smsHandler, 101);
		this.dialog = DialogHelper.showMessageDialog(this, "", true);
		pending = false;
		this.dialog.setOnCancelListener(new ChargeCancelListener3(this));
	}

	  /**
	   * Sends the queued SMS commands of mChargeData. payType counts commands already sent, flag 1
	   * means the sequence is still open and 2 that the last command is done, and each item's
	   * delayType says what follows it: 0 send the next one now, 1 and 3 wait then post a step
	   * message, 2 wait for onSmsSent. It returns true when it stops to wait and false when
	   * nothing was sent. mChargeData is dereferenced before its null check, so callers must pass
	   * a non-null object.
	   */
	  final boolean sendMultiMessage(Activity activity,ChargeData mChargeData,
			  Handler handler)  {  
		    int delaySeconds = 0;  
		    int fmm = mChargeData.isfmm;  
		    boolean delayToAlarm = false;  
		    boolean bsendresult = false;  
		    // Default is 103 (all done); the multi-step branch switches it to 102 (next step).
		    int whatmsg = 103;  
		    Logger.d("sendmutiMessage isfmm=" + mChargeData.isfmm);  

		    // With no command items there is nothing to send, so a failure dialog (with the app id
		    // when known) is shown and false returned.
		    if (mChargeData != null && mChargeData.items != null && mChargeData.items.length != 0) {  
		        int mCmdSize = mChargeData.items.length;  
		        switch(fmm) {  
		        // Modes 0 and 1 send nothing here and report success.
		        case 1:  
		        case 0:  
		            return true;  
		                      
		        case 2:  
		        case 3:{  
		            // Example: three items with payType 1 means items[0] was sent and items[1] is
		            // next.
		            int sendedcoutnum = mChargeData.payType;  
		            Logger.d("发送当前条数=" + sendedcoutnum);  
		            // Mode 3 with everything sent and the sequence still open: the last item's
		            // delay is read and flag is closed. bsendresult stays false, so nothing is
		            // posted and false is returned.
		            if(fmm == 3 && sendedcoutnum >= mCmdSize && mChargeData.flag == 1) {  
		                int delayType = mChargeData.items[sendedcoutnum-1].delayType;  
		                delaySeconds = mChargeData.items[sendedcoutnum-1].delaySeconds;  
		                if(delayType != 2) {  
		                    delayToAlarm = true;  
		                    if (delayType == 0) {  
		                        delaySeconds = 0;  
		                    }  
		                }  
		                //最后一条指令执行完  
		                mChargeData.flag = 2;  
		                break;  
		            }  
		            // Mid-sequence, the previous item's delayType decides whether the next command
		            // goes out now.
		            if(sendedcoutnum>0 && sendedcoutnum < mCmdSize)  
		            {  
		                int delayType = mChargeData.items[sendedcoutnum-1].delayType;  
		                int delaytimerun =  mChargeData.items[sendedcoutnum-1].delaySeconds;  
		                // A delay-type-3 step sends its follow-up only once: the previous item's
		                // enabled flag is set the first time and returns true on later calls.
		                if(3 == delayType) {  
		                    if (mChargeData.items[sendedcoutnum-1].enabled){  
		                        return true;  
		                    }  
		                    mChargeData.items[sendedcoutnum-1].enabled = true;  
		                }  
		                // Example: payType 1 sends items[1] to that item's spCode with its cmdUp
		                // text.
		                bsendresult = SmsHelper.sendSmsWithInfo(activity, mChargeData.items[sendedcoutnum].spCode,  
		                          mChargeData.items[sendedcoutnum].cmdUp,mChargeData);  
		            }  
		            whatmsg = 102;  
		              
		            // Sends further commands back to back while each previous item has delayType
		            // 0, and stops once a step needs a delay or every command is sent. payType is
		            // re-read on each pass, so moving through the items depends on that count
		            // changing between passes.
		            do{  
		                sendedcoutnum = mChargeData.payType; //已发送条数
		                int delayType = 0;  
		                delaySeconds = 0;  
		                if (sendedcoutnum > 0) {  
		                    delayType = mChargeData.items[sendedcoutnum-1].delayType;  
		                    delaySeconds = mChargeData.items[sendedcoutnum-1].delaySeconds;  
		                }  
		                Logger.d("sendmutiMessage sendedcoutnum= " + sendedcoutnum + "DelaySec=" + delaySeconds +" DelayType=" + delayType);  
		                        
		                // Mode 3 finishing inside the loop also closes flag and posts 103 rather
		                // than 102.
		                if(fmm == 3 && sendedcoutnum >= mCmdSize && mChargeData.flag == 1) {  
		                    if(delayType != 2) {  
		                        delayToAlarm = true;  
		                        if (delayType == 0) {  
		                            delaySeconds = 0;  
		                        }  
		                    }  
		                    //最后一条指令执行完  
		                    mChargeData.flag = 2;  
		                    whatmsg = 103;  
		                    break;  
		                }  
		                else if (sendedcoutnum >= mCmdSize) {  
		                    break;  
		                }  
		                else {  
		                    switch(delayType){  
		                    // No delay: the next command goes out now and the loop runs again.
		                    case 0:
		                        String spCode = mChargeData.items[sendedcoutnum].spCode;  
		                        String cmdUp = mChargeData.items[sendedcoutnum].cmdUp;  
		                        Logger.d("发送当前下一条");  
		                        bsendresult = SmsHelper.sendSmsWithInfo(activity, spCode, cmdUp, mChargeData);  
		                        break;  
		                    // Types 1 and 3 end the loop and schedule a 102 step after the
		                    // previous item's delaySeconds.
		                    case 1:
		                        delayToAlarm = true;  
		                        whatmsg = 102;
		                        break;  
		                    // Type 2 hands control back and waits; onSmsSent calls this method
		                    // again when a send result arrives.
		                    case 2:
		                        return true;  
		                    case 3:
		                        delayToAlarm = true;  
		                        whatmsg = 102;
		                        break;  
		                    default:
		                        break;  
		                    }  
		                }  
		                      
		            }while(delayToAlarm == false);  
		              
		            Logger.d("sendmutiMessage isfmm=" + mChargeData.isfmm + " sendedcout=" + mChargeData.payType );  
		            break;  
		        }  
		        // Any other mode sends nothing, so bsendresult stays false and no message is
		        // posted.
		        default:  
		            whatmsg = 102;  
		            delaySeconds = 0;  
		            break;  
		        }  
		          
		        // A step message is posted only when a command was actually sent in this call and
		        // a delay or final step was reached.
		        if (bsendresult) {  
		            Logger.d("sendmutiMessage DelaySec=" + delaySeconds);  
		            if(delayToAlarm) {  
		                Logger.d("sendmutiMessage send msg to handler");  
		                  
		                Message message = smsHandler.obtainMessage(whatmsg); 
		                // Zero delay posts at once; otherwise SmsSendDelayRunnable sleeps on its
		                // own thread, e.g. delaySeconds 5 posts about five seconds later.
		                if (delaySeconds == 0) {  
		                    message.sendToTarget(); 
		                }  
		                else {  
		                    Logger.d("sendmutiMessage System.currentTimeMillis = " + System.currentTimeMillis() + " DelaySeconds=" + delaySeconds);  
		                    new Thread(new SmsSendDelayRunnable(this,delaySeconds,whatmsg)).start();  
		                }  
		            }  
		        }  
		    }  
		    else { 
		    	DialogHelper.showConfirmDialog(activity,"对不起，话费支付失败！如果您收到收费短信，请联系我们客服," + (CmgeAppService.appId == null ? "" : CmgeAppService.appId + ",") + "我们将人工帮助您解决问题，祝您游戏愉快");  
		    }  
		      
		    return bsendresult;  
		}  
	  
	/**
	 * Builds a new order from chargeRequest's role and server fields plus the given payment id and
	 * amount, and sends it as query 12 with the result going to payHandler. callbackInfo.money is
	 * set before the reply, so the caller sees the attempted amount even if the user cancels. The
	 * request is also kept in orderRequest.
	 */
	final void charge(int paymentId, int money) {
		this.chargeActive = true;
		this.dialog = DialogHelper.showMessageDialog(this, "", true);
		this.dialog.setOnCancelListener(new ChargeCancelFinishListener(this));
		ChargeRequest request = new ChargeRequest();
		request.paymentId = paymentId;
		request.role = this.chargeRequest.role;
		request.roleId = this.chargeRequest.roleId;
		request.server = this.chargeRequest.server;
		request.serverId = this.chargeRequest.serverId;
		request.callBackInfo = this.chargeRequest.callBackInfo;
		request.serverName = this.chargeRequest.serverName;
		request.expandParam = this.chargeRequest.expandParam;
		request.money = money;
		Logger.d("charge------>" + request.toString());
		this.callbackInfo.money = request.money;
		this.orderRequest = request;
		new SimpleQueryThread(this, 12, request,this.payHandler).start();
	}

	/**
	 * Shows the channel list as a stack entry so goBack can return to it; channel picks go to
	 * channelClickListener.
	 */
	final void showChannelView() {
		this.payChannelView = new PayChannelView(this);
		setContentView(this.payChannelView);
		this.payChannelView.setOnItemClickListener(this.channelClickListener);
		pushView(this.payChannelView);
	}

	/**
	 * Pops the current screen and shows the one below, hiding the soft keyboard; with one screen
	 * or none left it finishes the activity. Returns the screen now shown, or null after
	 * finishing.
	 */
	final View goBack() {
	    BaseTitleView view = null;
	    if (this.viewStack.size() > 1) {
	      ((View)this.viewStack.pop()).clearFocus();
	      this.currentView = ((BaseTitleView)this.viewStack.peek());
	      setContentView(this.currentView);
	      ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(null, 0);
	      this.currentView.requestFocus();
	      view = this.currentView;
	    }
	    else {
	    	Logger.d("ChargeActivity exit");
	      	finish();
	      	view = null;
	    }
	    return view;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean flag;
		// Back is always consumed and routed through goBack, so it steps through the screens
		// before it closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK)){
			goBack();
			// 判断返回键，对其进行业务处理
			flag = true;
		}else{
			flag = super.onKeyDown(keyCode, event); 
			//其他按键执行默认的行为
		}    
		return flag;
	}
	
	/**
	 * Starts the first phone-bill request: payment id 17 with smsChannel's price, and a fresh
	 * ChargeData built from smsChannel. timeout 1 marks it as the first request and flag starts at
	 * smsChannel.counter; the reply goes to smsHandler as 100. smsChannel must be set first.
	 */
	final void requestFirstSms() {
		ChargeRequest request = new ChargeRequest();
		request.paymentId = 17;
		request.role = chargeRequest.role;
		request.roleId = chargeRequest.roleId;
		request.server = chargeRequest.server;
		request.serverId = chargeRequest.serverId;
		request.callBackInfo = chargeRequest.callBackInfo;
		request.serverName = chargeRequest.serverName;
		request.expandParam = chargeRequest.expandParam;
		request.money = smsChannel.price;
		chargeData = new ChargeData();
		chargeData.imsi = this.imsi;
		chargeData.command = smsChannel.command;
		chargeData.isfmm = smsChannel.isFmm;
		chargeData.price = smsChannel.price;
		chargeData.sendToAddress = smsChannel.sendToAddress;
		chargeData.serviceType = smsChannel.serviceType;
		this.callbackInfo.money = smsChannel.price;
		Logger.d("第一次请求短信?");
		chargeData.timeout = 1;
		chargeData.flag = smsChannel.counter;
		SmsHelper.queryDataAsync(instance, request, chargeData,smsHandler,100);
	}
	
	/**
	 * Second phone-bill request, answered as 104. It reuses the ChargeData from requestFirstSms,
	 * keeping its items and sent count, so that method must have run first. flagTwo lets it fire
	 * only once per channel, and timeout 2 marks it as the second request.
	 */
	final void requestSecondSms() {
				ChargeRequest request = new ChargeRequest();
				request.paymentId = 17;
				request.role = chargeRequest.role;
				request.roleId = chargeRequest.roleId;
				request.server = chargeRequest.server;
				request.serverId = chargeRequest.serverId;
				request.callBackInfo = chargeRequest.callBackInfo;
				request.serverName = chargeRequest.serverName;
				request.money = smsChannel.price;
				request.expandParam = chargeRequest.expandParam;
				chargeData.imsi = imsi;
				chargeData.command = smsChannel.command;
				chargeData.isfmm = smsChannel.isFmm;
				chargeData.price = smsChannel.price;
				chargeData.sendToAddress = smsChannel.sendToAddress;
				chargeData.serviceType = smsChannel.serviceType;
				this.callbackInfo.money = smsChannel.price;
				Logger.d("第二次请求createorder=" + chargeData.items);
				Logger.d("第二次请求 cursendedCount=" + smsChannel.counter);
				chargeData.timeout = 2;
				if(smsChannel.flagTwo == false){
					smsChannel.flagTwo = true;
					
					SmsHelper.queryDataAsync(instance, request, chargeData,smsHandler,104);
					chargeData.flag = smsChannel.counter;
			}
	}

	@Override
	protected void onCreate(final Bundle bundle) {
		// requestWindowFeature must come before any content view is set, which pushView and
		// showChannelView do later.
		super.onCreate(bundle);
		Logger.d("onCreate()-----------------------");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent = getIntent();
		
		instance = this;
		this.chargeRequest = new ChargeRequest();
		
		this.title = (intent.getStringExtra("title"));
		this.payType = (intent.getIntExtra("paytype", 0));
		this.chargeRequest.serverId = (intent.getStringExtra("serverID"));
		this.chargeRequest.server = (intent.getStringExtra("serverName"));
		this.chargeRequest.roleId = (intent.getStringExtra("roleID"));
		this.chargeRequest.role = (intent.getStringExtra("role"));
		chargeRequest.callBackInfo = (intent.getStringExtra("callBackInfo"));
		this.chargeRequest.money = (intent.getIntExtra("amount", 0));
		Logger.d("mCharge.money----> " + this.chargeRequest.money);
		Logger.d("mCharge.serverId----> " + this.chargeRequest.serverId);
		Logger.d("mCharge.roleId----> " + this.chargeRequest.roleId);
		// The callBackURL extra is stored as serverName, the field that every later request
		// copies.
		this.chargeRequest.serverName = (intent.getStringExtra("callBackURL"));
		this.chargeRequest.propsId = (intent.getStringExtra("payCode"));
		this.chargeRequest.expandParam = (intent.getStringExtra("expand"));
		this.whatCallBack = (intent.getIntExtra("whatCallBack", 0));
		this.resultHandler = callbackHandler;
		// Cleared so the static field does not keep the caller's handler after the hand-off.
		callbackHandler = null;
		this.callbackInfo = new PaymentCallbackInfo();
		// These defaults are what the caller gets if the activity closes before any payment step
		// updates them.
		this.callbackInfo.statusCode = -1;
		this.callbackInfo.desc = "用户没有充值行为";
		
		this.payCode = intent.getStringExtra("payCode");
		this.type = intent.getIntExtra("type", 1);

		pending = false;

		IntentFilter filter = new IntentFilter();
		filter.addAction("action.send.sms");
		filter.addAction("action.send.check");
		registerReceiver(this.receiver, filter);
		// Routing: type 1 or a non-positive amount loads the product list; type 0 with an amount
		// submits straight away; anything else, e.g. type 2 with amount 600, also loads the
		// product list but with a different cancel listener.
		if (1 == type || this.chargeRequest.money <= 0.0) {
			this.dialog = DialogHelper.showMessageDialog(instance, "", true);
			this.dialog.setOnCancelListener(new ChargeCancelListener2(this));
			new ProductListTask(this, this.chargeRequest).execute(new Void[0]);
			return;
		}
		if (this.type == 0 && this.chargeRequest.money > 0.0) {
			
			// Direct path: no screen is pushed, only a progress dialog while ChargeSubmitTask runs
			// for the requested amount.
			SmsHelper.showProgressDialog(this, 4);
			this.startTime = System.currentTimeMillis();
			this.callbackInfo.money = chargeRequest.money;
			new ChargeSubmitTask(this, this.chargeRequest, this.chargeRequest.money).execute(new Void[0]);
			return;
		}
		this.dialog = DialogHelper.showMessageDialog(instance, "", true);
		this.dialog.setOnCancelListener(new ChargeCancelListener(this));
		new ProductListTask(this, this.chargeRequest).execute(new Void[0]);
	}
	
	/**
	 * Does nothing while callbackInfo is null, which is only the case before onCreate.
	 */
	public void setMoney(int money){
		if (this.callbackInfo != null){
			this.callbackInfo.money = money;
		}
	}

	/**
	 * Overwrites the status and text that onDestroy sends to the caller.
	 */
	public void setPaymentResult(int statusCode, String desc){
		if (this.callbackInfo != null){
			this.callbackInfo.statusCode = statusCode;
			this.callbackInfo.desc = desc;
		}
	}
	
	/**
	 * Handles the result of one sent SMS, where resultCode 0 counts as a success. Depending on
	 * mode and step it resumes sendMultiMessage, posts the final 103 step, or reports the payment
	 * finished. smsChannel must be set, since its mode is read before any null check.
	 */
	public void onSmsSent(int resultCode) {
		int fmm = smsChannel.isFmm;  
		  
	    // No command list means no SMS sequence is running, so the result is ignored.
	    if(chargeData == null || chargeData.items == null)  
	    {  
	        return;  
	    }  
	      
	    boolean finish = true;  
	    int sendedcoutnum = chargeData.payType;  
	    Logger.d("notifySendMessage fmm=" + fmm + " CurSmsCMDStep" + smsChannel.counter);  
	    Logger.d("mChargeData.chargecmdlist.length =" + chargeData.items.length);  
	    // Modes 0 and 1 finish on the first result; any mode outside 0 to 3 is ignored.
	    switch(fmm){  
	    case 0:  
	    case 1:  
	        break;  
	    case 3:  
	    case 2: {  
	        // Only successful sends raise count, which is then compared with the number of items.
	        if (resultCode == 0) {  
	            chargeData.count++;  
	        }  
	  
	        int sendsucnum = chargeData.count;  
	        Logger.d("notifySendMessage sendsucnum=" + sendsucnum);  
	          
	        // Mode 3 on its first counter step works from the sent and success counts itself and
	        // never calls onPayFinished directly.
	        if(3==fmm && smsChannel.counter == 1)  
	        {  
		        // Every command is sent or confirmed: 103 is posted only when the last one had
		        // delayType 2 or 3, since those were waiting on this result.
		        if(chargeData.items.length <= sendsucnum ||  chargeData.items.length <= sendedcoutnum)  
		        {  
		            if (sendedcoutnum > 0) {  
		                int delayType = chargeData.items[sendedcoutnum-1].delayType;  
		                //最后几条指令执行完   
		                if(2 != delayType && 3 != delayType) {  
		                    return;  
		                }  
	                    smsHandler.obtainMessage(103).sendToTarget();
		            }  
		            return;  
	          	}  
	            // Mid-sequence, a step that was waiting (delayType 2 or 3) resumes
	            // sendMultiMessage.
	            if (sendedcoutnum < chargeData.items.length && sendedcoutnum > 0)  
		        {  
		            int delayType = chargeData.items[sendedcoutnum-1].delayType;  
		            Logger.d("notifySendMessage sendedcout="+ sendedcoutnum +" DelayType=" + delayType);   
		            if(2 == delayType) {  
		            	sendMultiMessage(this,chargeData, smsHandler);   
		                return;  
		            }  
		            if (3 == delayType) {  
		            	sendMultiMessage(this,chargeData, smsHandler);   
		                return;  
		            }  
		        }  
	        }  
	        else  
	        {  
	            // Same resume rule for mode 2, and for mode 3 after its first step.
	            if(sendedcoutnum < chargeData.items.length && sendedcoutnum > 0)  
	            {  
	                int delayType = chargeData.items[sendedcoutnum-1].delayType;  
	                Logger.d("notifySendMessage sendedcout="+ sendedcoutnum +" DelayType=" + delayType);   
	                if(2 == delayType) {  
	                	sendMultiMessage(this, chargeData, smsHandler);   
	                    return;  
	                }  
	                if (3 == delayType) {  
	                	sendMultiMessage(this,chargeData, smsHandler);   
	                    return;  
	                }  
	            }  
	            // Example: mode 2 with two items, both sent successfully, gives count 2, so the
	            // loop breaks and the payment is reported finished.
	            if(chargeData.items.length <= sendsucnum)  
	            {  
	                break;  
	            }  
	        }  
	        // Sends are still outstanding, so the activity keeps waiting.
	        finish = false;  
	        break;  
	    }  
	    default:  
	        return;  
	    }  
	      
	    // Reports completion as status 0 with flag 2, the only flag onPayFinished acts on.
	    if(finish == true) {  
	        Logger.d("send sms is over,finish!!!!!!!!");  
	        if(instance != null)
	        instance.onPayFinished(0, 2);
		}  
	}

	  /**
	   * Closes an SMS payment: marks the channel done with flagOne and, for flag 2, shows the
	   * result dialog and hands a PayResult for payment 17 to a background PayPollRunnable. Status
	   * -1 maps to "-1" (failed), 0 to "0" (success) and any other value to "1" (unknown). Nothing
	   * happens without an smsChannel.
	   */
	  public void onPayFinished(int statusCode, int flag)
	  {
		  if (this.smsChannel == null) {
		      return;
		    }
		    this.smsChannel.flagOne = true;
		    if (flag == 2)
		    {
		      SmsHelper.dismissProgressDialog();
		      PayResult payResult = new PayResult();
		      payResult.paymentId = 17;
		      payResult.orderId = this.smsChannel.extraData0;
		      payResult.attach = ("" + this.smsChannel.price);
		      if (statusCode == -1)
		      {
		        DialogHelper.showConfirmDialog(this, "对不起，话费支付失败！如果您收到收费短信，请联系我们客服:" + (CmgeAppService.appId == null ? "" : CmgeAppService.appId) + "我们将人工帮助您解决问题，祝您游戏愉快！");
		        payResult.statusCode = "-1";
		        payResult.desc = "充值失败";
		      }
		      else if (statusCode == 0)
		      {
		    	  DialogHelper.showExitDialog(this);
		        payResult.statusCode = "0";
		        payResult.desc = "充值成功";
		      }
		      else
		      {
		    	  DialogHelper.showExitDialog(this);
		        payResult.statusCode = "1";
		        payResult.desc = "未知状态";
		      }
		      TaskExecutor.getInstance().execute(new PayPollRunnable(this, payResult, this.chargeData));
		    }
	  }

	@Override
	public void finish() {
	    // A dialog still showing when the activity finishes would leak its window, so it is
	    // dismissed first.
	    dismissDialog();
		super.finish();
	} 

	  protected void dismissDialog() {
	    if ((this.dialog != null) && (this.dialog.isShowing())){
	    	this.dialog.dismiss();
	    }
	  }

	  @Override
	  public void onClick(View v) {
	    // Clicks within two seconds of the last submit are dropped to avoid double charges.
	    if (System.currentTimeMillis() - this.lastClickTime < 2000){
	    	return;
	    }
	       int paymentId = -1;
	    switch (v.getId()){
	    // SIM confirmation: the current IMSI must match the one saved when the channel opened, and
	    // a null saved IMSI passes. A mismatch or a missing SIM shows a toast and calls goBack
	    // twice, leaving both phone-bill screens or finishing if fewer are stacked.
	    case 80001:
	      String confirmIMSI = ((TelephonyManager) getSystemService("phone")).getSubscriberId();
	      Logger.d("imsiComfir>>>>>" + confirmIMSI);
	      Logger.d("imsiChannel>>>>>>>>" + this.imsi);
	      if (!(confirmIMSI == null || "".equals(confirmIMSI)))
	      {
	        if (this.imsi == null || this.imsi.equals(confirmIMSI))
	        {
	          SmsHelper.showProgressDialog(this, 2);
	          requestFirstSms();
	          this.startTime = System.currentTimeMillis();
	        }
	        else
	        {
	          SolvaRioSdkUtils.showToast(instance, "对不起，手机SIM卡不一致，无法使用话费支付，请选择其它支付方式，如需帮助请联系客服!");
	          goBack();
	          goBack();
	        }
	      }
	      else {
	        SolvaRioSdkUtils.showToast(this,"对不起，手机没有插入SIM卡，无法使用话费支付，请选择其它支付方式，如需帮助请联系客服!");
	        goBack();
	        goBack();
	      }
	      return;
	    // Cancel controls close any dialog, step back one screen and mark no charge as active.
	    case 40001:
	    case 40002:
	    	dismissDialog();
	    	goBack();
	    	this.chargeActive = false;
	    	return;
	    case 7:
	    	//帮助 文字链接。
	    	pushView(new WebViewPage(this));
	    	return;

	    // These ids only choose a payment id after checking the amount; the shared code after the
	    // switch sends the charge.
	    case 20006:
		    paymentId = 2;
		  	if(chargeView.isAmountValid() == false)
		  	{
		  		SolvaRioSdkUtils.showToast(instance,"充值金额不正确，请输入1-9999范围内的金额");
		  		return;
		  	}
			break;
		case 20007:
			if(chargeView.isAmountValid() == false)
		  	{
		  		SolvaRioSdkUtils.showToast(instance,"充值金额不正确，请输入1-9999范围内的金额");
		  		return;
		  	}

		 	paymentId = 3;
			// Tenpay needs its service app installed, and version 9 is checked here; without it an
			// install prompt is shown and no charge is sent.
			TenpayServiceHelper mTenpayServiceHelper = new TenpayServiceHelper(this);
			mTenpayServiceHelper.setLogEnabled(false);
			if ( !mTenpayServiceHelper.isTenpayServiceInstalled(9)){
				mTenpayServiceHelper.installTenpayService(new TenpayInstallCancelListener(this),"/sdcard/test");
				return;
			}
			break;
	      
		// paymentId 1 is the ChargeWindow path; when the window's input is invalid the click is
		// dropped without a toast.
		case 10009:
			paymentId = 1;
			if (!this.chargeWindow.isValid()) {
		        return;
		      }
			break;
		      
		case 20008:
		        if (!this.chargeView.isAmountValid())
		        {
		          SolvaRioSdkUtils.showToast(instance,"充值金额不正确，请输入1-9999范围内的金额");
		          return;
		        }
		        paymentId = 4;
			     break;
		   case 20010:
		        if (!this.chargeView.isAmountValid())
		        {
		          SolvaRioSdkUtils.showToast(instance,"充值金额不正确，请输入1-9999范围内的金额");
		          return;
		        }
		        Logger.d("进入微信流程！");
		        paymentId = 11;
				 break;
			// Form charge goes as query 8 to dataHandler with the form's navigator. The local
			// chargeRequest here shadows the field, so the field is not changed.
			case 20001:
			 	if (!this.chargeFormView.validateInput())
			        return;
				 	ChargeRequest chargeRequest =currentView.getPresenter();
				 	new ChargeDataThread(this, 8,chargeRequest,currentView.getNavigator(),this.dataHandler).start();
				      this.callbackInfo.money = chargeRequest.money;
				      return;
		   // Card lookup, query 9, sends only the card details and skips the debounce update.
		   case 30002:{
					 new SingleQueryThread(this,9,this.cardChargeView.buildCardInfo(), this.dataHandler).start();
				 	return;
		   }
		   // Card charge, query 10, runs only when the card form validates, and records its
		   // amount.
		   case 30001:
			  if(this.cardChargeView.validateInput()){
				  ChargeRequest cardRequest =cardChargeView.getPresenter();
				  new ChargeQueryThread(this,10,this.cardChargeView.getPresenter(),this.cardChargeView.buildCardInfo(), this.dataHandler).start();
				  this.callbackInfo.money = cardRequest.money;
			  }
			  return;
	    }
	    // Only clicks that reach this point restart the two-second debounce, including ids the
	    // switch does not list.
	    this.lastClickTime = System.currentTimeMillis();
	    if (paymentId != -1)
	    {
	      this.chargeActive = true;
	      ChargeRequest chargeRequest = this.currentView.getPresenter();
	      // A screen that gives no request ends the click without showing a dialog.
	      if (chargeRequest == null){
	    	  return;
	      }else{
		      this.dialog = DialogHelper.showMessageDialog(this, "", true);
		      this.dialog.setOnCancelListener(new ChargeCancelResetListener(this));
		      Logger.d("charge------>" + chargeRequest.toString());
		      // The chosen paymentId doubles as the query code, and the result goes to payHandler.
		      new SimpleQueryThread(this, paymentId, chargeRequest,this.payHandler).start();
		      this.callbackInfo.money = chargeRequest.money;
	      }
	    }
	  }

	  /**
	   * Every pushed screen gets the activity title; the previous top loses focus so key input
	   * goes to the new one.
	   */
	  protected void pushView(BaseTitleView v)  {
			  v.setTitle(title);
			    if (this.viewStack.size() > 0)
			      ((View)this.viewStack.peek()).clearFocus();
			    this.viewStack.push(v);
			    this.currentView = v;
			    setContentView(this.currentView);
			    this.currentView.requestFocus();

			    if ((this.viewStack.size() > 1)) {
			    }
			  }

	  /**
	   * Opens a channel at once without asking. A nonzero payType names the channel; otherwise the
	   * last used payment id is reused unless it is one of 17, 25 to 30 or 32. Example: last id 3
	   * opens the channel with paymentId 3, while last id 17 leaves area at 0, which only opens a
	   * channel whose paymentId is 0. The first match in CmgeAppService.channels wins, and no
	   * match opens nothing.
	   */
	  public void showDefaultChannel()
	  {
	    ChannelMessage defaultChannel = null;
	    int area = 0;
	    if (this.payType == 0)
	    {
	      int flag = SolvaRioSdkUtils.getLastPaymentId(this);
		  if ((!(flag == 17)) && (!(flag == 25)) && (!(flag == 26)) && (!(flag == 27)) && (!(flag == 28)) && (!(flag == 29)) && (!(flag == 30)))
	      {
		  if (!(flag == 32))
			  area = flag;
	      }
	    }
	    else
	    {
	      area = this.payType;
	    }
	  
	    if ((CmgeAppService.channels != null) && (CmgeAppService.channels.length != 0))
	    {
	        ChannelMessage[] arrayOfChannelMessage = CmgeAppService.channels;
	        int i = arrayOfChannelMessage.length;
	        for (int j = 0; j < i; j++)
	        {
	            ChannelMessage channel = arrayOfChannelMessage[j];
	            if (channel.paymentId == area) {
	              defaultChannel = channel;
	              break;
	            }
	        }
	    }
	    if (defaultChannel != null)
	    {
	    	openChannel(defaultChannel);
	    }
	  }

	  @Override
	  protected void onActivityResult(int requestCode, int resultCode, Intent data)
	  {
	    // A payment app returns its result here; it is processed only while awaitingResult is set.
	    if ((data != null) && (this.awaitingResult))
	    {
	      Bundle extras = data.getExtras();
	      String returns = extras.getString("pay_result");
	      if (returns != null)
	      {
	        Logger.d("银联支付后返回的信息------->" + returns);
	        PayResult payResult = new PayResult();
	        payResult.paymentId = this.channelMessage.paymentId;
	        payResult.orderId = this.result.attach0;
	        payResult.resultCode = returns;
	        // The order id comes from result.attach0; with an order id, RechargeRetryThread
	        // reports the outcome to the server.
	        if (!StringUtil.isEmpty(payResult.orderId))
	        	new RechargeRetryThread(this, payResult).start();
	        // Only a "success" reply, in any letter case, shows the exit dialog; awaitingResult is
	        // cleared for any reply, including a failure.
	        if (returns.equalsIgnoreCase("success")){
	        	DialogHelper.showExitDialog(this);
	        }
	        this.awaitingResult = false;
	      }
	    }
	  }
	  
	 /**
	  * Same handling for results that arrive as a new Intent carrying an "xml" extra instead of an
	  * activity result.
	  */
	 @Override
	  protected void onNewIntent(Intent intent)
	  {
	    super.onNewIntent(intent);
	    if (this.awaitingResult)
	    {	    			  		
	      Bundle extras = intent.getExtras();
	      if (extras != null)
	      {
	        String xml = extras.getString("xml");
	        Logger.d("银联支付后返回的信息------->" + xml);
	        PayResult payResult = new PayResult();
	        payResult.paymentId = this.channelMessage.paymentId;
	        payResult.orderId = this.result.attach0;
	        payResult.resultCode = xml;
	        if (!StringUtil.isEmpty(payResult.orderId)){
	          new RechargeRetryThread(this, payResult).start();
	        }
	        // Success here means the respCode element holds "0000", e.g.
	        // "<respCode>0000</respCode>" shows the exit dialog.
	        String str = SolvaRioSdkUtils.substringBetween(xml, "<respCode>", "</respCode>");
	        if ("0000".equals(str))
	          DialogHelper.showExitDialog(this);
	        this.awaitingResult = false;
	      }
	    }
	  }

	  /**
	   * Sends callbackInfo to the caller's handler on every destroy, so each activity instance
	   * reports exactly once, even with the default status -1 when nothing was paid.
	   */
	  @Override
	  protected void onDestroy() {
	    Logger.d("onDestroy()------------------");
	    if (this.receiver != null)
	      unregisterReceiver(this.receiver);
	    super.onDestroy();
	    this.currentView = null;
	    if ((this.resultHandler != null) && (this.callbackInfo != null))
	    {
	      Message message = this.resultHandler.obtainMessage(this.whatCallBack);
	      message.obj = this.callbackInfo;
	      message.sendToTarget();
	    }
	  }
}

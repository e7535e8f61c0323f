/*
 * Drives the SDK login entry point and reports the outcome to the game through a Handler. login
 * picks one of three paths from shared CmgeAppService state; the quick-login path runs
 * AccountFetchTask, which calls dismissLoading and then onPostLogin. onPostLogin fills a
 * LoginCallbackInfo from the current account and the parsed attach0 JSON, and sendCallback posts
 * it with the what value given to the constructor.
 */
package cn.solvario.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {

	Context context;
	private Handler handler;
	private int handlerWhat;
	/**
	 * Replaced on every onPostLogin call; sendCallback posts whatever this holds.
	 */
	private LoginCallbackInfo callbackInfo;
	public ResponseData response;
	Dialog loadingDialog;
	public LoginManager(Context context, Handler handler, int msgWhat) {
		this.context = context;		
		this.handler = handler;
		this.handlerWhat = msgWhat;
	}
	
	/**
	 * 登录相关信息对象处理，以及返回给游戏的信息处理
	 * @param loginResult
	 */
	void onPostLogin(Result loginResult) {
		Logger.d("onPostLogin ------------------result -> " + loginResult);
		// Success needs all four conditions: a handler, a non-null result, resultCode 0 and a
		// current account; if any one fails, the callback gets statusCode -1 and a toast is shown.
		if (handler != null && loginResult != null && loginResult.resultCode == 0 && CmgeAppService.currentAccount!=null) {
			this.callbackInfo = new LoginCallbackInfo();
			this.callbackInfo.statusCode = 0;
			this.callbackInfo.desc = loginResult.description;
			this.callbackInfo.userName = CmgeAppService.currentAccount.userName;
			this.callbackInfo.timestamp = CmgeAppService.currentAccount.timestamp;
			this.callbackInfo.userId = CmgeAppService.currentAccount.sessionId;
			this.callbackInfo.sign = CmgeAppService.currentAccount.sign;
			Logger.d("has run send message-------------");
			response = this.parseResponse(loginResult.attach0);
			// A non-empty CmgeAppService.amounts wins over the parsed response; the response
			// amounts are used only when that value is null or empty and parsing succeeded.
			if(CmgeAppService.amounts!=null&&CmgeAppService.amounts.length()!=0){
				
				this.callbackInfo.amounts = CmgeAppService.amounts;
				
			} else if (response != null) {
				Logger.d("openOrCloseBind-->" + response.toString());
				this.callbackInfo.amounts = response.amounts;
			}
		} else {
			this.callbackInfo = new LoginCallbackInfo();
			this.callbackInfo.statusCode = -1;
			showToast("快速登录失败");
		}
		sendCallback();
	}
	
	  /**
	   * 显示短暂的提示
	   */	
	private void showToast(String content) {
		Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT).show();
	}


	private void sendCallback() {
		// Without a handler nothing is posted, even on success.
		if (this.callbackInfo != null && handler != null) {
			Message msg = Message.obtain();
			msg.obj = this.callbackInfo;
			msg.what = this.handlerWhat;
			Logger.d("lbi---->"+this.callbackInfo.toString());
			handler.sendMessage(msg);
		}
	}
	
	public ResponseData parseResponse(String response) {
		ResponseData data = null;
		// Null or empty input returns null, and a JSON error also returns null. Missing or null
		// keys take defaults; for example {"a":1} gives status 1, flag 0, type 7 and empty
		// amounts.
		if ((response != null) && (!"".equals(response))) {
			try {
				JSONObject json = new JSONObject(response);
				data = new ResponseData(this);
				data.status = (json.isNull("a") ? 0 : json.getInt("a"));
				data.flag = (json.isNull("b") ? 0 : json.getInt("b"));
				data.type = (json.isNull("c") ? 7 : json.getInt("c"));
				data.amounts = (json.isNull("d") ? "" : json.getString("d"));
			} catch (JSONException e) {
				e.printStackTrace();
				data = null;
			}
		}
		return data;
	}
    /**
     * 登录：无账号时按登录类型选择验证码方式或快速登录
     */
	 public void login() {
		// With no account, loginType 1 opens the image-code activity and any other type runs a
		// quick login here; an existing account opens LoginActivity.
		if(CmgeAppService.currentAccount == null){
			Logger.d("no Account");
			if(CmgeAppService.loginType == 1){
				Logger.d("verImageCode");
				LoginImageCodeActivity.start(this.context, true, this.handler, this.handlerWhat);
			}else{
				AccountFetchTask accountFetchTask = new AccountFetchTask(this,
						this.context);
				accountFetchTask.execute();
			}	
		}else{
			LoginActivity.start(this.context, true, this.handler, this.handlerWhat);
		}
	}
	 public void dismissLoading(){
			if(loadingDialog != null && loadingDialog.isShowing()){			
				loadingDialog.cancel();			
			}
		}
}

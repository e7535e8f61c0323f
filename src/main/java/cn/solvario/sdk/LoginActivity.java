/*
 * Runs the SDK login screen and reports its outcome to a caller-supplied Handler. start() stores
 * that handler and message code in static fields and launches the activity. onCreate pushes a
 * LoginPanel as the root of a view stack, and onClick dispatches on view ids to push other panels
 * or start background tasks. A successful Result passed to handleLoginResult becomes a
 * LoginCallbackInfo message, possibly after a detour through BindMobilePhoneActivity. Backing out
 * of the root view sends a status -2 message instead.
 */
package cn.solvario.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Toast;

import cn.solvario.sdk.adapter.AccountAdapter;
import cn.solvario.sdk.model.AccountStore;
import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.model.Session2;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.Logger;
import cn.solvario.sdk.util.NetworkUtil;
import cn.solvario.ui.GameDetailView;
import cn.solvario.ui.Loading;
import cn.solvario.ui.LoginPanel;
import cn.solvario.ui.RecommendView;
import cn.solvario.ui.RecoveryPanelView;
import cn.solvario.ui.RegisterView;
import cn.solvario.ui.WebViewPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绘制登录界面
 */
public class LoginActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * 用于通知主线程结果
	 */
	public static Handler callbackHandler;
	/**
	 * The what value stamped on every message sent to callbackHandler, for success and
	 * cancellation alike.
	 */
	public static int callbackWhat;

	public static int loginMode = 1;
	private static boolean flagInit = false;
	/**
	 * Static, and overwritten from the login panel's fields each time click ids 10006, 10007 or
	 * 10008 are handled.
	 */
	public static String accountName = null, password = null;
	// 根据需要控制页面的跳转路线
	private Stack viewStack = new Stack();
	LoginPanel loginView;
	RegisterView registerView;
	private ListView listView;
	private PopupWindow popupWindow;
	/**
	 * Width of the login panel's account row, captured on the first history click and used to size
	 * the popup.
	 */
	private int anchorWidth;
	List accountList;
	/**
	 * Set after the popup is first built, so later history clicks reuse the same PopupWindow and
	 * list.
	 */
	private boolean initialized = false;
	private boolean popupShown = false;
	AppInfo accountInfo;
	private WebViewPage agreementView;
	private RecommendView accountListView;
	AccountStore loginHistory;
	AccountAdapter accountAdapter;
	private LoginCallbackInfo loginCallbackInfo;
	public ActivityResponseData bindStatus;
	GameDetailView refreshView;
	public RadioButton radioOne = null;
	public RadioButton radioTwo = null;
	private boolean alphaFlag = false;
	Dialog dialog;
	RecoveryPanelView captchaView;
	private ImageCodeLoadTask fetchTask;
	Loading loadingView;
	private View currentView;
	Handler handler = new LoginHandler(this);

	/**
	 * The statics are set before launch, so the new instance reports to this handler;
	 * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
	 */
	public static void start(Context parent, boolean isAlpha, Handler handler,
			int callbackCode) {
		callbackHandler = handler;
		callbackWhat = callbackCode;
		Intent intent = new Intent();
		intent.putExtra("isAlpha", isAlpha);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(parent, LoginActivity.class);
		parent.startActivity(intent);
	}

	public AdapterView.OnItemClickListener itemClickListener = new GameItemClickListener(
			this);

	/**
	 * Acts only when a callback handler exists, result is non-null with resultCode 0, and
	 * CmgeAppService.currentAccount is set; in any other case it does nothing and the screen stays
	 * open.
	 */
	void handleLoginResult(Result result) {
		Logger.d("onPostLogin ------------------result -> " + result);
		if (callbackHandler != null && result != null
				&& result.resultCode == 0
				&& CmgeAppService.currentAccount != null) {
			// 获得登录信息
			loginCallbackInfo = new LoginCallbackInfo();
			loginCallbackInfo.statusCode = 0;
			loginCallbackInfo.desc = result.description;
			loginCallbackInfo.userName = CmgeAppService.currentAccount.userName;
			loginCallbackInfo.timestamp = CmgeAppService.currentAccount.timestamp;
			loginCallbackInfo.userId = CmgeAppService.currentAccount.sessionId;
			loginCallbackInfo.sign = CmgeAppService.currentAccount.sign;
			Logger.d("has run send message-------------");
			// Null when attach0 is empty or not valid JSON, in which case the bind check is
			// skipped and the result is sent at once.
			bindStatus = parseBindInfo(result.attach0);
			if (bindStatus != null) {
				Logger.d("openOrCloseBind-->" + bindStatus.toString());
				// A non-empty CmgeAppService.amounts wins over the value parsed from attach0.
				if (CmgeAppService.amounts != null
						&& CmgeAppService.amounts.length() != 0) {
					loginCallbackInfo.amounts = CmgeAppService.amounts;
				} else {
					loginCallbackInfo.amounts = bindStatus.amounts;
				}
				// Prompts phone binding only for an account with no mobile, a bind flag of 1 and
				// an expired interval of type days; type 7 gives 7*24*60*60*1000 = 604,800,000 ms.
				if ((CmgeAppService.currentAccount.mobile == null ||
						CmgeAppService.currentAccount.mobile.equals(""))
						&& bindStatus.flag == 1
						&& isIntervalExpired(this,""+CmgeAppService.currentAccount.sessionId,
								((long) bindStatus.type * 24 * 60 * 60 * 1000))) {
					Intent i = new Intent(this, BindMobilePhoneActivity.class);
					i.putExtra("type", 1);
					i.putExtra("day", bindStatus.type);
					startActivityForResult(i, 1000);
					// Returns without finishing; onActivityResult sends the already built
					// loginCallbackInfo when the bind screen returns.
					return;
				}
			}
			sendResult();
			finish();
		}
	}

	/*
	 * 检查两次弹框的间隔时间
	 */
	private boolean isIntervalExpired(Context context, String sessionId, long gapTime) {
		 
		// Compares now against the time saved under the session id; with type 7, a prompt saved 8
		// days ago gives true and one saved 6 days ago gives false.
		long day = SolvaRioSdkUtils.getSavedTime(context, sessionId);
		long currentTime = System.currentTimeMillis();
		Logger.d("currentTime"+currentTime);
		Logger.d("day"+day);
		Logger.d("gapTime"+gapTime);
		Logger.d("result"+(currentTime - day - gapTime));
		// Strictly greater, so a difference exactly equal to gapTime still counts as not expired.
		if ((currentTime - day) > gapTime) {
			return true;
		}
		return false;
	}

	final void showToast(String msgId) {
		Toast.makeText(getApplicationContext(), msgId, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Called from the click handler, after layout, so getWidth reports the row's real width rather
	 * than 0.
	 */
	private void measureAnchor() {
		// measure anchor view
		anchorWidth = loginView.accountRow.getWidth();
		// create popup window
		initPopup();
	}

	private void initPopup() {
		// The account list is reversed in place, so the popup shows entries in the opposite order
		// to getAccounts(); with no history it is an empty list.
		loginHistory = AccountStore.getInstance(this);
		if (loginHistory.getAccounts() == null) {
			accountList = new ArrayList();
		} else {
			accountList = loginHistory.getAccounts();
			Collections.reverse(accountList);
		}
		listView = new ListView(this);
		listView.setDivider(BitmapLoader.loadDrawable(this,"solvario_res/login_listview_divide.jpg"));
		listView.setCacheColorHint(0);
		listView.setSelector(android.R.color.transparent);
		accountAdapter = new AccountAdapter(this, handler, accountList);
		listView.setAdapter(accountAdapter);
		listView.setOnItemClickListener(this);
		// Popup is 10dp narrower than the account row and focusable; the background drawable lets
		// an outside touch dismiss it.
		popupWindow = new PopupWindow(listView, anchorWidth
				- DensityUtil.dipToPx(this, 10),
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * Pops only when more than one view is stacked, then shows the new top; returns null when only
	 * the root remains.
	 */
	private View popView() {
		View view = null;
		if (viewStack.size() > 1) {
			((View) viewStack.pop()).clearFocus();
			view = ((View) viewStack.peek());
			currentView = view;
			setContentView(view);
			view.requestFocus();
		}
		return view;
	}

	/**
	 * True only when all five config fields are non-null; otherwise loadBaseData must fetch them
	 * first.
	 */
	private boolean hasBaseData() {
		return CmgeAppService.configInfo != null
				&& CmgeAppService.configInfo.channelSms != null
				&& CmgeAppService.configInfo.cmgeHotline != null
				&& CmgeAppService.configInfo.sendToAddress != null
				&& CmgeAppService.configInfo.command != null;

	}

	/**
	 * Without a built loginCallbackInfo (no success yet), the caller receives a cancellation
	 * instead.
	 */
	private void sendResult() {
		if (loginCallbackInfo != null && callbackHandler != null) {
			Message message = Message.obtain();
			message.obj = loginCallbackInfo;
			message.what = callbackWhat;
			Logger.d("lbi---->" + loginCallbackInfo.toString());
			callbackHandler.sendMessage(message);
		} else {
			notifyCancelled();
		}
	}

	/**
	 * Sends statusCode -2 with a "user closed the login screen" description; it does nothing when
	 * no handler was registered.
	 */
	private void notifyCancelled() {
		Logger.d("close login-------------");
		if (callbackHandler != null) {
			LoginCallbackInfo lbi = new LoginCallbackInfo();
			lbi.statusCode = -2;
			lbi.desc = "用户关闭登录界面";
			Message message = Message.obtain();
			message.obj = lbi;
			message.what = callbackWhat;
			callbackHandler.sendMessage(message);
		}
	}

	/**
	 * Reads keys a, b, c and d with defaults 0, 0, 7 and "" when a key is missing or null; {"b":1}
	 * gives status 0, flag 1, type 7, amounts "".
	 */
	public ActivityResponseData parseBindInfo(String bindInfo) {
		ActivityResponseData info = null;
		if (bindInfo != null && !"".equals(bindInfo)) {
			try {
				JSONObject obj = new JSONObject(bindInfo);
				info = new ActivityResponseData(LoginActivity.this);
				info.status = obj.isNull("a") ? 0 : obj.getInt("a");
				info.flag = obj.isNull("b") ? 0 : obj.getInt("b");
				info.type = obj.isNull("c") ? 7 : obj.getInt("c");
				info.amounts = obj.isNull("d") ? "" : obj.getString("d");
			} catch (JSONException e) {
				e.printStackTrace();
				// Malformed JSON yields null, so the caller treats it like absent bind info.
				return null;
			}
		}
		return info;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.d("resultCode--->" + resultCode);
		sendResult();
		finish();
	}

	public void showPopup() {
		Logger.d("popupWindwShowing");
		// Drops the history list 5dp right of the account row's left edge and 3 pixels up,
		// overlapping the row slightly.
		popupWindow.showAsDropDown(loginView.accountRow,
				DensityUtil.dipToPx(this, 5), -3);
	}

	/**
	 * Pops to the previous panel; at the root login panel it reports cancellation and closes the
	 * activity.
	 */
	@Override
	public void onBackPressed() {
		View view = popView();
		if (view == null) {
			Logger.d("onBackPressed--->");
			notifyCancelled();
			finish();
		} else {
			setContentView(view);
			view.requestFocus();
		}
	}

	/**
	 * Clears focus on the old top, then records currentView so onResume can refresh the visible
	 * panel.
	 */
	public void pushView(View view) {
		if (viewStack.size() > 0) {
			(((View) viewStack.peek())).clearFocus();
		}
		viewStack.push(view);
		currentView = view;
		setContentView(view);
		view.requestFocus();
	}

	public void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * With config already loaded, shows the recovery panel built from sendToAddress and command;
	 * otherwise it needs a network and starts SessionCheckTask.
	 */
	void loadBaseData() {
		if (hasBaseData()) {
			Logger.d("基础数据不为空》》》》》》》》》");
			captchaView = new RecoveryPanelView(this,
					CmgeAppService.configInfo.sendToAddress,
					CmgeAppService.configInfo.command);
			captchaView.setClickListener(this);
			pushView(captchaView);
		} else {
			Logger.d("基础数据为空");
			if (!NetworkUtil.isNetworkAvailable(this)) {
				SolvaRioSdkUtils.showToast(this, "网络连接失败，请检查网络设置");
				return;
			}
			new SessionCheckTask(this, this).execute();
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; several ids share an action, for example 6, 15 and
		// 40001 all behave like the back key.
		switch (v.getId()) {
		case 5: {// 提交注册
			if (!NetworkUtil.isNetworkAvailable(this)) {
				SolvaRioSdkUtils.showToast(this, "网络连接失败，请检查网络设置");
				return;
			}
			String account = registerView.getAccount();
			String pwd = registerView.getPassword();
			// Stored into the shared static before any check, so it keeps the typed code even when
			// validation then fails.
			CmgeAppService.captchaCode = registerView.getCode();
			if (TextUtils.isEmpty(CmgeAppService.captchaCode)) {
				showToast("请输入图片验证码");
				return;
			}
			Pair<Boolean, String> pairAccount = SolvaRioSdkUtils
					.validateAccount(account);
			if (pairAccount.first == false) {
				showToast(pairAccount.second);
				return;
			}
			// Checked after validateAccount; an account such as "12345" is rejected as digits
			// only.
			if (account.trim().matches("^[0-9]+$")) {
				showToast("帐号不能为纯数字");
				return;
			}
			Pair<Boolean, String> pairPassword = SolvaRioSdkUtils
					.validatePassword(pwd);
			if (pairPassword.first == false) {
				showToast(pairPassword.second);
				return;
			}
			if (!SolvaRioSdkUtils.isAlphanumeric(pwd)) {
			    showToast("密码只能是数字和字母");
			    return;
			}
			// A missing preference defaults to true, so the agreement counts as accepted until the
			// key is stored as false.
			if (!registerView.prefs.getBoolean("isReadWord", true)) {
				showToast("请仔细阅读并勾选用户服务协议");
				return;
			}
			new RegisterTask(this, this, account, pwd).execute();
			break;
		}
		case 6:
		case 40001:
			onBackPressed();
			break;
		case 7:
		case 10009:// 查看服务协议
			agreementView = new WebViewPage(this);
			pushView(agreementView);
			break;
		case 15:
			onBackPressed();
			break;
		case 25:// 刷新图片验证码
			fetchTask = new ImageCodeLoadTask(this);
			fetchTask.execute();
			break;
		case 10001:// 显示历史帐号列表
			// The body runs once because it sets initialized; the popup is built on the first
			// click and only shown afterwards.
			while (!initialized) {
				measureAnchor();
				initialized = true;
			}
			showPopup();
			break;
		case 10003:
			accountListView = new RecommendView(this, itemClickListener);
			pushView(accountListView);
			break;
		case 10005:// 加载基础信息
			loadBaseData();
			break;
		case 10006: {// 打开注册界面
			accountName = loginView.getAccount();
			password = loginView.getPassword();
			// Credentials are validated only when no account is current and the account field is
			// non-empty; otherwise the register view opens straight away.
			if (CmgeAppService.currentAccount == null && accountName != null
					&& accountName.length() > 0) {
				Pair<Boolean, String> pairAccount = SolvaRioSdkUtils
						.validateAccount(accountName);
				if (pairAccount.first == false) {
					showToast(pairAccount.second);
					return;
				}
				if (accountName.trim().matches("^[0-9]+$")) {
					showToast("帐号不能为纯数字");
					return;
				}
				if (password == null || password.length() == 0) {
					showToast("请输入密码");
					return;
				}
				Pair<Boolean, String> pairPassword = SolvaRioSdkUtils
						.validatePassword(password);
				if (pairPassword.first == false) {
					showToast(pairPassword.second);
					return;
				}
				if (!NetworkUtil.isNetworkAvailable(this)) {
					SolvaRioSdkUtils.showToast(this, "网络连接失败，请检查网络设置");
					return;
				}
			}
			registerView = new RegisterView(this);
			// Starts loading the image captcha before the register view is pushed.
			fetchTask = new ImageCodeLoadTask(this);
			fetchTask.execute();
			registerView.setSubmitListener(this);
			registerView.setRegisterListener(this);
			registerView.setCaptchaListener(this);
			registerView.setAgreementListener(this);

			pushView(registerView);
			break;
		}
		case 10007: {// 帐号登录
			accountName = loginView.getAccount();
			password = loginView.getPassword();
			if (accountName == null || accountName.length() == 0) {
				// The empty-account toast is suppressed while the login panel's progress dialog is
				// showing.
				if (loginView.progressDialog == null
						|| loginView.progressDialog.isShowing() == false) {
					showToast("请输入帐号");
				}
				return;
			}
			if (password == null || password.length() == 0) {
				showToast("请输入密码");
				return;
			} else {
				Pair<Boolean, String> pairPassword = SolvaRioSdkUtils
						.validatePassword(password);
				if (pairPassword.first == false) {
					showToast(pairPassword.second);
					return;
				}
			}
			if (!NetworkUtil.isNetworkAvailable(this)) {
				SolvaRioSdkUtils.showToast(this, "网络连接失败，请检查网络设置");
				return;
			}
			new LoginTask(this, this, accountName, password).execute();
			break;
		}
		// Checks the network first; a typed account registers with those credentials, while an
		// empty account field runs QuickLoginTask.
		case 10008: {// 快速注册或快速登录
			accountName = loginView.getAccount();
			password = loginView.getPassword();
			if (!NetworkUtil.isNetworkAvailable(this)) {
				SolvaRioSdkUtils.showToast(this, "网络连接失败，请检查网络设置");
				return;
			}
			if (accountName != null && accountName.length() > 0) {
				Pair<Boolean, String> pairAccount = SolvaRioSdkUtils
						.validateAccount(accountName);
				if (pairAccount.first == false) {
					showToast(pairAccount.second);
					return;
				}
				if (password == null || password.length() == 0) {
					showToast("请输入密码");
					return;
				} else {
					Pair<Boolean, String> pairPassword = SolvaRioSdkUtils
							.validatePassword(password);
					if (pairPassword.first == false) {
						showToast(pairPassword.second);
						return;
					}
				}
				new RegisterTask(this, this, accountName, password).execute();
			} else {
				new QuickLoginTask(this, this).execute();
			}
			break;
		}
		case 10010: {// 绑定手机
			Intent i = new Intent(this, BindMobilePhoneActivity.class);
			// Started with startActivity, not startActivityForResult, so returning from it does
			// not reach onActivityResult and the activity stays open.
			i.putExtra("type", 5);
			startActivity(i);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int pos, long arg3) {
		// Fills both fields from the chosen history entry, then moves it to the front of the
		// stored history and of the displayed list.
		Session2 accountInfo = (Session2) accountList.get(pos);
		String name = accountInfo.userName;
		String pass = accountInfo.password;
		loginView.accountInput.setText(name);
		loginView.passwordInput.setText(pass);

		AccountStore loginHistory = AccountStore.getInstance(this);
		// The stored entry is removed by encoded user name before re-saving, so the account is not
		// stored twice.
		loginHistory.removeAccount(SolvaRioSdkUtils.encodeString(name));
		loginHistory.saveAccount(accountInfo);

		accountList.remove(pos);
		accountList.add(0, accountInfo);
		accountAdapter.notifyDataSetChanged();

		dismissPopup();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d("onCreate");
		loginView = null;
		// Defaults to true when the caller did not supply the extra.
		alphaFlag = getIntent().getBooleanExtra("isAlpha", true);
		// 已有帐号时预填帐号和密码
		if (CmgeAppService.currentAccount == null) {
			loginView = new LoginPanel(this, false, alphaFlag);
		} else {
			loginView = new LoginPanel(this, true, alphaFlag);
			loginView.setAccount(CmgeAppService.currentAccount.userName);
			loginView.setPassword(CmgeAppService.currentAccount.password);
		}
		loginView.setOnTrialListener(this);
		loginView.setOnPasswordListener(this);
		loginView.setOnLoginListener(this);
		loginView.setOnAccountListener(this);
		loginView.setOnForgotListener(this);
		loginView.setOnRegisterListener(this);
		// The login panel becomes the stack's root, which back navigation never pops.
		pushView(loginView);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.d("LoginActivity onDestroy");
	}

	@Override
	protected void onResume() {
		// On return from another activity, refreshes the visible panel: the RecommendView's
		// adapter or the GameDetailView's buttons.
		super.onResume();
		if (currentView != null) {
			if (currentView instanceof RecommendView) {
				if(((RecommendView)currentView).gameAdapter != null){
					((RecommendView)currentView).gameAdapter.notifyDataSetChanged();
				}
			}
			if (currentView instanceof GameDetailView) {
				((GameDetailView)currentView).refreshButtons();
			}
		}
	}

}

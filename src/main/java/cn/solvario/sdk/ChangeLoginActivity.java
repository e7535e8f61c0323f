/*
 * Shows a login panel for switching accounts, checks the typed credentials, runs a background
 * login task and reports the outcome to the Handler passed to the static start method. The panel
 * sits on a stack of views. A back press restores the previous view, or sends a cancel message and
 * finishes when only one view remains. A dropdown popup lists stored accounts with the last stored
 * entry first, and picking one fills the fields and moves it to the top. On a successful result,
 * the bind configuration attached to the result may send the user through a phone-binding screen
 * first, and onActivityResult then delivers the result. callbackHandler and callbackWhat are
 * static, so they always hold the target of the latest start call.
 */
package cn.solvario.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.model.Session2;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.Logger;
import cn.solvario.sdk.util.NetworkUtil;
import cn.solvario.ui.GameDetailView;
import cn.solvario.ui.Loading;
import cn.solvario.ui.LoginPanel2;
import cn.solvario.ui.RecommendView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeLoginActivity extends Activity implements View.OnClickListener,
    AdapterView.OnItemClickListener{
    
    /**
     * Holds every view pushed through pushView, and the top one is the shown content; popBackView
     * never removes the last one.
     */
    private Stack viewStack = new Stack();
    private View currentView;
    /**
     * Set on the first dropdown click, so the list and popup are built only once, after the
     * account row has been laid out and measured.
     */
    private boolean listInitialized = false;
    private boolean handled = false;
    private LoginCallbackInfo callbackInfo;
    /**
     * Static so that start can set it before the activity exists; a later start call replaces the
     * target for any login still pending.
     */
    public static Handler callbackHandler;
    public static int callbackWhat;
    private static boolean initialized = false;

    private PopupWindow popupWindow;
    LoginPanel2 loginView;
    private ListView listView;
    List accountList;
    String account = null;
    String password = null;
    private int popupWidth;

    AccountStore accountStore;
    AccountAdapter accountAdapter;

    public RadioButton radioAccount = null;
    public RadioButton radioMobile = null;
    public BindConfig bindConfig;
    Loading loading;
    private boolean isAlpha = false;
    private Handler messageHandler = new LoginHandler2(this);
    
    /**
     * Stores the callback target in static fields and then launches with NEW_TASK, because context
     * need not be an Activity. onCreate reads isAlpha and defaults it to true if it is missing.
     */
    public static void start(Context context, boolean isAlpha, Handler callback, int what) {
        callbackHandler = callback;
        callbackWhat = what;  
        final Intent intent = new Intent();
        intent.putExtra("isAlpha", isAlpha);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, ChangeLoginActivity.class);
        context.startActivity(intent);
    }
    
    
    
    /**
     * Acts only when a callback handler exists, the result code is 0 and a current account is set;
     * otherwise it sends nothing and the activity stays open. It copies the session fields into
     * callbackInfo and then decides whether the phone-binding screen must come first.
     */
    void handleLoginResult(Result result) {
                
        Logger.d("onPostLogin ------------------result -> " + result);
        if (callbackHandler != null) {
            if (result != null && result.resultCode == 0 && CmgeAppService.currentAccount != null) {
                callbackInfo = new LoginCallbackInfo();
                callbackInfo.statusCode = 0;
                callbackInfo.desc = result.description;
                callbackInfo.userName = CmgeAppService.currentAccount.userName;
                callbackInfo.timestamp = CmgeAppService.currentAccount.timestamp;
                callbackInfo.userId = CmgeAppService.currentAccount.sessionId;
                callbackInfo.sign = CmgeAppService.currentAccount.sign;
                Logger.d("has run send message-------------");
                // attach0 carries the bind configuration as JSON; if it is absent or malformed the
                // result is null and the login result is sent straight away.
                bindConfig = parseBindConfig(result.attach0);
                if (bindConfig != null ) {
                    Logger.d("openOrCloseBind-->" + bindConfig.toString());
                    
                    // A non-empty amounts value cached in CmgeAppService takes precedence; the
                    // config's amounts are used only when the cache is null or empty.
                    if (CmgeAppService.amounts == null || CmgeAppService.amounts.length() == 0) {
                        callbackInfo.amounts = bindConfig.amounts;
                    } else {
                        callbackInfo.amounts = CmgeAppService.amounts;
                    }
                    
                    // 手机号为空、开启绑定且已超过间隔天数时，弹出绑定手机号界面
                    if (((CmgeAppService.currentAccount.mobile == null )||(CmgeAppService.currentAccount.mobile.equals("")))
                            && bindConfig.bindFlag == 1
                                    && isIntervalExpired(this, CmgeAppService.currentAccount.sessionId+"", bindConfig.days*24L*60*60*1000) 
                    ) {
                        // The check above converts days to milliseconds using a long factor, so 7
                        // days gives 604800000 ms. The bind screen opens with request code 1000,
                        // and the result is sent later from onActivityResult, which is why this
                        // returns without finishing.
                        Intent intent = new Intent(this, BindMobilePhoneActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("day", bindConfig.days);
                        startActivityForResult(intent, 1000);
                        return;
                    }
                }
                // Reached when there is no bind config or binding is not required.
                sendLoginResult();
                ChangeLoginActivity.this.finish();
            }}
    }

    /**
     * 
     * 功能：判断是否超过配置时长
     * @param key1 用户ID
     * @param key2 间隔时长
     */
    private boolean isIntervalExpired(Context context, String key1, long key2) {
        // Reads the time saved under the user-id key and compares the elapsed milliseconds with
        // key2; despite its name, userId holds that saved time.
        long userId = SolvaRioSdkUtils.getSavedTime(context, key1);
        long currentTime = System.currentTimeMillis();
        Logger.d("currentTime"+currentTime);
        Logger.d("day"+userId);
        Logger.d("gapTime"+key2);
        Logger.d("result"+( (currentTime - userId - key2)));
        // The comparison is strict: with key2 = 604800000, a gap of exactly 604800000 returns
        // false and a gap of 604800001 returns true.
        long gap = currentTime - userId;
        if(gap > key2){
            return true;
        }
        else{
            return false;
        }
        
    }
    
    
    final void showToast(String string) {
        Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT).show();
    }

    private void initWidth() {
        // The row width is zero until layout has run, so this is reached only from the dropdown
        // click, after the panel is on screen.
        popupWidth = loginView.accountRow.getWidth();
            initPopup();
    }

    private void initPopup() {
        accountStore = AccountStore.getInstance(this);
        // A null stored list becomes an empty list, so the adapter and onItemClick always have a
        // list to work on.
        if (accountStore.getAccountList() == null) {
            accountList = new ArrayList();
        } else {
            accountList = accountStore.getAccountList();
            // Reversed in place, so the entry the store lists last is shown first.
            Collections.reverse(accountList);
        }
        listView = new ListView(this);
        listView.setDivider(BitmapLoader.loadDrawable(this, "solvario_res/login_listview_divide.jpg"));
        listView.setCacheColorHint(0);
        listView.setSelector(android.R.color.transparent);
        accountAdapter = new AccountAdapter(this, messageHandler,
                accountList);
        listView.setAdapter(accountAdapter);
        listView.setOnItemClickListener(this);
        // The popup is 10dp narrower than the account row and focusable. The empty BitmapDrawable
        // background lets touches outside the popup dismiss it.
        popupWindow = new PopupWindow(listView, popupWidth - DensityUtil.dpToPx(this, 10),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Returns null and leaves the stack unchanged when one view or none remains; onBackPressed
     * treats that as a request to close the screen.
     */
    private View popBackView() {
        View popView = null;
        if (viewStack.size() > 1) {
            ((View) viewStack.pop()).clearFocus();
            popView = (View) viewStack.peek();
            currentView = popView;
            setContentView(popView);
            popView.requestFocus();
        }
        return popView;
    }

    /**
     * Sends callbackInfo when a successful login filled it, and otherwise falls back to the cancel
     * message. The caller therefore gets either the login result or a cancel, as long as a handler
     * is set.
     */
    private void sendLoginResult()
    {
       if (callbackInfo != null && callbackHandler != null  ) {
           Message msg = Message.obtain();
           msg.obj = callbackInfo;
           msg.what = callbackWhat;
            Logger.d("lbi---->" + callbackInfo.toString());
            ChangeLoginActivity.callbackHandler.sendMessage(msg); 
       } else {
           sendCancelResult();
       }
        
    }
    
    /**
     * Status code -2 tells the caller that the user closed the login screen; nothing is sent when
     * no handler is registered.
     */
    private void sendCancelResult() {
        Logger.d("close login-------------");
        if (ChangeLoginActivity.callbackHandler != null) {
            LoginCallbackInfo info = new LoginCallbackInfo();
            info.statusCode = -2;
            info.desc = "用户关闭登录界面";
            Message msg = Message.obtain();
            msg.obj = info;
            msg.what = callbackWhat;
            ChangeLoginActivity.callbackHandler.sendMessage(msg); 
        }
    }
    
    /**
     * 解析返回的参数
     */
    public BindConfig parseBindConfig(String config){
        // Keys a, b, c and d map to type, bindFlag, days and amounts, and missing or null keys
        // default to 0, 0, 7 and an empty string. For example, {"b":1} yields bindFlag 1 and days
        // 7. A malformed string, or a value of the wrong type, gives null.
        BindConfig bindConfig = null;
        if (config != null && !"".equals(config)) {
            try {
                JSONObject jObject = new JSONObject(config);
                bindConfig = new BindConfig(this);
                bindConfig.type = jObject.isNull("a") ? 0 : jObject.getInt("a");
                bindConfig.bindFlag = jObject.isNull("b") ? 0 : jObject.getInt("b");
                bindConfig.days = jObject.isNull("c") ? 7 : jObject.getInt("c");
                bindConfig.amounts = jObject.isNull("d")?"":jObject.getString("d");
            } catch (JSONException ex) {
                ex.printStackTrace();
                bindConfig = null;
            }
        }
        return bindConfig;
    }

    public void showPopup() {
        Logger.d("popupWindwShowing");
        // Drops the list below the account row, shifted 5dp right and 3px up; initPopup must
        // already have created popupWindow.
        popupWindow.showAsDropDown(loginView.accountRow, DensityUtil.dpToPx(this, 5), -3);
  }

    /**
     * Clears focus on the old top view before pushing, so only the new content holds focus.
     */
    public void pushView(View view) {
        if (viewStack.size() > 0) {
            ((View) viewStack.peek()).clearFocus();
        }
        viewStack.push(view);
        currentView = view;
        setContentView(view);
        view.requestFocus();
    }

    public void dismissPopup()
    {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
    
    /**
     * Whatever the request or result code, including the user backing out of the bind screen, the
     * stored login result is sent and the activity finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("resultCode--->" + resultCode);
        sendLoginResult();
        ChangeLoginActivity.this.finish();
    }
    
    @Override
    public void onBackPressed() {
        // A non-null view means popBackView has already shown the previous panel. Null means this
        // was the last view, so the caller is told of the cancel and the activity closes.
        View popView = popBackView();
        if (popView == null) {
            Logger.d("onBackPressed--->");
            sendCancelResult();
            ChangeLoginActivity.this.finish();
        } else {
            setContentView(popView);
            popView.requestFocus();
        }
    }
        
    @Override
    public void onClick(View v) {
        // Views are matched by fixed numeric ids: 10001 opens the dropdown, 6, 40001 and 15 act as
        // back, and 10007 submits the login.
        switch (v.getId()) {
        // 下拉账号列表
        case 10001:
            // The loop body runs at most once, because it sets the flag it tests.
            while (!listInitialized){
                initWidth();
                listInitialized = true;
            }
            showPopup();
            break;

        case 6:
            case 40001:
            onBackPressed();
            break;
            
        case 15:
           onBackPressed();
            break;

        // 登录
        case 10007:
            account = loginView.getAccount();
            password = loginView.getPassword();
            // An empty account shows a toast only while no loading dialog is visible; while one is
            // showing, the click does nothing.
            if (account == null || account.length() == 0) {
                if (loginView.loadingDialog == null || !loginView.loadingDialog.isShowing()) {
                    showToast("请输入帐号");
                    break;
                }
            }
            else if (password == null || password.length() == 0) {
                showToast("请输入密码");
            } else {
                // validatePassword returns a pass flag together with the message to show when the
                // password is rejected.
                Pair<Boolean, String> result = SolvaRioSdkUtils.validatePassword(password);
                if (!result.first.booleanValue()) {
                    showToast((String) result.second);
                }
                else {
                    if (!NetworkUtil.isNetworkAvailable(ChangeLoginActivity.this)) {
                        SolvaRioSdkUtils.showToast(ChangeLoginActivity.this, "网络连接失败，请检查网络设置");
                    }
                    else {
                        // The login starts asynchronously only after the field, password-rule and
                        // network checks have all passed.
                        LoginTask2 loginTask = new LoginTask2(this, this, account, password);
                        loginTask.execute(new Void[0]);
                    }
                }
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("onCreate");
        View view = null;
        loginView = null;
        isAlpha = getIntent().getBooleanExtra("isAlpha", true);
        
        // With a known current account, the panel opens in its second mode and is prefilled with
        // that account's name and password; otherwise it starts empty.
        if (CmgeAppService.currentAccount == null) {
            loginView = new LoginPanel2(this, false, isAlpha);
        } else {
           loginView = new LoginPanel2(this, true, isAlpha);
           loginView.setAccount(CmgeAppService.currentAccount.userName);
           loginView.setPassword(CmgeAppService.currentAccount.password);
           
        }
        // Every panel button is routed to this activity's onClick.
        loginView.setTrialListener(ChangeLoginActivity.this);
        
        loginView.setExtraListener(ChangeLoginActivity.this);
        loginView.setLoginListener(ChangeLoginActivity.this);
        loginView.setHelpListener(ChangeLoginActivity.this);
        loginView.setDropdownListener(ChangeLoginActivity.this);
        view = loginView;
        pushView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d("LoginActivity onDestroy");
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Persists the chosen session as the last account, storing its name encoded, moves it to
        // index 0 so the list order matches, refreshes the adapter and closes the popup.
        Session2 session = (Session2) accountList.get(position);
        String account = session.userName;
        String password = session.password;
        loginView.accountInput.setText(account);
        loginView.passwordInput.setText(password);
        AccountStore accountStore = AccountStore.getInstance(this);
        accountStore.saveLastAccountName(SolvaRioSdkUtils.encodeString(account));
        accountStore.saveAccount(session);
        accountList.remove(position);
        accountList.add(0, session);
        accountAdapter.notifyDataSetChanged();

        dismissPopup();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing is refreshed before onCreate has pushed a view; after that, only a
        // recommendation list or a game detail view on top is refreshed.
        if (currentView == null) {
            return;
        }
        else {
            if (currentView instanceof RecommendView) {
                if (((RecommendView) currentView).gameAdapter != null) {
                    ((RecommendView) currentView).gameAdapter.notifyDataSetChanged();
                }
            }
            if (currentView instanceof GameDetailView) {
                ((GameDetailView) currentView).refreshButtons();
            }
        }
    }


}

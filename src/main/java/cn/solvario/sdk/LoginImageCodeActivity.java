/*
 * Runs the SDK's login flow inside a single activity, swapping panels through a stack of views
 * instead of starting a new activity for each screen. start stores a caller's Handler and message
 * code in static fields, and onCreate then shows either the captcha quick-login panel or the
 * account and password panel, depending on CmgeAppService state. onClick routes button presses by
 * view ID: it validates input, pushes sub-panels or starts background tasks. When called with a
 * successful Result, handlePostLogin builds the callback info and may first open phone binding.
 * Every exit path reports through the stored Handler, with either the success info or a cancel
 * message.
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
import cn.solvario.ui.LoginDialog;
import cn.solvario.ui.LoginPanel;
import cn.solvario.ui.Loading;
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

public class LoginImageCodeActivity extends Activity implements View.OnClickListener, android.widget.AdapterView.OnItemClickListener
{

    private static boolean stateFlag = false;
    /**
     * Static, so one handler is shared by all instances; start sets it, and sendResult, sendCancel
     * and handlePostLogin read it.
     */
    public static Handler resultHandler;
    public static int resultWhat;
    private RegisterView accountLoginPanel;
    private WebViewPage verifyView;
    private RecommendView historyView;
    /**
     * Raw stack of View objects whose top is the visible panel; popView never removes the bottom
     * entry.
     */
    private Stack viewStack = new Stack();
    LoginPanel loginPanel;
    LoginDialog quickLoginPanel;
    RecoveryPanelView imageCodeView;
    GameDetailView refreshView;
    /**
     * Makes sure the account popup is measured and built only once, on the first press of ID
     * 10001.
     */
    private boolean panelInitialized;
    private boolean popupShown;
    private PopupWindow accountPopup;
    private ListView accountListView;
    AppInfo authHelper;
    Loading loadingView;
    private int panelWidth;
    String account;
    String password;
    AccountStore accountStore;
    public RadioButton agreeRadio;
    public RadioButton optionRadio;
    List accountList;
    AccountAdapter accountAdapter;
    Dialog dialog;
    /**
     * Filled by parseBindInfo from the login Result's attach0 string; it is null when that string
     * is empty or not valid JSON.
     */
    public ImageCodeParams bindInfo;
    private ImageCodeLoadTask2 initTask;
    /**
     * Stays null until handlePostLogin sees a successful Result; sendResult sends a cancel while
     * it is null.
     */
    private LoginCallbackInfo callbackInfo;
    /**
     * Mirrors the top of viewStack so that onResume can refresh whichever panel is showing.
     */
    private View currentView;
    boolean isAlpha;
    Handler uiHandler;
    public android.widget.AdapterView.OnItemClickListener itemClickListener;

    public LoginImageCodeActivity()
    {
        account = null;
        password = null;
        agreeRadio = null;
        optionRadio = null;
        isAlpha = false;
        uiHandler = new ImageCodeHandler(this);
        itemClickListener = new ImageCodeItemClickListener(this);
    }

    /**
     * Saves callBack and flag in the statics before launching, so the new instance and
     * LoginActivity.start can pass the same target on.
     */
    public static void start(Context context, boolean dialogStyle, Handler callBack, int flag)
    {
        resultHandler = callBack;
        resultWhat = flag;
        Intent intent = new Intent();
        intent.putExtra("isAlpha", dialogStyle);
        // This is Intent.FLAG_ACTIVITY_NEW_TASK, which lets a non-Activity context start this
        // activity.
        intent.addFlags(0x10000000);
        intent.setClass(context, LoginImageCodeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Any returning activity, including the phone-binding screen started with request code 1000,
     * ends the flow: the result (or a cancel) is sent and this activity finishes.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d((new StringBuilder("resultCode--->")).append(resultCode).toString());
        sendResult();
        finish();
    }

    public void onBackPressed()
    {
        // popView returns null only when one view or none is on the stack; in that case the root
        // panel is showing and back leaves to LoginActivity.
        View fromView = popView();
        if(fromView == null)
        {
            Logger.d("onBackPressed--->");
            // Clears the static login flag on LoginPanel before handing control back to
            // LoginActivity.
            LoginPanel.loginInProgress = false;
            LoginActivity.start(this, isAlpha, resultHandler, resultWhat);
            finish();
        } else
        {
            setContentView(fromView);
            fromView.requestFocus();
        }
    }

    public void onClick(View v)
    {
        // Every case leaves through the labelled block, and no code follows the switch, so each
        // click does at most one action.
        label0:
        {
            int i = v.getId();
            Pair result;
            switch(i)
            {
            default:
                break label0;

            // IDs 10009 and 7 both open a WebViewPage.
            case 10009: 
            case 7: // '\007'
                verifyView = new WebViewPage(this);
                pushView(verifyView);
                break label0;

            case 10003: 
                historyView = new RecommendView(this, itemClickListener);
                pushView(historyView);
                break label0;

            // Checks run in a fixed order: network, account rules, not purely digits, password
            // rules, letters and digits only, then agreement; the first failure shows its message
            // and stops.
            case 5: // '\005'
                if(!NetworkUtil.isNetworkAvailable(this))
                {
                    SolvaRioSdkUtils.showToast(this, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8BBE\u7F6E");
                    break label0;
                }
                String registerAccount = accountLoginPanel.getAccount();
                String registerPassword = accountLoginPanel.getPassword();
                Pair result1 = SolvaRioSdkUtils.validateAccount(registerAccount);
                if(!((Boolean)result1.first).booleanValue())
                {
                    showToast((String)result1.second);
                    break label0;
                }
                // Rejects all-digit names after trimming, for example " 12345 ", while "abc123"
                // passes.
                if(registerAccount.trim().matches("^[0-9]+$"))
                {
                    showToast("\u5E10\u53F7\u4E0D\u80FD\u4E3A\u7EAF\u6570\u5B57");
                    break label0;
                }
                result = SolvaRioSdkUtils.validatePassword(registerPassword);
                if(!((Boolean)result.first).booleanValue())
                {
                    showToast((String)result.second);
                    break label0;
                }
                if(!SolvaRioSdkUtils.isAlphanumeric(registerPassword))
                {
                    showToast("\u5BC6\u7801\u53EA\u80FD\u662F\u6570\u5B57\u548C\u5B57\u6BCD");
                    break label0;
                }
                // A missing preference defaults to true, so registration goes ahead unless the
                // agreement flag was saved as false.
                if(!accountLoginPanel.prefs.getBoolean("isReadWord", true))
                    showToast("\u8BF7\u4ED4\u7EC6\u9605\u8BFB\u5E76\u52FE\u9009\u7528\u6237\u670D\u52A1\u534F\u8BAE");
                else
                    (new RegisterTask2(this, this, registerAccount, registerPassword)).execute(new Void[0]);
                break label0;

            // With an account already signed in, or an empty account field, this opens the
            // RegisterView with this activity as its listener; otherwise it validates the typed
            // credentials and submits them with RegisterTask2.
            case 10006: 
                account = loginPanel.getAccount();
                password = loginPanel.getPassword();
                if(CmgeAppService.currentAccount != null || account == null || account.length() <= 0)
                {
                    accountLoginPanel = new RegisterView(this);
                    accountLoginPanel.setSubmitListener(this);
                    accountLoginPanel.setRegisterListener(this);
                    accountLoginPanel.setAgreementListener(this);
                    pushView(accountLoginPanel);
                } else
                {
                    Pair result2 = SolvaRioSdkUtils.validateAccount(account);
                    if(!((Boolean)result2.first).booleanValue())
                    {
                        showToast((String)result2.second);
                        break label0;
                    }
                    if(account.trim().matches("^[0-9]+$"))
                    {
                        showToast("\u5E10\u53F7\u4E0D\u80FD\u4E3A\u7EAF\u6570\u5B57");
                        break label0;
                    }
                    // Password presence is checked before the network, so an offline user still
                    // sees the missing-password message first.
                    if(password == null || password.length() == 0)
                    {
                        showToast("\u8BF7\u8F93\u5165\u5BC6\u7801");
                        break label0;
                    }
                    Pair result3 = SolvaRioSdkUtils.validatePassword(password);
                    if(!((Boolean)result3.first).booleanValue())
                    {
                        showToast((String)result3.second);
                        break label0;
                    }
                    if(!NetworkUtil.isNetworkAvailable(this))
                    {
                        SolvaRioSdkUtils.showToast(this, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8BBE\u7F6E");
                        break label0;
                    }
                    (new RegisterTask2(this, this, account, password)).execute(new Void[0]);
                }
                break label0;

            case 10007: 
                // The captcha text is stored in captchaCode on CmgeAppService.
                CmgeAppService.captchaCode = quickLoginPanel.captchaText;
                // The captcha is copied into the shared static before the check, so an empty value
                // still overwrites any earlier one.
                if(TextUtils.isEmpty(CmgeAppService.captchaCode))
                {
                    SolvaRioSdkUtils.showToast(this, "\u9A8C\u8BC1\u7801\u4E3A\u7A7A,\u8BF7\u586B\u5199\u9A8C\u8BC1\u7801!");
                    break label0;
                }
                (new QuickLoginTask2(this, this)).execute(new Void[0]);
                break label0;

            case 10005: 
                loadBaseData();
                break label0;

            case 10008: 
                account = loginPanel.getAccount();
                password = loginPanel.getPassword();
                // Unlike case 10006, the network check comes before any field validation here.
                if(!NetworkUtil.isNetworkAvailable(this))
                {
                    SolvaRioSdkUtils.showToast(this, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8BBE\u7F6E");
                    break label0;
                }
                // An empty account field falls back to a captcha quick login rather than showing a
                // validation error.
                if(account == null || account.length() <= 0)
                {
                    (new QuickLoginTask2(this, this)).execute(new Void[0]);
                } else
                {
                    Pair result4 = SolvaRioSdkUtils.validateAccount(account);
                    if(!((Boolean)result4.first).booleanValue())
                    {
                        showToast((String)result4.second);
                        break label0;
                    }
                    if(password == null || password.length() == 0)
                    {
                        showToast("\u8BF7\u8F93\u5165\u5BC6\u7801");
                        break label0;
                    }
                    Pair result5 = SolvaRioSdkUtils.validatePassword(password);
                    if(!((Boolean)result5.first).booleanValue())
                    {
                        showToast((String)result5.second);
                        break label0;
                    }
                    (new RegisterTask2(this, this, account, password)).execute(new Void[0]);
                }
                break label0;

            case 40001: 
            case 6: // '\006'
            case 15: // '\017'
                onBackPressed();
                break label0;

            // Starts a fresh ImageCodeLoadTask2, the same task onCreate runs for quick login,
            // replacing the reference to any earlier task.
            case 10101: 
                initTask = new ImageCodeLoadTask2(this);
                initTask.execute(new Void[0]);
                break label0;

            case 10001: 
                // The loop body sets the flag, so it runs at most once and works as a first-time
                // guard; the popup is shown on every press.
                while(panelInitialized == false) 
                {
                    measurePanel();
                    panelInitialized = true;
                }
                showPopup();
                break label0;

            case 10010: 
                Intent it = new Intent(this, BindMobilePhoneActivity.class);
                it.putExtra("type", 5);
                startActivity(it);
                break;
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger.d("onCreate");
        loginPanel = null;
        quickLoginPanel = null;
        // Defaults to true when the extra is missing, so callers that do not use start get dialog
        // styling.
        isAlpha = getIntent().getBooleanExtra("isAlpha", true);
        // A quick-login panel and captcha load are only set up when no account is signed in and
        // loginType is 1; all other cases take the account panel, which reads the current
        // account's saved credentials.
        if(CmgeAppService.currentAccount == null && CmgeAppService.loginType == 1)
        {
            quickLoginPanel = new LoginDialog(this, false, isAlpha);
            initTask = new ImageCodeLoadTask2(this);
            initTask.execute(new Void[0]);
        } else
        {
            loginPanel = new LoginPanel(this, true, isAlpha);
            loginPanel.setAccount(CmgeAppService.currentAccount.userName);
            loginPanel.setPassword(CmgeAppService.currentAccount.password);
        }
        // The listener wiring repeats the test on currentAccount so each panel gets this activity
        // as the handler for its own buttons.
        if(CmgeAppService.currentAccount == null)
        {
            quickLoginPanel.setCaptchaListener(this);
            quickLoginPanel.setCancelListener(this);
            quickLoginPanel.setRegisterListener(this);
            quickLoginPanel.setLoginListener(this);
            quickLoginPanel.setSwitchListener(this);
            quickLoginPanel.setMenuListener(this);
            pushView(quickLoginPanel);
        } else
        {
            loginPanel.setOnTrialListener(this);
            loginPanel.setOnPasswordListener(this);
            loginPanel.setOnLoginListener(this);
            loginPanel.setOnAccountListener(this);
            loginPanel.setOnForgotListener(this);
            loginPanel.setOnRegisterListener(this);
            pushView(loginPanel);
        }
    }

    protected void onDestroy()
    {
        super.onDestroy();
        Logger.d("LoginActivity onDestroy");
    }

    public void onItemClick(AdapterView listView, View itemView, int itemPos, long itemId)
    {
        // itemPos indexes accountList directly, which relies on the adapter showing that same
        // list.
        Session2 clickAccount = (Session2)accountList.get(itemPos);
        String name = ((Session2) (clickAccount)).userName;
        String pwd = ((Session2) (clickAccount)).password;
        loginPanel.accountInput.setText(name);
        loginPanel.passwordInput.setText(pwd);
        AccountStore store = AccountStore.getInstance(this);
        // The last-used name is saved in encoded form, while the account record itself is passed
        // to saveAccount unchanged.
        store.setLastAccountName(SolvaRioSdkUtils.encodeString(name));
        store.saveAccount(clickAccount);
        // Moves the chosen entry to the front: with [A, B, C] and itemPos 2 the list becomes [C,
        // A, B], and the adapter then redraws it.
        accountList.remove(itemPos);
        accountList.add(0, clickAccount);
        accountAdapter.notifyDataSetChanged();
        dismissPopup();
    }

    protected void onResume()
    {
        super.onResume();
        // Refreshes the visible panel on return, for example after BindMobilePhoneActivity closes.
        if(currentView != null)
        {
            if((currentView instanceof RecommendView) && ((RecommendView)currentView).gameAdapter != null)
                ((RecommendView)currentView).gameAdapter.notifyDataSetChanged();
            if(currentView instanceof GameDetailView)
                ((GameDetailView)currentView).refreshButtons();
        }
    }

    void handlePostLogin(Result response)
    {
        Logger.d((new StringBuilder("onPostLogin ------------------result -> ")).append(response).toString());
        // All four conditions must hold; otherwise nothing is sent and the activity stays open.
        if(resultHandler != null && response != null && response.resultCode == 0 && CmgeAppService.currentAccount != null)
        {
            callbackInfo = new LoginCallbackInfo();
            callbackInfo.statusCode = 0;
            callbackInfo.desc = response.description;
            callbackInfo.userName = CmgeAppService.currentAccount.userName;
            callbackInfo.timestamp = CmgeAppService.currentAccount.timestamp;
            callbackInfo.userId = CmgeAppService.currentAccount.sessionId;
            callbackInfo.sign = CmgeAppService.currentAccount.sign;
            Logger.d("has run send message-------------");
            bindInfo = parseBindInfo(response.attach0);
            if(bindInfo != null)
            {
                Logger.d((new StringBuilder("openOrCloseBind-->")).append(bindInfo.toString()).toString());
                // A non-empty amounts value in CmgeAppService wins over the d field from the
                // server.
                if(CmgeAppService.amounts != null && CmgeAppService.amounts.length() != 0)
                    callbackInfo.amounts = CmgeAppService.amounts;
                else
                    callbackInfo.amounts = bindInfo.codeText;
                // Ask to bind a phone when none is bound and the reminder interval (in days) has passed
                if((CmgeAppService.currentAccount.mobile == null || CmgeAppService.currentAccount.mobile.equals("")) && bindInfo.retryCount == 1 && isGapExceeded(this, (new StringBuilder()).append(CmgeAppService.currentAccount.sessionId).toString(), bindInfo.codeLength * 24 * 60 * 60 * 1000L))
                {
                    // The method returns without finishing; onActivityResult will send the result
                    // once the binding screen closes.
                    Intent intent_bind = new Intent(this, BindMobilePhoneActivity.class);
                    intent_bind.putExtra("type", 1);
                    intent_bind.putExtra("day", bindInfo.codeLength);
                    startActivityForResult(intent_bind, 1000);
                    return;
                }
            }
            // No binding prompt was needed, so success is reported straight away.
            sendResult();
            finish();
        }
    }

    /**
     * Compares elapsed time since the saved timestamp with the allowed gap: saved 1,000,000,000
     * ms, now 1,700,000,000 ms and a 7-day gap of 604,800,000 ms give 700,000,000 > 604,800,000,
     * so true.
     */
    private boolean isGapExceeded(Context context, String key, long timeLength)
    {
        long day = SolvaRioSdkUtils.getSavedTime(context, key);
        long currentDate = System.currentTimeMillis();
        Logger.d((new StringBuilder("currentTime")).append(currentDate).toString());
        Logger.d((new StringBuilder("day")).append(day).toString());
        Logger.d((new StringBuilder("gapTime")).append(timeLength).toString());
        Logger.d((new StringBuilder("result")).append(currentDate - day - timeLength).toString());
        // The check is strictly greater than, so an elapsed time equal to the gap returns false.
        return currentDate - day > timeLength;
    }

    final void showToast(String text)
    {
        // Duration 0 is Toast.LENGTH_SHORT; the application context keeps the toast independent of
        // this activity's lifetime.
        Toast.makeText(getApplicationContext(), text, 0).show();
    }

    private void measurePanel()
    {
        // The width is read when the popup is first requested, after layout, so the row has a real
        // size to measure.
        panelWidth = loginPanel.accountRow.getWidth();
        initAccountPopup();
    }

    private void initAccountPopup()
    {
        accountStore = AccountStore.getInstance(this);
        // getAccounts is called twice; the second result is reversed in place and becomes the list
        // that the adapter and onItemClick share.
        if(accountStore.getAccounts() == null)
        {
            accountList = new ArrayList();
        } else
        {
            accountList = accountStore.getAccounts();
            Collections.reverse(accountList);
        }
        accountListView = new ListView(this);
        accountListView.setDivider(BitmapLoader.loadDrawable(this, "solvario_res/login_listview_divide.jpg"));
        accountListView.setCacheColorHint(0);
        accountListView.setSelector(android.R.color.transparent);
        accountAdapter = new AccountAdapter(this, uiHandler, accountList);
        accountListView.setAdapter(accountAdapter);
        accountListView.setOnItemClickListener(this);
        // The popup is 10 dp narrower than the account row, its height -2 is WRAP_CONTENT, and
        // true makes it focusable.
        accountPopup = new PopupWindow(accountListView, panelWidth - DensityUtil.dpToPx(this, 10), -2, true);
        // Setting a background drawable lets the popup close on outside touches and the back key.
        accountPopup.setBackgroundDrawable(new BitmapDrawable());
    }

    public void showPopup()
    {
        Logger.d("popupWindwShowing");
        // The popup drops below the account row, shifted 5 dp right and 3 pixels up.
        accountPopup.showAsDropDown(loginPanel.accountRow, DensityUtil.dpToPx(this, 5), -3);
    }

    public void dismissPopup()
    {
        // Safe to call before the popup exists or when it is already hidden.
        if(accountPopup != null && accountPopup.isShowing())
        {
            accountPopup.dismiss();
        }
    }

    public void pushView(View view)
    {
        // Clears focus from the panel being covered so the new top view can take it.
        if(viewStack.size() > 0)
        {
            View topView = (View)viewStack.peek();
            topView.clearFocus();
        }
        viewStack.push(view);
        currentView = view;
        setContentView(view);
        view.requestFocus();
    }

    private View popView()
    {
        View result = null;
        // Pops only when at least two views are on the stack, leaving the root panel in place; an
        // old top view loses focus but is not otherwise released.
        if(viewStack.size() > 1)
        {
            ((View)viewStack.pop()).clearFocus();
            result = (View)viewStack.peek();
            currentView = result;
            setContentView(result);
            result.requestFocus();
        }
        return result;
    }

    public ImageCodeParams parseBindInfo(String info)
    {
        ImageCodeParams ibi;
        // A null or empty string gives null, and handlePostLogin then skips phone binding.
        if(info == null || "".equals(info))
        {
            ibi = null;
        } else
        {
            try
            {
                JSONObject obj = new JSONObject(info);
                ibi = new ImageCodeParams(this);
                // Each missing or null key takes a default: a and b default to 0, c to 7, d to the
                // empty string. For example {"b":1,"c":3} gives retryCount 1, codeLength 3, mode 0
                // and codeText "".
                ibi.mode = !obj.isNull("a") ? obj.getInt("a") : 0;
                ibi.retryCount = !obj.isNull("b") ? obj.getInt("b") : 0;
                ibi.codeLength = !obj.isNull("c") ? obj.getInt("c") : 7;
                ibi.codeText = !obj.isNull("d") ? obj.getString("d") : "";
            }
            catch(JSONException e)
            {
                // A bad JSON string returns null, the same as no string at all.
                e.printStackTrace();
                return null;
            }
        }
        return ibi;
    }

    private boolean hasBaseData()
    {
        // All four config fields must be non-null before the recovery panel can be built from
        // sendToAddress and command.
        return CmgeAppService.configInfo != null && CmgeAppService.configInfo.channelSms != null && CmgeAppService.configInfo.cmgeHotline != null && CmgeAppService.configInfo.sendToAddress != null && CmgeAppService.configInfo.command != null;
    }

    void loadBaseData()
    {
        if(hasBaseData())
        {
            Logger.d("\u57FA\u7840\u6570\u636E\u4E0D\u4E3A\u7A7A\u300B\u300B\u300B\u300B\u300B\u300B\u300B\u300B\u300B");
            imageCodeView = new RecoveryPanelView(this, CmgeAppService.configInfo.sendToAddress, CmgeAppService.configInfo.command);
            imageCodeView.setClickListener(this);
            pushView(imageCodeView);
        } else
        {
            Logger.d("\u57FA\u7840\u6570\u636E\u4E3A\u7A7A");
            if(!NetworkUtil.isNetworkAvailable(this))
                SolvaRioSdkUtils.showToast(this, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8BBE\u7F6E");
            else
                (new AccountValidateTask(this, this)).execute(new Void[0]);
        }
    }

    private void sendResult()
    {
        // A closed or failed login has no callbackInfo, so it is reported as a cancel instead.
        if(callbackInfo == null || resultHandler == null)
        {
            sendCancel();
        } else
        {
            Message msg = Message.obtain();
            msg.obj = callbackInfo;
            // The message code is the resultWhat given to start, so the caller can match the
            // reply.
            msg.what = resultWhat;
            Logger.d((new StringBuilder("lbi---->")).append(callbackInfo.toString()).toString());
            resultHandler.sendMessage(msg);
        }
    }

    private void sendCancel()
    {
        Logger.d("close login-------------");
        // With no handler registered, the cancel is only logged.
        if(resultHandler != null)
        {
            LoginCallbackInfo lbi = new LoginCallbackInfo();
            // Status -2 marks a closed login, unlike the 0 that handlePostLogin sets on success;
            // desc is a fixed message.
            lbi.statusCode = -2;
            lbi.desc = "\u7528\u6237\u5173\u95ED\u767B\u5F55\u754C\u9762";
            Message msg = Message.obtain();
            msg.obj = lbi;
            msg.what = resultWhat;
            resultHandler.sendMessage(msg);
        }
    }


}

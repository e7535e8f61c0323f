/*
 * Acts as the public entry point of the SDK, kept as a singleton that also records the latest
 * calling activity in static fields. Creating the singleton starts CmgeAppService, and init posts
 * setup work to a background HandlerThread. The login and change-login calls first refresh the
 * current account from storage, then launch their screen with the caller's Handler and message
 * code, and finally clear CmgeAppService.session. Most other calls check network availability, a
 * current account and sdkReady before submitting background work. recycle stops the service and
 * runs a logout thread.
 */
package cn.solvario.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.View;

import cn.solvario.sdk.task.TaskExecutor;
import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.util.DateUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.Logger;
import cn.solvario.sdk.util.NetworkUtil;

import com.zallator.sdk.ZallatorSdkManager;

/**
 * Solvario SDK主要接口类
 */
public class SolvarioSDKManager {
    /**
     * Default message codes that callers can pass as what.
     */
    public static final int WHAT_LOGIN_CALLBACK_DEFAULT = 20;
    public static final int WHAT_PAYMENT_CALLBACK_DEFAULT = 30;

    public static Activity mActivity;
    public static Context mContext;
    static SolvarioSDKManager instance;
    private int mCallBackType;
    private Handler mCallBank;
    public boolean hasDownd = false;
    private Handler messageHandler;
    
    private SolvarioSDKManager(Context context)
    {
        mContext = context.getApplicationContext();
        Intent intent = new Intent(mContext, CmgeAppService.class);
        mContext.startService(intent);
        
    }

    /**
     * 单例方法
     */
    public static SolvarioSDKManager getInstance(final Activity activity)
    {  
        // mContext is set to the activity on every call, but on the first call the constructor
        // then replaces it with the application context.
        mActivity = activity;
        mContext = activity;
        if (instance == null){
            instance = new SolvarioSDKManager(activity);
        }
        return instance;
    }

    final void initZallatorSDK(Activity activity) {
        ZallatorSdkManager manager = ZallatorSdkManager.getInstance();
        // InitCallback receives the result of the Zallator SDK initialisation.
        InitCallback callback = new InitCallback(this);
        manager.initSdk(activity, callback);
    }

    /**
     * 上报用户行为
     */
    final void sendUserAction() {
        TaskExecutor.getInstance().submit(new UploadSavedActionsRunnable(this));
    }

    /**
     * 获取短信计费金额，已有缓存时直接回调
     */
    public void getSMSAmounts(final String appId, final Handler callback, final int what)
    {
        
        
        // The message comes from the caller's handler and carries its what. Cached amounts are
        // delivered at once; otherwise FetchTokenThread is handed the message to complete.
        Message message = callback.obtainMessage();
        message.what = what;
        if (CmgeAppService.amounts == null || CmgeAppService.amounts.length() == 0) {
            TelephonyManager telehonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            new FetchTokenThread(this, appId, message).start();
        } else {
            message.obj = CmgeAppService.amounts;
            message.sendToTarget();            
        }
    }

    public void getValidatedUser(final int checkType)
    {
        // 如果没有网络或者还没登录，就不调用。如果当前用户已经调用有效用户数就不调用
        if (!NetworkUtil.isNetworkAvailable(mContext) || CmgeAppService.currentAccount == null
                || !CmgeAppService.sdkReady) {
            return;
        }
        OperateType opType = new OperateType();
        opType.crud = checkType;
        final SharedPreferences sp = mContext.getSharedPreferences("ValiUser", 0);
        sp.edit();
        // The ValiUser preferences hold one flag per checkType, so a checkType of 2 reads the key
        // "2"; the upload starts only when that flag is not set.
        boolean hasCallValiUser = sp.getBoolean(String.valueOf(checkType), false);
        Logger.d("是否已经调用了有效用户");
        if (!hasCallValiUser) {
            Logger.d("调用有效用户数------------");
            new Thread(new UploadActionRunnable(this, opType)).start();
        }
    }

    
    public void init(final Activity activity) {
        // Each init call creates a new background-priority looper thread, and setup runs on that
        // thread instead of the caller's.
        HandlerThread ht = new HandlerThread("cmgesdk", Process.THREAD_PRIORITY_BACKGROUND);
        ht.start();
        Handler handler = new Handler(ht.getLooper());
        handler.post(new InitSdkRunnable(this, activity));
    }
    
     /**
     * 是否VIP
     */
     public void isVIP(final String appId)
    {
        if (NetworkUtil.isNetworkAvailable(mContext) && CmgeAppService.currentAccount != null
                && CmgeAppService.sdkReady) {
            TaskExecutor.getInstance().submit(new SubmitLogRunnable(SolvarioSDKManager.this, appId));
        }
    }
    
     /**
      * 快速登陆
      */
   public void loginFast(final Context appId, Handler handler, int what){
        // The account is refreshed before LoginManager starts, and the cached session is cleared
        // afterwards.
        CmgeAppService.initAccount(mContext);
        LoginManager loginManagerAsyn = new LoginManager(appId, handler, what);
        loginManagerAsyn.login();
        CmgeAppService.session = null;
    }
    
    /**
     * 清理资源
     */
     public void recycle()
    {
        // Hides the float ball first. If app items exist, it opens the personal centre with type 8
        // as a new task before stopping the service.
        FloatBallManager.getInstance(mContext).hide();
        // 退出前，如有应用信息则打开个人中心
        if (CmgeAppService.items != null && CmgeAppService.items.length > 0) {
            Intent intent = new Intent(mContext, PersonalcenterActivity.class);
            intent.putExtra("type", 8);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
        Intent intent = new Intent(mContext, CmgeAppService.class);
        mContext.stopService(intent);
        Logger.d("退出后---》");
        new Thread(new LogoutRunnable(this)).start();
    }
    
    public void removeFloatView() {
        Logger.d("removeFloatView");
        FloatBallManager.getInstance(mContext).setVisibility(View.GONE);
    }
    
    /**
     * 显示切换登录界面
     */
    public void showChangeLoginView(boolean isAlpha, Handler messageHandler, int what) {
        // Loads the account so ChangeLoginActivity can prefill its fields in onCreate.
        CmgeAppService.initAccount(mContext);
        ChangeLoginActivity.start(mContext,isAlpha, messageHandler, what);
        CmgeAppService.session = null;
    }

    public void showFloatView(final Activity activity, int intX, int intY)
    {
        Logger.d("showFloatView");
        // The float ball is shown only after an account is known and the SDK is ready.
        if (CmgeAppService.currentAccount == null || !CmgeAppService.sdkReady) {
            return;
        }
        FloatBallManager.getInstance(activity).show(activity, intX, intY);
    }
    

    public void showLoginView(boolean isAlpha, Handler messageHandler, int what)
    {
        CmgeAppService.initAccount(mContext);
        LoginActivity.start(mContext, isAlpha, messageHandler, what);
        CmgeAppService.session = null;
    }

    /**
     * 充值
     */
    public void showPaymentView(final Activity activity, String orderId, final int amount,
            final String billingId, final String chargeDes,
            final String notifyUrl, String gameReserve, String payName, int unit_price,
            final String gameRole, final int cpSellPoint,  Handler callback,  int callbackType, String cpCord, String cpNotifyUrl)
    {
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            SolvaRioSdkUtils.showToast(mContext, "网络连接失败，请检查网络设置");
            return;
        }
        // 字符串过长时不发起支付
        if (DateUtil.isBlank(payName) || payName.length() <= 255) {
            mCallBank = callback;
            mCallBackType = callbackType;
            if (unit_price > 9999) {
                unit_price = 50;
            }
            ChargeActivity.start(mContext, orderId, amount, billingId, chargeDes, notifyUrl, gameReserve,
                    payName, unit_price, gameRole, cpSellPoint, callback, callbackType, cpCord, cpNotifyUrl);
        }
    }
}

/*
 * Holds process-wide SDK state in static fields, chiefly the current account session and
 * configuration read by the other classes. It runs as a sticky service that starts a new
 * background polling thread on each start request. initAccount takes the current account from the
 * stored last account, else from the first stored account, else from credentials loaded from
 * external storage, and saves only that last kind back to the store. It offers no binding.
 */
package cn.solvario.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Pair;

import cn.solvario.sdk.model.AccountStore;
import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.BasicDate;
import cn.solvario.sdk.model.ChannelMessage;
import cn.solvario.sdk.model.PayCodes;
import cn.solvario.sdk.model.PayMessage;
import cn.solvario.sdk.model.Session2;
import cn.solvario.sdk.model.VipInfo;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.JsonUtil;
import cn.solvario.sdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class CmgeAppService extends Service {
    /**
     * Read by the login screens and the SDK manager; null means no account is known.
     */
    public static Session2 currentAccount = null;
    
    public static int loginType = 1;
    public static String captchaCode = null;
    public static String serverId = null;
    public static String channelId = null;
    public static String appId = null;
    public static String appKey = null;
    public static boolean sdkReady = false;
    public static Session2 session = null;
    public static AppInfo[] items = null;
    public static int retryCount = 0;
    /**
     * An empty or null value means no amounts are cached, which makes getSMSAmounts fetch them and
     * ChangeLoginActivity use the bind config's value.
     */
    public static String amounts = "";
    
    public static ChannelMessage[] channels;
    public static PayMessage serverConfig;
    public static BasicDate configInfo;
    public static PayCodes[] payItems;
    public static boolean isLogin = false;
    public static String modeA;
    public static String modeB;
    public static String modeC;
    public static String modeD;
    public static String supportedBanks;
    public static int vipState = 0;
    public static String vipCode;
    public static VipInfo vipInfo;
    
    /**
     * Overwrites currentAccount on every call. It ends null only if the store has no last account
     * and no stored accounts, and nothing is loaded from the card.
     */
    protected static void initAccount(Context context) {
        final AccountStore accountStore = AccountStore.getInstance(context);
        currentAccount = accountStore.getLastAccount();
        if (currentAccount == null) {
            final java.util.List accounts = accountStore.getAccounts();
            if (accounts != null && accounts.size() > 0) {
                currentAccount = (Session2) accounts.get(0);
            } 
            else {
                Pair<String, String> nameAndPwd = SolvaRioSdkUtils.loadAccountFromSdcard();
                if (nameAndPwd != null) {
                    currentAccount = new Session2();
                    currentAccount.userName = nameAndPwd.first;
                    currentAccount.password = nameAndPwd.second;
                    accountStore.saveAccount(currentAccount);
                }
            }
        }
    }

    public static void parseConfig(final String configStr) {
        if (configStr != null && !"".equals(configStr)) {
            try {
                final JSONObject jsobject = new JSONObject(configStr);
                // The JSONObject is built only to check the syntax; configInfo is parsed
                // separately from the same string and keeps its old value on empty input or a JSON
                // error.
                configInfo = (BasicDate) JsonUtil.parseObject(BasicDate.class, configStr);;
            }
            catch (final JSONException e) {
                
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Logger.d("CmgeAppService onDestroy");
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        startSync();
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startSync();
        // START_STICKY asks the system to recreate the service after it is killed, and every start
        // command launches another poll thread.
        return Service.START_STICKY;
    }

    /**
     * Each call starts a fresh AdPollThread; nothing here stops the earlier ones.
     */
    void startSync() {
        AdPollThread task = new AdPollThread(this);
        task.start();
    }
}

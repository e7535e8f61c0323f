package cn.solvario.sdk.model;

import android.content.Context;
import android.content.SharedPreferences;

import cn.solvario.sdk.util.SolvaRioSdkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Accounts saved on this device, oldest first, keyed by the encoded user name, with the name of
 * the last one used.
 */
public class AccountStore {

	private static AccountStore instance;
	private final SharedPreferences prefs;

	private AccountStore(Context context) {
		prefs = context.getSharedPreferences("solvario_accounts", Context.MODE_PRIVATE);
	}

	public static synchronized AccountStore getInstance(Context context) {
		if (instance == null) {
			instance = new AccountStore(context.getApplicationContext());
		}
		return instance;
	}

	private JSONArray load() {
		try {
			return new JSONArray(prefs.getString("accounts", "[]"));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	/** The saved accounts, oldest first; null when none is saved. */
	public synchronized List getAccounts() {
		JSONArray array = load();
		if (array.length() == 0) {
			return null;
		}
		List list = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			Session2 session = new Session2();
			session.fromJson(json);
			session.autoLogin = json.optInt("remember", 1);
			list.add(session);
		}
		return list;
	}

	public List getAccountList() {
		return getAccounts();
	}

	/** Removes the account whose name, encoded with SolvaRioSdkUtils.encodeString, is given. */
	public synchronized void removeAccount(String encodedName) {
		JSONArray array = load();
		JSONArray kept = new JSONArray();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			String name = json.optString("b", null);
			if (name == null || !SolvaRioSdkUtils.encodeString(name).equals(encodedName)) {
				kept.put(json);
			}
		}
		prefs.edit().putString("accounts", kept.toString()).commit();
	}

	/** Saves the account last in the list, replacing any saved one of the same name. */
	public synchronized boolean saveAccount(Session2 session) {
		if (session == null || session.userName == null) {
			return false;
		}
		removeAccount(SolvaRioSdkUtils.encodeString(session.userName));
		JSONArray array = load();
		JSONObject json = session.toJson();
		if (json == null) {
			return false;
		}
		try {
			json.put("remember", session.autoLogin);
		} catch (JSONException e) {
			return false;
		}
		array.put(json);
		return prefs.edit().putString("accounts", array.toString()).commit();
	}

	/** Saves the account and makes it the last one used. */
	public boolean save(Session2 session) {
		if (!saveAccount(session)) {
			return false;
		}
		setLastAccountName(SolvaRioSdkUtils.encodeString(session.userName));
		return true;
	}

	public void setLastAccountName(String encodedName) {
		prefs.edit().putString("last", encodedName).commit();
	}

	public void saveLastAccountName(String encodedName) {
		setLastAccountName(encodedName);
	}

	public Session2 getLastAccount() {
		String last = prefs.getString("last", null);
		List accounts = getAccounts();
		if (last == null || accounts == null) {
			return null;
		}
		for (Object o : accounts) {
			Session2 session = (Session2) o;
			if (last.equals(SolvaRioSdkUtils.encodeString(session.userName))) {
				return session;
			}
		}
		return null;
	}
}

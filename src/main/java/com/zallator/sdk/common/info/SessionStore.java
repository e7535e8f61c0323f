/*
 * Keeps the login session in the private SharedPreferences file "csdksession" under seven
 * one-letter keys. fromJson writes in the server's "Session" JSON member, readSessionJson reads
 * the values back as one JSON object, the getters read them field by field, and clearSession
 * blanks them. readSessionJson and fromJson use ApiClient.appContext, so they do nothing until
 * that context is set; the other methods take a context argument.
 */
package com.zallator.sdk.common.info;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallator.sdk.account.ApiClient;
import com.zallator.sdk.common.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionStore implements Payload {

	public static final String SESSION_LABEL = "Session";
	/**
	 * An empty string and Integer.MIN_VALUE act as the absent markers for these keys, both on read
	 * and when the session is cleared.
	 */
	private static final String TOKEN_KEY = "a", USER_ID_KEY = "b", LOGIN_TIME_KEY = "c",
								NICKNAME_KEY = "d", LOGIN_TYPE_KEY = "e",
								PLATFORM_KEY = "f", ICK_KEY = "g";
	
	/**
	 * Returns "" for a null context or an unset token. The other getters follow the same pattern,
	 * with Integer.MIN_VALUE as the default for ints.
	 */
	public static String getToken(Context context){
		String value = "";
		if(context != null){
			SharedPreferences sp = context.getSharedPreferences("csdksession", Context.MODE_PRIVATE);
			if(sp != null){
				value = sp.getString(TOKEN_KEY, "");
			}
		}
		return value;
	}
	
	public static String getUserId(Context context){
		String value = "";
		if(context != null){
			SharedPreferences sp = context.getSharedPreferences("csdksession", Context.MODE_PRIVATE);
			if(sp != null){
				value = sp.getString(USER_ID_KEY, "");
			}
		}
		return value;
	}
	
	public static int getLoginTime(Context context){
		int value = Integer.MIN_VALUE;
		if(context != null){
			SharedPreferences sp = context.getSharedPreferences("csdksession", Context.MODE_PRIVATE);
			if(sp != null){
				value = sp.getInt(LOGIN_TIME_KEY, Integer.MIN_VALUE);
			}
		}
		return value;
	}
	
	public static String getNickname(Context context){
		String value = "";
		if(context != null){
			SharedPreferences sp = context.getSharedPreferences("csdksession", Context.MODE_PRIVATE);
			if(sp != null){
				value = sp.getString(NICKNAME_KEY,"");
			}
		}
		return value;
	}
	
	public static int getLoginType(Context context){
		int value = Integer.MIN_VALUE;
		if(context != null){
			SharedPreferences sp = context.getSharedPreferences("csdksession", Context.MODE_PRIVATE);
			if(sp != null){
				value = sp.getInt(LOGIN_TYPE_KEY, Integer.MIN_VALUE);
			}
		}
		return value;
	}
	
	public static String getPlatform(Context context){
		String value = "";
		if(context != null){
			SharedPreferences sp = context.getSharedPreferences("csdksession", Context.MODE_PRIVATE);
			if(sp != null){
				value = sp.getString(PLATFORM_KEY, "");
			}
		}
		return value;
	}
	
	/**
	 * Only entries that differ from their absent marker are copied, so after clearSession this
	 * returns {}. A stored token "t" with login type 2 and nothing else gives {"a":"t","e":2}.
	 */
	public static JSONObject readSessionJson(){
		JSONObject sessionObject = new JSONObject();
		if(ApiClient.appContext != null){
			SharedPreferences sp = ApiClient.appContext.getSharedPreferences("csdksession", Context.MODE_PRIVATE);
			if(sp != null){
				String token = sp.getString(TOKEN_KEY, "");
				String userId = sp.getString(USER_ID_KEY, "");
				int loginTime = sp.getInt(LOGIN_TIME_KEY, Integer.MIN_VALUE);
				String nickname = sp.getString(NICKNAME_KEY, "");
				int loginType = sp.getInt(LOGIN_TYPE_KEY, Integer.MIN_VALUE);
				String platform = sp.getString(PLATFORM_KEY, "");
				String ick = sp.getString(ICK_KEY, "");
				Logger.print_red("-------取出SDK Session-------");
				try {
					if(!token.equals("")){
						sessionObject.put(TOKEN_KEY,token);
					}
					if(!userId.equals("")){
						sessionObject.put(USER_ID_KEY,userId);
					}
					if(loginTime != Integer.MIN_VALUE){
						sessionObject.put(LOGIN_TIME_KEY,loginTime);
					}
					if(!nickname.equals("")){
						sessionObject.put(NICKNAME_KEY,nickname);
					}
					if(loginType != Integer.MIN_VALUE){
						sessionObject.put(LOGIN_TYPE_KEY,loginType);
					}
					if(!platform.equals("")){
						sessionObject.put(PLATFORM_KEY,platform);
					}
					if(!ick.equals("")){
						sessionObject.put(ICK_KEY,ick);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		return sessionObject;
	}

	/**
	 * Overwrites each key with its absent marker rather than removing it; commit writes
	 * synchronously before returning.
	 */
	public static void clearSession(Context context){
		if(context != null){
			SharedPreferences sp = context.getSharedPreferences("csdksession", Context.MODE_PRIVATE);
			if(sp != null){
				SharedPreferences.Editor ed = sp.edit();
				ed.putString(TOKEN_KEY, "");
				ed.putString(USER_ID_KEY, "");
				ed.putInt(LOGIN_TIME_KEY, Integer.MIN_VALUE);
				ed.putString(NICKNAME_KEY, "");
				ed.putInt(LOGIN_TYPE_KEY, Integer.MIN_VALUE);
				ed.putString(PLATFORM_KEY, "");
				ed.putString(ICK_KEY, "");
				ed.commit();
			}
		}
	}
	
	/**
	 * Returns an empty object; session fields enter the store through fromJson and are not
	 * serialised from this instance.
	 */
	@Override
	public JSONObject toJson() {
		return new JSONObject();
	}

	@Override
	public void fromJson(JSONObject object) {
		if(object != null){
			// opt returns the "Session" member, which must be a JSON object or null for the cast
			// to succeed.
			JSONObject json = (JSONObject)object.opt(getTypeName());

			if(json != null && ApiClient.appContext != null){
				SharedPreferences sp = ApiClient.appContext.getSharedPreferences("csdksession", Context.MODE_PRIVATE);
				if(sp != null){
					Logger.print_red("-------更新SDK Session-------");
					// All seven keys are rewritten, so a key missing from the response resets the
					// stored value to "" or Integer.MIN_VALUE. For {"Session":{"a":"t"}}, only the
					// token stays non-empty.
					String token = json.optString(TOKEN_KEY,"").toString();
					String userId = json.optString(USER_ID_KEY,"").toString();
					int loginTime = json.optInt(LOGIN_TIME_KEY,Integer.MIN_VALUE);
					String nickname = json.optString(NICKNAME_KEY,"").toString();
					int loginType = json.optInt(LOGIN_TYPE_KEY,Integer.MIN_VALUE);
					String platform = json.optString(PLATFORM_KEY,"").toString();
					String ick = json.optString(ICK_KEY,"").toString();
					SharedPreferences.Editor ed = sp.edit();
					ed.putString(TOKEN_KEY, token);
					ed.putString(USER_ID_KEY, userId);
					ed.putInt(LOGIN_TIME_KEY, loginTime);
					ed.putString(NICKNAME_KEY, nickname);
					ed.putInt(LOGIN_TYPE_KEY, loginType);
					ed.putString(PLATFORM_KEY, platform);
					ed.putString(ICK_KEY, ick);
					ed.commit();
				}
			}
		}

	}

	/**
	 * "Session" is also the member name that fromJson looks up.
	 */
	@Override
	public String getTypeName() {
		return SESSION_LABEL;
	}

}

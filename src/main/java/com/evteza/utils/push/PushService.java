/*
 * Android service that checks once, at creation, whether a push notification is waiting for this
 * install. onCreate builds a Handler bound to PushMessageHandler, then starts PushCheckTask on a
 * new thread. The task and handleResponse report back only by posting messages 1 or 2 to that
 * handler. The service also supplies the task with the app and project ids from manifest meta-data
 * and a Wi-Fi MAC read from sysfs.
 */
package com.evteza.utils.push;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.evteza.GoldenFlower.c.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service {
	/**
	 * Set in onCreate before the check thread starts, so the task always finds it set; its
	 * messages run on the main thread where onCreate is called.
	 */
	Handler handler = null;
	
	@Override
	public IBinder onBind(Intent intent) {
		// Started service only; binding offers no interface.
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("ConnService", "onCreate!!!");
		this.handler = new Handler(new PushMessageHandler(this));
		
		new Thread(new PushCheckTask(this)).start();
	}
	
	@Override
	public void onDestroy() {
		Log.i("ConnService", "onDestroy!!!");
		super.onDestroy();
	}

	/***
	 * 
	 * int type = 0 or 1	// 0:打开应用主页
	 * 					// 1:打开浏览器。如果为1,url则为有效项
	 * String url = ""	// type == 1 时，该字段才有效果
	 * int interval = x 	// 检查周期
	 * @param response
	 */
	final void handleResponse(HttpResponse response) {
		// Runs on the check thread. It reads the whole body into one string, with lines joined
		// without their newlines, and parses that string as JSON.
		InputStreamReader isr = null;
		BufferedReader reader = null;
		String info = null;
		
		HttpEntity entity = response.getEntity();
		try {
			isr= new InputStreamReader(entity.getContent());
			reader= new BufferedReader(isr);
			StringBuffer buf = new StringBuffer();
			String line = "";
			while((line = reader.readLine()) != null){
				buf.append(line);
			}
			info = buf.toString();
			Logger2.info("PushService", "info->"+info);
			// An empty body does nothing at all, neither notifying nor sending the shutdown
			// message.
			if(info != null && !info.equals("")){
				String notificationMsg="",eventInfoTitle="",eventInfoContent="",eventInfoUrl="";
				JSONObject jsonObj;
				int infoType = 0,interval = 3;
				
				// A body that is not valid JSON leaves every text empty, so the check below skips
				// the notification.
				try {
					jsonObj = new JSONObject(info);
					infoType = jsonObj.optInt("type");
					notificationMsg = jsonObj.optString("hint");
					eventInfoTitle = jsonObj.optString("title");
					eventInfoContent = jsonObj.optString("text");
					eventInfoUrl = jsonObj.optString("url");
					// optInt gives 0 when interval is missing or not a number, which replaces the
					// default of 3.
					interval = jsonObj.optInt("interval");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// 有主要内容才能更新
				if (!notificationMsg.equals("")
						&& !eventInfoTitle.equals("")
						&& !eventInfoContent.equals("")
						&& !eventInfoUrl.equals("")) {
					// All four texts must be non-empty, the url included even for type 0. The
					// interval is saved in the same push_userId preferences the task reads.
					// Message 2 then hands the fields to PushMessageHandler on the handler's
					// thread.
					getSharedPreferences("push_userId", MODE_PRIVATE).edit().putInt("interval", interval).commit();
					Bundle bundle = new Bundle();
					bundle.putString("notificationMsg", notificationMsg);
					bundle.putString("eventInfoTitle", eventInfoTitle);
					bundle.putString("eventInfoContent", eventInfoContent);
					bundle.putString("url", eventInfoUrl);
					bundle.putInt("type", infoType);

					Message msg = this.handler.obtainMessage();
					msg.what = 2;
					msg.setData(bundle);
					this.handler.sendMessage(msg);
				}
			}	
			
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing runs whether reading succeeded or threw, and a failed close is only logged.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if(isr != null){
				try {
					isr.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}	
		}
	}
	
    /**
     * Runs cat on the wlan0 sysfs address file, joins the output lines, trims the result and
     * strips colons, e.g. "aa:bb:cc:dd:ee:ff" gives "aabbccddeeff". An IOException yields the
     * empty string.
     */
    static String getMacAddress() {  
    	String macSerial = "";  
        String str="";  

           	try {   
        		Process pp = Runtime.getRuntime().exec(   
        				"cat /sys/class/net/wlan0/address");   
        		InputStreamReader ir = new InputStreamReader(pp .getInputStream());   
        		LineNumberReader input = new LineNumberReader(ir);   
        		StringBuilder bd = new StringBuilder();
        		for (; str!= null; str = input.readLine()) {  
        			bd.append(str); 
        		}
        		macSerial = bd.toString().trim(); 
        		macSerial = macSerial.replaceAll(":", "");
           } catch (IOException ex) {   
                ex.printStackTrace();
            }
                  
        return macSerial;  
    }  
    
	/**
	 * Returns the integer ZJHPUSH_APPID manifest meta-data value as text, or the empty string when
	 * the package lookup fails.
	 */
	final String getAppId() {
		try {
			ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo != null) {
				return String.valueOf(((Integer) appInfo.metaData.get("ZJHPUSH_APPID")).intValue());
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Same meta-data lookup for PROJECT_ID. Bundle.getInt returns 0 when the key is absent or not
	 * an int, which gives "0".
	 */
	final String getProjectId() {
		String projectId = "";
		try {
			ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			projectId = String.valueOf(appInfo.metaData.getInt("PROJECT_ID"));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return projectId;
	}
}

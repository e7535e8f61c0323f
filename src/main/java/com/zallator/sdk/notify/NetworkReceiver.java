/*
 * Runs the notice cycle for the host app: a repeating alarm broadcast reaches onReceive, which,
 * when a network is up and the stored day differs from today, starts a NoticeRequester whose
 * NoticeHandler reschedules the alarm and posts notices through showNotification. Tapping a notice
 * broadcasts back here with its id and optional link. The id is reported on a NoticeWorker thread,
 * and then the link or the app's main action is opened. Each action is the package name plus a
 * suffix, so each host app gets its own.
 */
package com.zallator.sdk.notify;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import com.zallator.sdk.common.utils.Logger;
import com.zallator.sdk.common.utils.ResourceUtils;
import com.zallator.sdk.utils.ResUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class NetworkReceiver extends BroadcastReceiver {

	private final static int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
	/**
	 * Extras keys shared by showNotification, which writes them, and onReceive, which reads them
	 * back when a notice is tapped.
	 */
	private final static String NOTICE_ID_KEY = "noticeid";
	private final static String UP_URL_KEY = "upUrl";
	private static final String ICON_NAME = "ic_launcher";

	private static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	private static final String ALARM_ACTION_SUFFIX = ".sdk.alarmaction";
	private static final String MAIN_ACTION_SUFFIX = ".sdk.main";
	private static final String NOTIFY_ACTION_SUFFIX = ".sdk.notify";
	private static final String NOTIFY_UP_ACTION_SUFFIX = ".sdk.notifyup";

	protected static final int DEFAULT_SOUND = 0x00000001;

	/**
	 * Keys in the notify_history preferences; time_date holds the day-of-month of the last request
	 * started by the alarm.
	 */
	private static final String TIME_DATE_KEY = "time_date";
	private static final String CONNECT_DATE_KEY = "connect_date";

	private static String URL_PATTERN = "((http://)?([a-z]+[.])|(www."
			+ "))\\w+[.]([a-z]{2,4})?[[.]([a-z]{2,4})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z]{2,4}+|/?)";

	public static int getDrawableId(Context ctx, String iconName) {
		return ctx.getResources().getIdentifier(iconName, "drawable", ctx.getPackageName());
	}

	/**
	 * A fixed action and request code 0 make each call resolve to the same PendingIntent, so each
	 * call replaces or cancels the alarm set earlier. Negative minutes cancel it, and
	 * Integer.MAX_VALUE (NoticeResp's default) leaves it alone. Any other value fires after that
	 * many minutes and then every 24 hours; for example, 30 gives a first broadcast 1,800,000 ms
	 * from now.
	 */
	public static void scheduleAlarm(Context context, int minutes) {
		AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent();
		intent.setAction(context.getPackageName() + ALARM_ACTION_SUFFIX);
		intent.addCategory(Intent.CATEGORY_DEFAULT);

		Date d = new Date();
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		if (-1 == minutes || minutes < 0) {
			mgr.cancel(pi);
			return;
		} else if (Integer.MAX_VALUE == minutes) {
			// leave the alarm as it is
		} else {
			mgr.setRepeating(AlarmManager.RTC_WAKEUP, d.getTime() + minutes * 60 * 1000,
					ONE_DAY_MILLIS, pi);
		}
	}

	/**
	 * Posts one notice whose tap broadcasts back here with its id and, if non-empty, its link. The
	 * id serves as both notification id and PendingIntent request code, so distinct notices
	 * coexist, while a repeated id replaces the earlier notice and its extras.
	 */
	protected synchronized static void showNotification(Context ctx, int type, int id,
			String iconName, String title, String upUrl, String message) {
		NotificationManager nm = (NotificationManager) ctx.getSystemService(
				Context.NOTIFICATION_SERVICE);
		String actionName = null;
		Intent intent = new Intent();
		String text = "";
		if (NoticeInfo.TYPE_UPDATE == type + NoticeInfo.TYPE_UPDATE) {
			actionName = ctx.getPackageName() + NOTIFY_UP_ACTION_SUFFIX;
			text = ResourceUtils.getString(ctx,
					ResUtil.getStringId(ctx, "zallator_update_notice"));
		} else {
			actionName = ctx.getPackageName() + NOTIFY_ACTION_SUFFIX;
			text = ResourceUtils.getString(ctx,
					ResUtil.getStringId(ctx, "zallator_game_notice"));
		}

		Notification n = new Notification(getDrawableId(ctx, iconName), text,
				System.currentTimeMillis());
		Bundle b = new Bundle();
		b.clear();
		b.putInt(NOTICE_ID_KEY, id);

		if (null != upUrl && !upUrl.equals("")) {
			b.putString(UP_URL_KEY, upUrl);
		}

		intent.putExtras(b);
		intent.setAction(actionName);
		intent.addCategory(Intent.CATEGORY_DEFAULT);

		n.setLatestEventInfo(ctx, title, message,
				PendingIntent.getBroadcast(ctx, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		n.flags = Notification.FLAG_AUTO_CANCEL;
		n.defaults = DEFAULT_SOUND;
		nm.cancel(id);
		nm.notify(id, n);
	}

	/**
	 * 返回是否OPEN_NOTIFY为0
	 */
	boolean isNotifyDisabled(Context ctx) {
		// Bundle.getInt yields 0 for a missing key, so meta-data without an OPEN_NOTIFY entry also
		// returns true. A null context, absent meta-data or a failed lookup returns false.
		if (ctx != null) {
			try {
				String pkgName = ctx.getPackageName();
				PackageManager pm = ctx.getPackageManager();
				// 得到包下的application信息，其中有个metaData属性可以获取到在AndroidManifest文件里面application标签里面设置的字段
				Bundle apiMetaData = pm.getApplicationInfo(pkgName,
						PackageManager.GET_META_DATA).metaData;
				// 获取值
				if (apiMetaData.getInt("OPEN_NOTIFY") == 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (null == intent)
			return;

		String action = intent.getAction();

		if (null == action)
			return;

		Logger.d("I have get the receive!! " + action);
		Boolean bNetworkAvailable = false;

		// only handled while OPEN_NOTIFY is 0
		if (!isNotifyDisabled(context)) {
			return;
		}

		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();

		// With no connection, only the plain notify tap goes on; alarm and update-tap broadcasts
		// stop here.
		if (null != info && info.isConnectedOrConnecting()) {
			bNetworkAvailable = true;
		} else {
			if (!action.equals(context.getPackageName() + NOTIFY_ACTION_SUFFIX)) {
				return;
			}
		}

		SharedPreferences setting = context.getSharedPreferences("notify_history",
				Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = setting.edit();

		Calendar calendar = Calendar.getInstance();
		int yesterday = setting.getInt(TIME_DATE_KEY, 0);
		int udmNetworkDate = setting.getInt(CONNECT_DATE_KEY, 0);
		Boolean bNeedSave = false;

		// A request starts only on an alarm broadcast with a network and a stored day-of-month
		// unlike today's. For example, stored 14 and today the 15th sends a request and stores 15,
		// while a second alarm on the 15th is skipped. The day is committed before the requester
		// starts, so a failed request is not retried until the day changes.
		if (bNetworkAvailable && (yesterday != calendar.get(Calendar.DATE))
				&& action.equals(context.getPackageName() + ALARM_ACTION_SUFFIX))
		{
			Logger.d("I have get the receive ALARM_ACTION!!");

			bNeedSave = true;
			editor.putInt(TIME_DATE_KEY, calendar.get(Calendar.DATE));

			if (bNeedSave) {
				editor.commit();
				NoticeRequester req = new NoticeRequester(context, new NoticeHandler(this, context), 1);
				req.start();
			}

		} else if (action.equals(context.getPackageName() + NOTIFY_ACTION_SUFFIX)
				|| action.equals(context.getPackageName() + NOTIFY_UP_ACTION_SUFFIX)) {
			Logger.d("I have get the receive NOTIFY_CLICL_ACTION!!");
			Bundle bundle = intent.getExtras();// 获取意图传递的信息

			// The tapped notice id is reported on a NoticeWorker thread, which may keep retrying
			// for minutes while the app or link opens at once.
			int id = bundle.getInt(NOTICE_ID_KEY);
			NoticeOper noticeInfo = new NoticeOper(id);
			NoticeWorker dw = new NoticeWorker(context, noticeInfo);
			dw.start();

			String url = bundle.getString(UP_URL_KEY);

			Pattern pattern = Pattern.compile(URL_PATTERN);

			// An absent, empty or non-matching link falls back to the host's main action. NEW_TASK
			// is needed because a receiver context is not an Activity.
			if (null == url || url.equals("") || !pattern.matcher(url).matches()) {
				Intent main_intent = new Intent();
				main_intent.setAction(context.getPackageName() + MAIN_ACTION_SUFFIX);
				main_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				main_intent.addCategory(Intent.CATEGORY_DEFAULT);

				context.startActivity(main_intent);

			} else {

				if (!url.startsWith("http://")) {
					url = "http://" + url;
				}

				final Uri uri = Uri.parse(url);
				final Intent it = new Intent(Intent.ACTION_VIEW, uri);

				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				it.setData(uri);
				context.startActivity(it);
			}
		}
	}
}

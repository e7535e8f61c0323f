/*
 * Static helpers for an Android game SDK. They cover screen scaling, input checks, launching and
 * installing apps, state-list drawables, and storing identifiers, payment values and a saved
 * account. Stored values go to private SharedPreferences files and, when external storage is
 * mounted, to files under its root. Device ids, subscriber ids and account records pass through
 * encodeString before they are written and decodeString after they are read, so those two methods
 * must keep the same key and the same %-number format. loadDeviceId and loadImsi read the external
 * file first, then the preferences, and copy whatever they find into the other store.
 */
package cn.solvario.sdk.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.util.Log;
import android.util.Pair;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.solvario.sdk.model.ChannelMessage;

import org.apache.commons.codec.binary.Base64;

public class SolvaRioSdkUtils {

	/**
	 * Matches each run of decimal digits. decodeString uses it to pull the numbers out of an
	 * encoded string, whatever characters separate them.
	 */
	private static final Pattern digitPattern;
	
	static {
		// Runs once, when the class loads. If external storage is mounted it creates the cache
		// directory, and a failed mkdirs is ignored. The pattern is compiled afterwards and does
		// not depend on storage.
		String state = Environment.getExternalStorageState();
		if(Environment.MEDIA_MOUNTED.equals(state)) {
			File cacheDir = new File(Environment.getExternalStorageDirectory(), "/Android/data/dw/cache");
			if(!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
		}
		digitPattern = Pattern.compile("\\d+");
	}
	
	/**
	 * 获取游戏ID
	 */
	public static String getGameIdFromConfig(Context context) {
		String value = null;
		try {
			// The config class is found by reflection, created with its no-argument constructor,
			// and its getDouGameID(Context) is called even if that method is private.
			Class clazz = Class.forName("cn.solvario.sdk.SolvaRioConfig");
			Method method = clazz.getDeclaredMethod("getDouGameID", Context.class);
			method.setAccessible(true);
			Object obj = method.invoke(clazz.newInstance(), context);
			// A null result or a non-String result leaves the value null, and so does any
			// exception below. In that case only the exception's class name is logged.
			if(obj != null && obj instanceof String) {
				value = (String)obj;
			}
		} catch(Exception e) {
			Log.d("game_sdk", e.getClass().getName());
			value = null;
		}
		return value;
	}
	
	public static void showToast(final Context ct,final String msg) {
        Toast.makeText(ct, msg, Toast.LENGTH_SHORT).show();
    }

	/**
	 * Scales a value against an 800 pixel long screen side.
	 */
	public static int scaleBy800(Context ct, int srcValue) {
		// Divides the longer screen side by 800. For example, on 1280x720 a value of 100 gives
		// 1280*100/800 = 160, and integer division drops any fraction.
		int screenWidth = ct.getResources().getDisplayMetrics().widthPixels;
		int screenHeight = ct.getResources().getDisplayMetrics().heightPixels;
		if (screenWidth > screenHeight) {
			return screenWidth * srcValue / 800;
		} else {
			return screenHeight * srcValue / 800;
		}
	}

	/**
	 * Scales a value against a 480 pixel short screen side.
	 */
	public static int scaleBy480(Context ct, int srcValue) {
		// Divides the shorter screen side by 480. On 1280x720 a value of 100 gives 720*100/480 =
		// 150.
		int screenWidth = ct.getResources().getDisplayMetrics().widthPixels;
		int screenHeight = ct.getResources().getDisplayMetrics().heightPixels;
		if (screenWidth > screenHeight) {
			return screenHeight * srcValue / 480;
		} else {
			return screenWidth * srcValue / 480;
		}
	}

	public static boolean isValidAmount(String rmb) {
		// Accepts positive numbers with at most two decimals and no leading zero. "5", "0.5" and
		// "12.34" pass, while "0", "0.00", "05" and "1.234" fail.
		return rmb != null && !"".equals(rmb) && rmb.matches("^(?!0(\\d|\\.0+$|$))\\d+(\\.\\d{1,2})?$");
	}

	private static boolean containsChinese(String text) {
		boolean flag = false;
		// Null, empty or all-space text returns false without scanning.
		if (text == null || "".equals(text.trim())) {
			return flag;
		}

		char[] charArray = text.toCharArray();
		for (int i = 0; i < charArray.length; i++) {
			// Each character is tested against the CJK range U+4E00 to U+9FA5 one at a time. The
			// scan stops at the first match.
			if (Pattern.matches("[\u4E00-\u9FA5]", String.valueOf(charArray[i]))) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	public static void addTextWatcher(EditText editText) {
		editText.addTextChangedListener(new TextChangeWatcher());
	}

	public static void saveRequestTime(Context context, String prefStr) {
		SharedPreferences preferences = context.getSharedPreferences("cmge_time", Context.MODE_PRIVATE);
		// The time is stored as a decimal string of epoch milliseconds, and getSavedTime parses it
		// back.
		preferences.edit().putString(prefStr, String.valueOf(System.currentTimeMillis())).commit();
	}

	public static long getSavedTime(Context context, String prestStr) {
		SharedPreferences preferences = context.getSharedPreferences("cmge_time", Context.MODE_PRIVATE);
		// A missing key yields 0. A stored value that is not a number makes parseLong throw
		// NumberFormatException to the caller.
		long savedTime = Long.parseLong(preferences.getString(prestStr, "0").trim());

		return savedTime;
	}
	public static void installApk(Context context, File file) {
		// The log line runs before the null check, so a null file is logged as "null" before the
		// method returns.
		Logger.d("安装包 ---> " + file);
		if (context == null || file == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// NEW_TASK is needed because the context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	/**
	 * Stores the encoded id under key "di" in the "dq" preferences, which loadDeviceId reads as
	 * its second source. Empty ids are not stored.
	 */
	private static void saveDeviceIdPref(Context context, String deviceId) {
		if (!StringUtil.isEmpty(deviceId)) {
			SharedPreferences pref = context.getSharedPreferences("dq", Context.MODE_PRIVATE);
			pref.edit().putString("di", encodeString(deviceId)).commit();
		}
	}
	/**
	 * Writes the encoded id as the file's only line. A null file, which occurs when storage is not
	 * mounted, or an empty id writes nothing.
	 */
	private static void writeDeviceIdFile(Context context, File file, String deviceId) {
		if (file != null && !StringUtil.isEmpty(deviceId)) {
			OutputStream os=null;
			OutputStreamWriter osw=null;
			BufferedWriter bw = null;
			try {
				File	 fileparnent = file.getParentFile();
				if (!fileparnent.exists()) {
					fileparnent.mkdirs();
				}
				// Missing parent directories are created first. An IOException from here on is
				// printed and swallowed, so the caller cannot tell that the write failed.
				file.createNewFile();
				 os = new FileOutputStream(file);
				 osw = new OutputStreamWriter(os);
				 bw = new BufferedWriter(osw);
				bw.write(encodeString(deviceId));
				bw.flush();
				
			} catch (IOException e) {
				e.printStackTrace();
			}finally {
				// Streams are closed from the outermost wrapper inward, and each close has its own
				// try so that one failure does not skip the rest.
				if (bw!=null) {
					try {
						bw.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (osw!=null) {
					try {
						osw.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	/**
	 * Returns the device id from the first source that has one: the per-package DID.DAT file on
	 * external storage, then the "di" preference, then the game id. Whichever source answers is
	 * copied into the store that was missed. If none answers it returns "-1".
	 */
	public static String loadDeviceId(Context context) {
		String deviceId = null;
		File deviceFile = null;
		InputStream is=null;
		InputStreamReader isr=null;
		BufferedReader bis =null;
		PackageManager packageManager = context.getPackageManager();
		String state = Environment.getExternalStorageState();
		if(Environment.MEDIA_MOUNTED.equals(state)) {
			// The path contains the package name, so each app on the device keeps its own file.
			deviceFile = new File(Environment.getExternalStorageDirectory(), "/Android/data/code/" + context.getPackageName() + "/DID.DAT");
			if (deviceFile.exists()) {
				try {
				 is = new FileInputStream(deviceFile);
				 isr = new InputStreamReader(is);
				 bis= new BufferedReader(isr);
					// Only the first line is read. If the file is empty, or reading it fails, the
					// method falls through to the preference.
					String encodeString =bis.readLine();
					if (encodeString != null) {
						deviceId = decodeString(encodeString);
						// The value read from the file is mirrored into the preference before
						// returning, and the finally block still closes the streams.
						saveDeviceIdPref(context, deviceId);
						return deviceId;
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}finally {
					if (bis!=null) {
						try {
							bis.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (isr!=null) {
						try {
							isr.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (is!=null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		SharedPreferences pref = context.getSharedPreferences("dq", Context.MODE_PRIVATE);
		String encodeDeviceId = pref.getString("di", null);
		if (encodeDeviceId != null && !"".equals(encodeDeviceId)) {
			deviceId = decodeString(encodeDeviceId);
			// If storage was not mounted, deviceFile is still null here and writeDeviceIdFile
			// skips the write.
			writeDeviceIdFile(context, deviceFile, deviceId);
			return deviceId;
		}

		try {
			// game id from the config class, else from the manifest meta-data
			deviceId=SolvaRioSdkUtils.getGameIdFromConfig(context);
			if (StringUtil.isEmpty(deviceId)) {
				ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				// An absent meta-data key makes getInt return 0. That gives "0", which the next
				// check rejects, and the method returns "-1". A null metaData bundle throws, is
				// caught below, and also ends in "-1".
				deviceId=appInfo.metaData.getInt("DOU_GAME_ID")+"";
			}
			if (!StringUtil.isEmpty(deviceId) && !"0".equals(deviceId)) {
				writeDeviceIdFile(context, deviceFile, deviceId);
				saveDeviceIdPref(context, deviceId);
				return deviceId;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		deviceId="-1";
		return deviceId;
	}

	/**
	 * Stores the encoded subscriber id under key "i" in the same "dq" preferences file as the
	 * device id.
	 */
	private static void saveSubscriberId(Context context, String imsi) {
		if (!StringUtil.isEmpty(imsi)) {
			SharedPreferences pref = context.getSharedPreferences("dq", Context.MODE_PRIVATE);
			pref.edit().putString("i", encodeString(imsi)).commit();
		}
	}


	/**
	 * Starts from the value TelephonyManager reports, which may be null. A decoded DQ.DAT file
	 * overrides it, and failing that a stored "i" preference overrides it. Unlike the device id
	 * file, DQ.DAT has no package name in its path, so every app using this code reads and writes
	 * the same file.
	 */
	public static String loadImsi(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String subscriberId = telephonyManager.getSubscriberId();

		File imsiFile = null;

		String state = Environment.getExternalStorageState();
		if(Environment.MEDIA_MOUNTED.equals(state)) {
			imsiFile = new File(Environment.getExternalStorageDirectory(), "/Android/data/code/DQ.DAT");
			if(imsiFile.exists()) {
				FileInputStream is=null;
				InputStreamReader isr=null;
				BufferedReader bis=null;
				try {
					is= new FileInputStream(imsiFile);
					isr= new InputStreamReader(is);
					bis=new BufferedReader(isr);
					String encodeString = bis.readLine();
					if(encodeString != null) {
						subscriberId = decodeString(encodeString);
						saveSubscriberId(context, subscriberId);
						// A value from the file is copied to the preference and returned at once,
						// and the file is not rewritten.
						return subscriberId;
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}finally {
					if (bis!=null) {
						try {
							bis.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (isr!=null) {
						try {
							isr.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (is!=null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		SharedPreferences pref = context.getSharedPreferences("dq", Context.MODE_PRIVATE);
		String encodeSubscriberId = pref.getString("i", null);
		// A stored preference wins over the live telephony value. Only when there is none is the
		// live value saved.
		if(encodeSubscriberId != null && !"".equals(encodeSubscriberId)) {
			subscriberId = decodeString(encodeSubscriberId);
		} else {
			saveSubscriberId(context, subscriberId);
		}
		// The file is rewritten on every call that reaches this point, with whichever value was
		// chosen. A null or empty value, or a null file, skips the write.
		writeImsiFile(context, imsiFile, subscriberId);

		return subscriberId;
	}

	public static boolean launchApp(Context context, String pkg) {
		// Returns false when no launcher activity belongs to the package, and also when the name
		// is blank.
		Intent i=getLaunchIntent(context,pkg);
		if (i!=null) {
			context.startActivity(i);
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Builds an intent for the launcher activity of the given package, or null if it has none.
	 */
	public static Intent getLaunchIntent(Context context, String pkg) {
		if (pkg == null || pkg.trim().equals("")) {
			return null;
		}
		PackageManager packageManager = context.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Lists every launcher activity on the device and keeps the first one whose package name
		// matches exactly.
		List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(mainIntent, 0);
		ResolveInfo launcherInfo = null;
		if (resolveInfos != null) {
			int size = resolveInfos.size();
			for (int i = 0; i < size; i++) {
				ResolveInfo info = resolveInfos.get(i);
				if (pkg.equals(info.activityInfo.packageName)) {
					launcherInfo = info;
					break;
				}
			}
		}
		if (launcherInfo == null) {
			return null;
		}
		ComponentName componentName = new ComponentName(pkg, launcherInfo.activityInfo.name);
		Intent intent = new Intent();
		intent.setComponent(componentName);
		// The intent names an explicit component. NEW_TASK lets a non-Activity context start it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	public static boolean isRooted() {
		// Only checks whether an su binary exists under the bin and xbin folders of the system
		// root directory.
		File file = new File(Environment.getRootDirectory()+"/bin", "su");
		File file2=new File(Environment.getRootDirectory()+"/xbin", "su");
		Logger.d("file"+file.getPath()+"  file2"+file2.getPath());
		if (file.exists()||file2.exists()) {
			return true;
		}
		return false;
	}

	public static boolean isSystemPackage(Context context,String pkg) {
		if (pkg==null||"".equals(pkg.trim())) {
			return false;
		}
		PackageInfo  packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(pkg.trim(),PackageManager.GET_GIDS);
		} catch (PackageManager.NameNotFoundException e) {}
		// For a package that cannot be found, the answer is the result of isRooted() and not a
		// fact about the package.
		if (packageInfo==null) {
			if (!isRooted()){
				return false;
			}
			return true;
		}else if((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
			Logger.d("系统软件");
			return true;
		} else {
			Logger.d("no系统软件");
			return  false;
		}
	}


	public static boolean isPackageInstalled(Context context,String pkg) {
		if (pkg==null||"".equals(pkg.trim())) {
			return false;
		}
		PackageInfo  packageInfo = null;
		try {
			// Only NameNotFoundException is caught, and it maps to false. Blank names return false
			// before any lookup.
			packageInfo = context.getPackageManager().getPackageInfo(pkg.trim(),PackageManager.GET_GIDS);
		} catch (PackageManager.NameNotFoundException e) {}
		if (packageInfo==null) {
			return false;
		}else {
			return true;
		}
	}

	public static boolean isAlphanumeric(String str) {
		boolean flag = false;
		// A null string throws NullPointerException. A string that is empty after trimming returns
		// false.
		char[] charArray = str.trim().toCharArray();
		if ( charArray!=null&&charArray.length >= 1) {
			for (int i = 0; i < charArray.length; i++) {
				// Only ASCII letters and digits pass, so full-width digits or accented letters
				// make the result false.
				if (charArray[i] >= '0' && charArray[i] <= '9' || (charArray[i] >= 'A' && charArray[i] <= 'Z') || (charArray[i] >= 'a' && charArray[i] <= 'z')) {
					continue;
				} else {
					return false;
				}
			}
			flag = true;
		}
		return flag;
	}

	/**
	 * 检查账号合法性
	 */
	public static Pair validateAccount(String Account) {
		boolean flag = false;
		String errorStr = null;
		// Length is checked before the first character. A 5-character name gets the length message
		// even if it starts with a digit. Characters after the first are not checked.
		if (Account != null && Account.length() >= 6 && Account.length() <= 20) {
			char first = Account.charAt(0);
			if ((first >= 'A' && first <= 'Z') || (first >= 'a' && first <= 'z')) {
				flag = true;
			} else {
				errorStr = "帐号必须以字母开头";
			}
		} else {
			errorStr = "有效帐号为6-20位";
		}
		// The first element is Boolean true only when both checks pass, and the second element is
		// null in that case.
		return new Pair<Boolean, String>(flag, errorStr);
	}


	/**
	 * 检查密码合法性
	 * @param password
	 * @return first element: true if password is valid, false else.
	 * 		   second element: stand for error message if password is invalid, or null if password is valid.
	 */
	public static Pair validatePassword(final String password) {
		boolean flag = false;
		String errorStr = null;
		// The length is counted in UTF-16 chars. The Chinese check uses containsChinese, so CJK
		// characters outside U+4E00 to U+9FA5 are allowed.
		if (password != null && password.length() >= 6 && password.length() <= 32) {
			boolean containsChinese = containsChinese(password);
			if (containsChinese) {
				errorStr = "密码不能包含中文";
			} else {
				flag = true;
			}
		} else {
			errorStr = "密码不能少于6位且不能大于32位";
		}
		return new Pair<Boolean, String>(flag, errorStr);
	}
	
	/**
	 * 不能输入空格和超过32位
	 * @param edittext
	 */
	public static void applyInputFilters(EditText edittext) {
		// setFilters replaces any filters the field already had. The 32-character cap matches the
		// maximum that validatePassword accepts.
		InputFilter[] filters = new InputFilter[] {new InputFilter.LengthFilter(32), new NoSpaceInputFilter()};
		edittext.setFilters(filters);
	}
	public static StateListDrawable createColorStateDrawable(Context context, int focusedColor, int normalColor) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// A StateListDrawable uses the first entry whose states all match. Pressed and selected
		// are therefore added before enabled, so an enabled but idle view gets the normal color. A
		// disabled view matches no entry.
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(focusedColor));
		stateListDrawable.addState(new int[] { android.R.attr.state_selected }, new ColorDrawable(focusedColor));
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled }, new ColorDrawable(normalColor));
		return stateListDrawable;
	}

	public static StateListDrawable createSolidStateDrawable(final Context context, final int focusedColor, final int normalColor) {
		StateListDrawable stateDrawable = new StateListDrawable();
		ColorDrawable focusedDrawable = new ColorDrawable(focusedColor);
		ColorDrawable normalDrawable = new ColorDrawable(normalColor);
		// Unlike createColorStateDrawable, the pressed and selected states share one ColorDrawable
		// instance.
		stateDrawable.addState(new int[] { android.R.attr.state_pressed }, focusedDrawable);
		stateDrawable.addState(new int[] { android.R.attr.state_selected }, focusedDrawable);
		stateDrawable.addState(new int[] { android.R.attr.state_enabled }, normalDrawable);
		return stateDrawable;
	}

	public static StateListDrawable createCornerStateDrawable(final Context context, final int focusedColor, final int normalColor) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// Passes 7 and 0 to GradientHelper.createDiagonalGradient. It also maps the checked state
		// to the focused drawable, which suits checkable views.
		GradientDrawable focusedDrawable = GradientHelper.createDiagonalGradient(focusedColor, 7, 0);
		GradientDrawable normalDrawable = GradientHelper.createDiagonalGradient(normalColor, 7, 0);
		stateListDrawable.addState(new int [] { android.R.attr.state_pressed }, focusedDrawable);
		stateListDrawable.addState(new int [] { android.R.attr.state_selected }, focusedDrawable);
		stateListDrawable.addState(new int [] { android.R.attr.state_checked }, focusedDrawable);
		stateListDrawable.addState(new int [] { android.R.attr.state_enabled }, normalDrawable);
		return stateListDrawable;
	}

	public static StateListDrawable createRoundedStateDrawable(Context context, int focusedColor, int normalColor, int radius) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// Each state gets its own drawable from GradientHelper, with the caller's radius as the
		// second argument.
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, GradientHelper.createDiagonalGradient(focusedColor, radius, 0));
		stateListDrawable.addState(new int[] { android.R.attr.state_selected }, GradientHelper.createDiagonalGradient(focusedColor, radius, 0));
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled }, GradientHelper.createDiagonalGradient(normalColor, radius, 0));
		return stateListDrawable;
	}
	
	public static StateListDrawable createResourceStateDrawable(Context context, String focusedResourceName, String normalResourceName) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// Each entry loads its nine-patch separately, so the focused resource is loaded twice.
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, BitmapLoader.loadNinePatch(context, focusedResourceName));
		stateListDrawable.addState(new int[] { android.R.attr.state_selected }, BitmapLoader.loadNinePatch(context, focusedResourceName));
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled }, BitmapLoader.loadNinePatch(context, normalResourceName));
		return stateListDrawable;
	}
	
	public static StateListDrawable createBorderedStateDrawable(Context context, int fillColor, int strokeColor, int radius) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// The pressed and selected entries pass strokeColor first and fillColor second. The
		// enabled entry swaps that order.
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, GradientHelper.createVerticalGradient(strokeColor, fillColor, radius, 0));
		stateListDrawable.addState(new int[] { android.R.attr.state_selected }, GradientHelper.createVerticalGradient(strokeColor, fillColor, radius, 0));
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled }, GradientHelper.createVerticalGradient(fillColor, strokeColor, radius, 0));
		return stateListDrawable;
	}
	
	
	public static StateListDrawable createImageStateDrawable(Context context, String selectedFileName, String defaultFileName) {
		StateListDrawable selectorDrawable = new StateListDrawable();
		// File names are resolved under the "solvario_res/" prefix. The selected image is loaded
		// four times, once for each of pressed, focused, selected and checked.
		selectorDrawable.addState(new int[] {android.R.attr.state_pressed}, BitmapLoader.loadDrawable(context, "solvario_res/" + selectedFileName));
		selectorDrawable.addState(new int[] {android.R.attr.state_focused}, BitmapLoader.loadDrawable(context, "solvario_res/" + selectedFileName));
		selectorDrawable.addState(new int[] {android.R.attr.state_selected}, BitmapLoader.loadDrawable(context, "solvario_res/" + selectedFileName));
		selectorDrawable.addState(new int[] {android.R.attr.state_checked}, BitmapLoader.loadDrawable(context, "solvario_res/" + selectedFileName));
		selectorDrawable.addState(new int[] {android.R.attr.state_enabled}, BitmapLoader.loadDrawable(context, "solvario_res/" + defaultFileName));
		return selectorDrawable;
	} 
	
	public static String removeNonDigits(String rawStr) {
		// Compiles the pattern on every call, and a null input throws. For example, "a1-2 3"
		// becomes "123".
		Pattern p = Pattern.compile("[^0-9]");
		Matcher m = p.matcher(rawStr);
		return m.replaceAll("").trim();
	}
	
	/**
	 * Get the url stored in the sdcard.
	 * @return if url found, return it, null otherwise.
	 */
	public static String getUrlFromSdcard() {
		// Returns null when storage is not mounted or the urldate.txt properties file is missing.
		// Otherwise it returns the file's "url" property.
		String url = null;
		FileInputStream fis = null;
		Properties props = null;
		File sdcardFile = null;
		String state = Environment.getExternalStorageState();
		if(Environment.MEDIA_MOUNTED.equals(state)) {
			// SDCard可用
			String filePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "cmge/cache/urldate.txt";
			sdcardFile = new File(filePath);
			if (sdcardFile.exists() && sdcardFile.isFile()) {
				try {
					fis = new FileInputStream(sdcardFile);
					props = new Properties();
					props.load(fis);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (fis != null) {
						try {
							fis.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				url = props.getProperty("url");
				// Has a side effect: Logger.DEBUG is turned on only when the url is non-empty and
				// turned off otherwise. Later logging across the SDK depends on this call.
				if(!StringUtil.isEmpty(url))
					Logger.DEBUG = true;
				else
					Logger.DEBUG = false;
				Logger.d("getSDcareURL-------->" + url);
			}
		}
		return url;
	}
	
	public static void saveLastPaymentId(Context context, int paymentId) {
		SharedPreferences prefs = context.getSharedPreferences("dq", Context.MODE_PRIVATE);
		prefs.edit().putInt("lastpaymentId", paymentId).commit();
	}

	public static int getLastPaymentId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("dq", Context.MODE_PRIVATE);
		// Returns 0 when no payment id has been saved.
		return prefs.getInt("lastpaymentId", 0);
	}

	public static void saveUpdateInfo(Context context, String updateInfo) {
		// Uses the "solvario_sdk" preferences file, not the "dq" file used by the other payment
		// and id values.
		SharedPreferences sp = context.getSharedPreferences("solvario_sdk", Context.MODE_PRIVATE);
		sp.edit().putString("updateInfo", updateInfo).commit();
	}

	public static void saveLastPaymentAmount(Context context, int paymentAmount) {
		SharedPreferences prefs = context.getSharedPreferences("dq", Context.MODE_PRIVATE);
		prefs.edit().putInt("lastpaymentamount", paymentAmount).commit();
	}
	
	public static int getLastPaymentAmount(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("dq", Context.MODE_PRIVATE);
		// Returns 50 when no amount has been saved.
		return prefs.getInt("lastpaymentamount", 50);
	}

	/**
	 * Save custom data.
	 * @return If customData is empty, return false, otherwise return true.
	 */
	public static boolean saveCustomData(Context context, String customData) {
		if (StringUtil.isEmpty(customData)) {
			return false;
		}
		SharedPreferences prefs = context.getSharedPreferences("dq", Context.MODE_PRIVATE);
		prefs.edit().putString("cmgecustomes", customData).commit();
		return true;
	}

	public static String getCustomData(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("dq", Context.MODE_PRIVATE);
		// Returns null if saveCustomData has never stored a non-empty value.
		String customData = prefs.getString("cmgecustomes", null);
		return customData;
	}
	
	public static void saveChannelFile(Context ct, String channelIds) {
		if (!StringUtil.isEmpty(channelIds)) {
			// The target directory is <external storage>/<package name>/channel.
			File saveFile = new File(Environment.getExternalStorageDirectory(), ct.getPackageName() + "/channel");
			// Proceeds when the directory already exists or mkdirs creates it. If a plain file
			// sits at that path, mkdirs fails and the method returns without writing.
			if (!(saveFile.exists() && !saveFile.isFile()) && !saveFile.mkdirs()) {// 创建文件夹
				return;
			}
			saveFile = new File(saveFile, "dw.txt");
			// Any earlier dw.txt is deleted first, so the file holds only the latest channel ids.
			if (saveFile.exists() && saveFile.isFile()) {
				saveFile.delete();
			}
			try {
				Logger.d("channelMSM-->" + channelIds);
				OutputStream os = new FileOutputStream(saveFile);
				OutputStreamWriter osw = new OutputStreamWriter(os);
				BufferedWriter bw = new BufferedWriter(osw);
				bw.write(channelIds);
				bw.flush();
				bw.close();
				osw.close();
				os.close();
			} catch (Exception e) {
				// Failures are logged by class name, and the stack trace is printed only while
				// Logger.DEBUG is on.
				Logger.d(e.getClass().getName());
				if (Logger.DEBUG) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public static List<String> parseAppList(ChannelMessage channelMessage) {
		// Splits attach1 on commas, trims each entry and drops its last two characters. For
		// example, "com.a.b01, com.c.d02" gives ["com.a.b", "com.c.d"]. A null attach1 gives an
		// empty list. An entry shorter than two characters, including the single empty entry from
		// an empty string, throws StringIndexOutOfBoundsException.
		String appList = channelMessage.attach1;
		List<String> appLists = new ArrayList<String>();
		if(appList != null) {
			String[] apps = appList.split(",");
			if(apps != null) {
				for (String app : apps) {
					String packageName = app.trim().substring(0, app.trim().length() - 2);
					appLists.add(packageName);
				}
			}
		}
		return appLists;
	}
	
	/**
	 * Mirrors writeDeviceIdFile for the subscriber id. It creates parent directories, writes one
	 * encoded line, swallows IOException and closes each stream in its own try.
	 */
	private static void writeImsiFile(Context context, File imsiFile, String subscriberId) {
		if (imsiFile != null && !StringUtil.isEmpty(subscriberId)) {
			OutputStream os=null;
			OutputStreamWriter	osw=null;
			BufferedWriter bw=null;
			try {
				if (!imsiFile.getParentFile().exists()) {
					imsiFile.getParentFile().mkdirs();
				}
				imsiFile.createNewFile();
				 os = new FileOutputStream(imsiFile);
				 osw = new OutputStreamWriter(os);
				 bw=new BufferedWriter(osw);
				bw.write(encodeString(subscriberId));
				bw.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}finally {
			
					if (bw!=null) {
						try {
							bw.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (osw!=null) {
						try {
							osw.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (os!=null) {
						try {
							os.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}	
			}
		}
	}

	/**
	 * MD5 digest of the string, Base64 encoded.
	 */
	public static String md5Base64(String unencoded) {
		// Null input gives an empty string. A 16-byte MD5 digest always encodes to 24 Base64
		// characters ending in "==".
		String t = "";
		if (unencoded == null) {
			t = "";
		} else {
			try {
				MessageDigest md = MessageDigest.getInstance("MD5");
				byte[] ma = md.digest(unencoded.getBytes("utf-8"));
				byte[] ba = Base64.encodeBase64(ma);
				t = new String(ba, "utf-8");
			} catch (Exception e) {
				// If hashing or encoding throws, the input comes back unchanged instead of a
				// digest.
				t = unencoded;
			}
		}
		return t;
	}
	
	/**
	 * Turns each UTF-8 byte into "%" plus the decimal sum of that byte and the key byte at the
	 * same position, with the key repeating. For example, data byte 65 with key byte 119 gives
	 * "%184". Each sum is between 0 and 510, and a null src throws NullPointerException.
	 */
	public static String encodeString(String src) {
		String encodedStr = src;
		try {
			byte[] bt = src.getBytes("utf-8");
			byte[] keybt = "www.gamesdk.example".getBytes();
			StringBuilder stringBuilder = new StringBuilder();
			for (int i=0; i<bt.length; ++i) {
				// Both bytes are masked with 0xff so they add as unsigned values. Without the
				// mask, bytes of 128 or more would give negative sums that decodeString could not
				// recover.
				stringBuilder.append("%" + ((bt[i]&0xff) + (keybt[i%keybt.length]&0xff)));
			}
			encodedStr = stringBuilder.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encodedStr;
	}
	public static String substringBetween(String content,String begin,String end) {
		String ret="";
		try {
			// Null content or an empty begin returns "". Other failures, such as an end marker
			// that is not found or a null argument, are caught and also return "".
			if (content==null||"".equals(begin)) {
				return ret;
			}
			// The search for end starts just after the first occurrence of begin. For example,
			// content "a[x]b" with begin "[" and end "]" gives beginIndex 2, leaving "x]b" and
			// returning "x".
			int beginIndex=begin.length()+content.indexOf(begin);
			content=content.substring(beginIndex);
			ret=content.substring(0,content.indexOf(end));
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static String decodeString(String src) {
		// %73%67%69...
		if(src==null||src.length()==0)
			return src;
		String result = src;
		try {
			// Every digit run is read as one number, so any non-digit separator works, not only
			// "%". Input with no digits comes back unchanged.
			Matcher matcher = digitPattern.matcher(src);
			List<Integer> nums = new ArrayList<Integer>();
			while (matcher.find()) {
				try {
					Integer ni = Integer.valueOf(matcher.group());
					nums.add(ni);
				} catch (Exception e) {
					e.printStackTrace();
					// A digit run too long for an Integer makes the whole input come back
					// undecoded.
					return src;
				}
			}
			if (nums.size() > 0) {
				byte[] bytes = new byte[nums.size()];
				byte[] keybt = "www.gamesdk.example".getBytes();
				for (int i=0; i<bytes.length; ++i) {
					// Reverses encodeString by subtracting the same position's unsigned key byte.
					// The cast to byte keeps the low 8 bits, which restores the original UTF-8
					// byte.
					bytes[i] = (byte) (nums.get(i) - (keybt[i%keybt.length]&0xff));
				}
				result = new String(bytes, "utf-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String toHalfWidth(String code) {
		char[] c = code.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// 12288 is U+3000, the ideographic space, and it becomes an ASCII space.
			if (c[i] == 12288) {// 空格
				c[i] = (char) 32;
			} else if (c[i] > 65280 && c[i] < 65375) {// 全角字符
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}
	
	public static void saveAccountToSdcard(final String account,final String password) {
		if (account==null||password==null) {
			return;
		}
		// Account and password are joined with "||", and loadAccountFromSdcard splits on that
		// separator. A value that itself contains "||" cannot be read back.
		String str =encodeString(account+"||"+password);
		String accountPath = "/Android/data/code/cmge/ZM.DAT";
		// The directory and file name are both taken from accountPath by splitting at its last
		// "/".
		File file = new File(Environment.getExternalStorageDirectory(), accountPath.substring(0, accountPath.lastIndexOf("/")) );
		// Writes only when the directory already exists or can be created. An old file is deleted
		// first, and write errors are printed and swallowed.
		if ((file.exists() && !file.isFile()) || file.mkdirs()) {// 创建文件夹
			file = new File(file, accountPath.substring(accountPath.lastIndexOf("/")+1, accountPath.length()));
			if (file.exists() && file.isFile()) {
				file.delete();
			}
			try {
				OutputStream os = new FileOutputStream(file);
				os.write(str.getBytes());
				os.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads the whole of ZM.DAT, decodes it and splits it on "||". It returns a pair only when
	 * there are exactly two parts. A missing or empty file, a failed read, or any other part count
	 * gives null.
	 */
	public static Pair<String, String> loadAccountFromSdcard() {
		InputStream fis=null;
		Pair<String, String> pair =null;
		Logger.d("getAccountFromSDcard");
		String str = null;
		String accountPath = "/Android/data/code/cmge/ZM.DAT";
		File file = new File(Environment.getExternalStorageDirectory(), accountPath.substring(0, accountPath.lastIndexOf("/")) );
		// The path is built the same way as in saveAccountToSdcard, so the two must stay in step.
		// No storage-mounted check is made, and a missing file fails on open and returns null.
		file = new File(file, accountPath.substring(accountPath.lastIndexOf("/")+1 , accountPath.length()));
		
		try {
			fis = new FileInputStream(file);
			int length = (int) file.length();
			if (length!=0) {
				byte[] buffer = new byte[length];
				// The buffer is sized from file.length(), and the bytes are decoded using the
				// platform default charset before decodeString runs.
				fis.read(buffer);
				str = new String(buffer);
				str=SolvaRioSdkUtils.decodeString(str);
				String[] split = str.split("\\|\\|");
				if (split!=null&&split.length==2) {
					pair = new Pair<String, String>(split[0], split[1]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (fis!=null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return pair;

	}
}

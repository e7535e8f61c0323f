/*
 * Static helpers shared by the game: storage folders created on demand under external storage,
 * JSON read and write for assets and files, screen-scaled bitmap decoding, the lobby, table and
 * win-sound players, and opening the pay SDK's payment view. All state is held in static fields,
 * so call order matters. decodeZoomBmp reads the unscaled flag that initBitmapZoom sets.
 * getSuitableAmounts searches the sorted list that setSmsAmounts builds. Each music player is
 * created by its play method and released by its stop method. Folder getters call getBasePath
 * first, so the root exists before their one-level mkdir.
 */
package com.evteza.GoldenFlower;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageView;

import cn.solvario.sdk.SolvarioSDKManager;

import com.evteza.GoldenFlower.c.AppConfig;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.c.StreamUtils;
import com.evteza.GoldenFlower.c.StringUtils2;
import com.evteza.GoldenFlower.com.GameApplication;
import com.kldyj.dz.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class GoldenFUtils {
	public static final String  APPTAG         = "SAMPLE GOLDEN FLOWER";
	
	private static String basePath;	 // 文件存储根路径	 	 
	private static String userInfoPath;
	private static String shopInfPath;
	private static String activityImagePath;
	private static String gameUserHeadPath;
	private static String friendUserHeadPath;
	
	private static String versionPath;
	private static String gameAudioPath;

	private static MediaPlayer lobBgMusic;
	private static MediaPlayer gameBgMusic;
	private static MediaPlayer wrSlotWinMusic;	//王牌压庄赢

	/**
	 * Charge amounts parsed by setSmsAmounts as Doubles and kept sorted ascending; null when
	 * cleared or never set.
	 */
	private static ArrayList smsAmounts;
	public static final String shopGoodFile = "mallGoods.dat";
	public static final String shopExchangeFile = "exchangeGoods.dat";	 	// 礼品兑换数据文件名
	public static final String shopEsExchangeFile = "esexchangeGoods.dat";	// 快捷支付礼品兑换数据文件名	
	
	/**
	 * Set to true only by initBitmapZoom, when the screen matches the 800x480 artwork;
	 * decodeZoomBmp then skips the matrix.
	 */
	private static boolean unscaled        = false;	// 不需要缩放
	/**
	 * Keys are quick-pay amounts and values the purchase codes that showQuickPayView passes to the
	 * pay SDK; get() returns null for an amount that is not listed, such as 7.
	 */
	private static SparseArray goodsCodes = new SparseArray();	// 快捷支付商品点购代码
	
	static {
		goodsCodes.append(1,  "001");
		goodsCodes.append(2,  "002");
		goodsCodes.append(3,  "003");
		goodsCodes.append(4,  "004");
		goodsCodes.append(5,  "005");
		goodsCodes.append(6,  "006");
		goodsCodes.append(10, "007");
		goodsCodes.append(15, "008");
		goodsCodes.append(20, "009");
		goodsCodes.append(25, "010");
		goodsCodes.append(30, "011");
	}		
	
	/** 当BitmapFactory.decodeStream()被执行时，只有一个实例被创建  */
	private static BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

	/**
	 * Logs under APPTAG with a ">>>>>>" prefix, and only when the application is not in release
	 * mode.
	 */
	public static void DebugLog(String msg){
		if ( GameApplication.getInstance().isReleaseMode() == false ){
			Log.d(GoldenFUtils.APPTAG, ">>>>>>" + msg);
		}
	}	
	
	/**
	 * Reads the whole asset with the platform default charset and parses it as one JSON object;
	 * returns null, after printing the stack trace, if the asset can't be opened or isn't a JSON
	 * object.
	 */
	public static JSONObject assetDataToJson(Context context, String fileName){
		AssetManager am = context.getAssets();
		JSONObject jsonData = null;
		try {
			InputStream is = am.open(fileName);
			String strData = new String(StreamUtils.readStreamBytes(is));
			jsonData = new JSONObject(strData);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonData;
	}	
	
	/**
	 * mkdir creates one level only, so the parent must already exist. An existing path is left
	 * alone, and a failed mkdir is only logged.
	 */
	public static void createPath(String path)
	{
		File file = new File(path);
		if (!file.exists())
		{		
			if(file.mkdir())
			{				
				Log.d("common tool ", "create dir "+ path + "succ!");
			}
			else
			{	
				Log.d("common tool ", "create dir "+ path + "error!");
			}
		}
	}
	
	public static Bitmap decodeBitmap(Context p, int idRe){		
		// decodeOptions is a single shared instance, so every field this method needs is set again
		// here. With the target density equal to the source density and inScaled off, the resource
		// keeps its stored pixel size; RGB_565 uses 2 bytes per pixel and has no alpha.
		decodeOptions.inPurgeable = true;
		decodeOptions.inInputShareable = true;
		decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		decodeOptions.inTargetDensity = decodeOptions.inDensity;
		decodeOptions.inScaled = false;
		
		return BitmapFactory.decodeStream(p.getResources().openRawResource(idRe), null, decodeOptions);
	}
	
	public static Bitmap decodeZoomBmp(Context p, Matrix m, int idRe){
		Bitmap bm;

		decodeOptions.inPurgeable = true;
		decodeOptions.inInputShareable = true;
		decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		decodeOptions.inTargetDensity = decodeOptions.inDensity;
		decodeOptions.inScaled = false;
		
		// Resource id 0 means no resource, so null is returned without decoding.
		if (idRe == 0){
			return null;
		} else {
			try {
				bm = BitmapFactory.decodeStream(p.getResources().openRawResource(idRe), null, decodeOptions);
				// When no scaling is needed the matrix is ignored and the decoded bitmap is
				// returned as it is. Otherwise a filtered, scaled copy is made and the original is
				// recycled to free its pixels.
				if (!unscaled){
					Bitmap bTmp = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
					recycleBitmap(bm);
					bm = bTmp;
				}
			} catch (Exception e){
				Logger2.error("decodeZoomBmp", e.toString());
				bm = null;
			}
		}

		return bm;
	}	
	
	public static void deleteGameUserHead(){
		// The deletion runs on a new thread, so this returns before the files are gone.
		UserHeadDeleteThread headDT = new UserHeadDeleteThread("deleteGameUserHead");
		headDT.start();
	}	

	// 根据url发送get请求
	public static String doGetRequest(String url, String data) {
		// data is appended unchanged as the query string, so it must already be URL-encoded; for
		// example, a path ending in /p with data "a=1" requests /p?a=1.
		url += "?" + data;
		String result = "";
		// 创建读取
		String line = "";
		try {
			URLConnection connection = new URL(url).openConnection();
			connection.connect();

			BufferedReader in = new BufferedReader( new InputStreamReader(connection.getInputStream()));
			// readLine strips line endings, so the lines are joined with no separator.
			while ((line = in.readLine()) != null) {
				result += line;
			}
			in.close();
		} catch (Exception e) {
			System.out.println("\u53d1\u9001GET\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38\uff01" + e);
			e.printStackTrace();
		}
		return result;
	}	
	
	/** 下载图片(带缓存) */
	public static void downChacePic(String url, String savePath, Handler handler) throws IOException {
		URL uri = new URL(url);
		HttpURLConnection connection = (HttpURLConnection) uri.openConnection();
		File file = new File(savePath);
		// For a cached file, If-Modified-Since carries its timestamp, so the server can answer 304
		// and skip the body.
		if (file.exists()) {
			connection.setIfModifiedSince(file.lastModified());
		}
		connection.connect();
		
		// A 200 writes the body over the file, stamps the file with the server's Last-Modified for
		// the next request, and sends what 1. A 304 means the cached file is current and sends 2;
		// any other status sends 3. An IOException goes to the caller instead of the handler.
		if (connection.getResponseCode() == 200) {
			byte[] imgBytes = StreamUtils.readStreamBytes(connection.getInputStream());
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(imgBytes);
			fos.close();
			file.setLastModified(connection.getLastModified());
			handler.sendEmptyMessage(1);
		} else if (connection.getResponseCode() == 304) {
			handler.sendEmptyMessage(2);
		} else {
			handler.sendEmptyMessage(3);
		}
		connection.disconnect();
	}	
	
	/**
	 * Like assetDataToJson but reads a file path; returns null when the file is missing,
	 * unreadable or not a JSON object.
	 */
	public static JSONObject fileDataToJson(String fileName){
		FileInputStream fis;
		JSONObject jsonData = null;
		try {
			fis = new FileInputStream(fileName);			
			String strJson = new String(StreamUtils.readStreamBytes(fis));
			jsonData = new JSONObject(strJson);
			fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		
		return jsonData;
	}	
	
	public static String formatDateForFenberix(long milSecond){
		// Uses the device's default time zone and locale.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateFormat = sdf.format(new Date(milSecond));
		return dateFormat;		
	}	
	
	public static String getActivityImagePath(){
		// Built once and cached; a blank cache (null or empty) is rebuilt and its folder created.
		if ( StringUtils2.isBlank(activityImagePath)){
			activityImagePath = getBasePath() + "/activityInfDir/";
			createPath(activityImagePath);
		}

		return activityImagePath;		
	}
	
	public static String getBasePath(){
		// Cached after the first success. While no storage is mounted the value stays null and is
		// checked again on each call.
		if (StringUtils2.isBlank(basePath)){
			if (hasSdcard()){
				basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sampleGoldenf";
				createPath(basePath);
			} else {
				basePath = null;
			}
		}
		
		return basePath;
	}	

	public static int getDir(int userId) {
		// Finds the first i with userId < (i+1)*100000. For ids from 0 to 2,000,000,000 this
		// equals userId / 100000: 250000 gives 2 and 99999 gives 0. Negative ids stop at 0.
		int dir = 0;
		for (int i = 0; i < 200000; i++) {
			if (userId < (i + 1) * 100000) {
				dir = i;
				break;
			}
		}
		return dir;
	}	
	
	public static String getFriendInfoPath(){
		// Shares userInfoPath with getUserImagePath, so both return the same userInfDir folder.
		if ( StringUtils2.isBlank(userInfoPath)){
			userInfoPath = getBasePath() + "/userInfDir/";
			createPath(userInfoPath);
		}

		return userInfoPath;
	}	

	public static String getFriendUserHeadPath(){
		if (StringUtils2.isBlank(friendUserHeadPath)){
			// The leading dot makes the folder hidden by Unix naming convention.
			friendUserHeadPath = getBasePath() + "/.friendUserHeadDir/";
			createPath(friendUserHeadPath);
		}
		
		return friendUserHeadPath;
	}	
	
	public static String getGameAudioPath(){
		// Unlike the cached getters, this rebuilds the path and calls createPath on every call,
		// and it returns null when no storage is mounted.
		if (getBasePath() != null){
			gameAudioPath = getBasePath() + "/gameAudio/";
			createPath(gameAudioPath);
		} else {
			gameAudioPath = null;
		}
		
		return gameAudioPath;
	}	
	
	public static String getGameUserHeadPath(){
		if ( StringUtils2.isBlank(gameUserHeadPath)){
			gameUserHeadPath = getBasePath() + "/gameUserHeadDir/";
			createPath(gameUserHeadPath);
		}

		return gameUserHeadPath;
	}	
	
	/**
	 * Decodes with default options, unlike decodeBitmap; returns null for a missing asset or
	 * undecodable data.
	 */
	public static Bitmap getImageFromAssetsFile(Context c, String fileName){
		Bitmap image = null;
		AssetManager am = c.getAssets();

		try {
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return image;
	}	
	
	//获取IMSI   
	public static String getImsi(Context context){            
		TelephonyManager mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);            
		// The subscriber id is null when no SIM is present or it can't be read.
		return mTelephonyMgr.getSubscriberId();       
	}
	
	public static boolean getJsonBoolean(JSONObject jsonData, String keyName)
	{
		boolean value = false;
		// Returns false when the key is absent or its value can't be read as a boolean; the
		// JSONException is swallowed.
		if (jsonData.has(keyName))
		{
			try
			{
				value = jsonData.getBoolean(keyName);
			}
			catch (JSONException e)
			{
			}
		}
		return value;
	}	
	
	public static int getJsonInt(JSONObject jsonData, String keyName)
	{
		int value = 0;
		// Returns 0 when the key is absent or the value is not numeric.
		if (jsonData.has(keyName))
		{
			try
			{
				value = jsonData.getInt(keyName);
			}
			catch (JSONException e)
			{
			}
		}
		return value;
	}	

	public static long getJsonLong(JSONObject jsonData, String keyName)
	{
		long value = 0;
		// Returns 0 when the key is absent or the value is not numeric.
		if (jsonData.has(keyName))
		{
			try
			{
				value = jsonData.getLong(keyName);
			}
			catch (JSONException e)
			{
			}
		}
		return value;
	}	
	
	public static String getJsonString(JSONObject jsonData, String keyName)
	{
		String value = "";
		// Returns an empty string when the key is absent; getString coerces values of other types
		// to text.
		if (jsonData.has(keyName))
		{
			try
			{
				value = jsonData.getString(keyName);
			}
			catch (JSONException e)
			{
			}
		}
		return value;
	}	
	
	public static String getShopInfPath(){
		// Rebuilt and created on every call, unlike the cached getters.
		shopInfPath = getBasePath() + "/shopInfDir/";
		createPath(shopInfPath);
		
		return shopInfPath;
	}	
	
	public static SimOperator getSimType(Context c){    	
    	// Classifies the SIM by the leading digits of the subscriber id. A null id gives NONE, and
    	// an id matching none of the listed prefixes gives UNKNOW.
    	String operator = ((TelephonyManager)c.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();

    	if (operator == null){
    		return SimOperator.NONE;
    	}    		

		if (operator.startsWith("46000") || operator.startsWith("46002") || operator.startsWith("46007")){
			return SimOperator.CMCC;
		} else if (operator.startsWith("46001") || operator.startsWith("46006")){
			return SimOperator.CUCC;
		} else if (operator.startsWith("46003")){				
			return SimOperator.CTUU;
		} else {
			return SimOperator.UNKNOW;
		}		    	
	}	
	
	public static double getSuitableAmounts(int limit){
		double amounts = 0;
		// smsAmounts is sorted ascending, so the first entry at or above limit is the smallest one
		// that covers it. With amounts [2, 5, 10], limit 4 returns 5, limit 10 returns 10, and
		// limit 20 falls through.
		if ((smsAmounts != null) && (smsAmounts.size() != 0)){
			for (int a = 0, _size = smsAmounts.size(); a < _size; a++){
				if ((Double)smsAmounts.get(a) >= limit){
					return (Double)smsAmounts.get(a);
				}
			}
		}
		
		// Reached only when no amount covers limit or the list is null or empty; the result is
		// then 0.
		Logger2.info("gamePlay", "-- \u83b7\u53d6\u5feb\u5145\u91d1\u989d \uff0c amounts = " + limit + ", suitableAmounts = " + amounts);
		
		return amounts;  
	}	
	
	public static String getUserImagePath(){
		// Same folder and cache as getFriendInfoPath.
		if ( StringUtils2.isBlank(userInfoPath)){
			userInfoPath = getBasePath() + "/userInfDir/";
			createPath(userInfoPath);
		}

		return userInfoPath;				
	}	
	
	public static String getVersionPath(){
		if (getBasePath() != null){
			versionPath = getBasePath() + "/versionDir/";
			createPath(versionPath);
		} else {
			versionPath = null;
		}
		
		return versionPath;
	}	
	
	public static boolean hasSdcard(){
		// Only MEDIA_MOUNTED counts; read-only media or any other state reports no card.
		if( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			return true;
		} else {
			return false;
		}
	}	
	
	public static Matrix initBitmapZoom(Context p){
		// 分辨率与原图一致时使用原图, 减少内存开销
		Matrix tmpMatrix = new Matrix();
		DisplayMetrics dm = p.getResources().getDisplayMetrics();
		// The long and short sides are used whatever the orientation. A 720x1280 portrait screen
		// counts as 1280 by 720 and scales by 1.6 and 1.5 against the 800x480 artwork.
		int w = (dm.widthPixels >= dm.heightPixels) ? dm.widthPixels : dm.heightPixels;
		int h = (dm.widthPixels >= dm.heightPixels) ? dm.heightPixels : dm.widthPixels;
		int dw = w;
		int dh = h;
		float scaleW = 1.0f, scaleH = 1.0f;
		if ((dw !=0) && (dh != 0)) {
			scaleW = (float) dw / 800;//800,480 游戏中初始图片资源规格值
			scaleH = (float) dh / 480;
		}

		// Only an exact 800x480 screen gives 1.0 on both axes. Nothing in this class resets
		// unscaled, so from then on decodeZoomBmp returns bitmaps at their stored size.
		if (scaleW == 1.0f && scaleH == 1.0f) {
			unscaled = true;
		}

		tmpMatrix.postScale(scaleW, scaleH);
		return tmpMatrix;
	}	
	
	public static void ivBitmapRecycle(ImageView iv) {
		if (iv == null || iv.getDrawable() == null) {
			return;
		}

		// The view's drawable must be a BitmapDrawable, or this cast throws ClassCastException.
		BitmapDrawable bd = (BitmapDrawable) iv.getDrawable();
		Bitmap bm = bd.getBitmap();
		if (bm != null) {
			bm.recycle();
			// After recycling, the callback is cleared and the view emptied so that nothing draws
			// the recycled bitmap; System.gc() only requests a collection.
			iv.getDrawable().setCallback(null);
			iv.setImageDrawable(null);
			System.gc();
		}
	}	

	/**
	 * Overwrites the file with the JSON text in the platform default charset; failures are
	 * printed, not thrown.
	 */
	public static void jsonDataToFile(JSONObject jsonData, String fileName){		
		try {
			FileOutputStream fos = new FileOutputStream(fileName);
			fos.write(jsonData.toString().getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}			
	}	
	
	public static int messureStringWidth(int textSize, String name){
		int width = 0;
		
		if (name != null){			
			// Measures the tight pixel bounds of the glyphs, which can differ from the advance
			// width; a null name gives 0.
			Paint p = new Paint();
			p.setTextSize(textSize);
			Rect bounds = new Rect();
			p.getTextBounds(name, 0, name.length(), bounds);	
			width = bounds.width();
		}
		
		return width;
	}	
	
	public static void pauseWrSlotWinMusic(){
		if (wrSlotWinMusic != null){
			wrSlotWinMusic.pause();
		}		
	}	
	
	public static void pausegameBGMusic(){
		if (gameBgMusic != null){
			gameBgMusic.pause();
		}
	}	
	
	public static void playGameBGMusic(Context c){
		// The first call creates a looping player and applies the stored volume. Later calls
		// resume the same player after pausegameBGMusic. After stopGameBGMusic the field is null
		// again and a new player is created.
		if (gameBgMusic == null){
			gameBgMusic = MediaPlayer.create(c, R.raw.game_bgm);
			gameBgMusic.setLooping(true);
			gameBgMusic.start();
			setGameMusicVolume();
		} else {
			gameBgMusic.start();
		}			
	}	
	
	public static void playLobBGMusic(Context c){
		// Starts only when no lobby player exists; an existing one is left as it is.
		if (lobBgMusic == null){
			lobBgMusic = MediaPlayer.create(c, R.raw.lob_bg);
			lobBgMusic.setLooping(true);
			lobBgMusic.start();
			setLobMusicVolume(c);
		}
	}	
	
	public static void playWrSlotWinMusic(Context c){
		// Plays once without looping. A later call starts the same player again.
		if (wrSlotWinMusic == null){
			wrSlotWinMusic = MediaPlayer.create(c, R.raw.wrslot_win);
			wrSlotWinMusic.setLooping(false);
			wrSlotWinMusic.start();
			setWrSlotWinMusicVolume();
		} else {
			wrSlotWinMusic.start();
		}
	}	
	
	public static void recycleBitmap(Bitmap b) {
		if (b != null) {
			// Null and already-recycled bitmaps are skipped, so calling this twice does nothing
			// more.
			if (!b.isRecycled()){
				b.recycle();
			}
		}
	}	
	
	public static void setGameMusicVolume(){
		if (gameBgMusic != null){
			// The volume comes from the application's music setting and is applied equally to both
			// channels.
			float vol = GameApplication.getInstance().getMusicVolume();		
			gameBgMusic.setVolume(vol, vol);
		}
	}	
	
	public static void setGameMusicVolumeMute(){
		if (gameBgMusic != null){
			// Mutes without pausing, so playback keeps advancing silently.
			float vol = 0f;		
			gameBgMusic.setVolume(vol, vol);
		}
	}	
	
	public static void setLobMusicVolume(Context c){
		if (lobBgMusic != null){
			float vol = GameApplication.getInstance().getMusicVolume();			
			lobBgMusic.setVolume(vol, vol);
		}
	}	
	
	public static void setSmsAmounts(String strAmounts){
		Logger2.info("gamePlay", "--  \u83b7\u53d6\u8ba1\u8d39\u4fe1\u606f, strAmounts = [" + strAmounts + "]");
		
		// Both null and the literal text "null" clear the list, so getSuitableAmounts then returns
		// 0.
		if ((strAmounts == null) || ("null").equals(strAmounts)){
			smsAmounts = null;
			return;
		}
		
		int from = 0, index = 0;
		ArrayList amountsList = new ArrayList();	
		char[] chs = strAmounts.toCharArray();
		int _size = chs.length;
		if (_size > 0) {
			// Splits on commas: each comma closes a field, and the last character closes the final
			// one. "10,2,5" gives [10, 2, 5], which is sorted below to [2, 5, 10]. A trailing
			// comma adds no field, and an empty string gives an empty list. An empty field such as
			// ",," or a non-number throws NumberFormatException out of this method and leaves
			// smsAmounts unchanged.
			for (int a = index; a < _size; a++) {
				if (chs[a] == ',') {
					amountsList.add(Double.parseDouble(strAmounts.substring(from, a)));
					from = a + 1;
				} else if (a == _size - 1) {
					amountsList.add(Double.parseDouble(strAmounts.substring(from)));
				}
			}
		}		
		
		Collections.sort(amountsList);
		smsAmounts = amountsList;
	}	
	
	public static void setWcSlotMusicVolume(){
		// Same effect as setWrSlotWinMusicVolume; both act on the win-sound player.
		if (wrSlotWinMusic != null){
			float vol = GameApplication.getInstance().getMusicVolume();		
			wrSlotWinMusic.setVolume(vol, vol);
		}
	}	
	
	public static void setWcSlotMusicVolumeMute(){
		if (wrSlotWinMusic != null){
			float vol = 0f;		
			wrSlotWinMusic.setVolume(vol, vol);
		}
	}
	
	public static void setWrSlotWinMusicVolume(){
    	if (wrSlotWinMusic != null){
    		float vol = GameApplication.getInstance().getMusicVolume();		
    		wrSlotWinMusic.setVolume(vol, vol);
    	}		
	}
	
	/**
	 * The charge server's notify address handed to the pay SDK: the setting network.fee.callback.url,
	 * else the built-in one.
	 */
	static String feeCallbackUrl() {
		String url = AppConfig.getConfigValue("network.fee.callback.url");
		return url != null ? url : "http://fee.example:50980/zjhfee/dwcallback";
	}

	public static void showPayForFenberix(Context c, int amount) {
		String callbackUrl = String.format("%s?yunwa=yes", feeCallbackUrl());

		System.out.println("--callbackUrl->" + callbackUrl);
		Handler handler = new FenberixPayHandler();

		// c must be an Activity, or the casts throw. The user's id and name identify the payer,
		// feeCallbackUrl() fills two argument slots, and FenberixPayHandler receives the SDK's
		// result messages.
		SolvarioSDKManager.getInstance((Activity) c).showPaymentView((Activity) c, "", 0, "1", "solvario001", String.valueOf(GameApplication.getInstance().getUserId()),
				GameApplication.getInstance().getUserName(), feeCallbackUrl(), 0, "", 1, handler, 2, feeCallbackUrl(), "yunwa");

	}

	public static void showPayView(Context c) {
		Handler handler = new PayHandler();

		// Same SDK call as showPayForFenberix, but with PayHandler and an empty final argument.
		SolvarioSDKManager.getInstance((Activity) c).showPaymentView((Activity) c, "", 0, "1", "solvario001", String.valueOf(GameApplication.getInstance().getUserId()),
				GameApplication.getInstance().getUserName(), feeCallbackUrl(), 0, "", 1, handler, 2, feeCallbackUrl(), "");
	
	}

	// 快速支付
	public static void showQuickPayView(Context c, double amount) {
		Handler handler = new QuickPayHandler();

		// The amount is truncated to int for both the price argument and the goodsCodes lookup.
		// 10.0 sends 10 with code "007"; 7.0 has no entry, so a null code is sent. QuickPayHandler
		// receives the results.
		SolvarioSDKManager.getInstance((Activity) c).showPaymentView((Activity) c, "", 0, "1", "solvario001", String.valueOf(GameApplication.getInstance().getUserId()),
				GameApplication.getInstance().getUserName(), feeCallbackUrl(), (int) amount, (String) goodsCodes.get((int) amount), 0,
				handler, 1, feeCallbackUrl(), "");
	}

	public static void stopGameBGMusic(){
		// The player is stopped, released and set to null, so the next play call builds a new one;
		// a released player can't be used again.
		if (gameBgMusic != null){
			gameBgMusic.stop();
			gameBgMusic.release();
			gameBgMusic = null;
		}
	}	
	
	public static void stopLobBGMusic(){
		if (lobBgMusic != null){
			lobBgMusic.stop();
			lobBgMusic.release();
			lobBgMusic = null;		
		}
	}	
	
	public static void stopWrSlotWinMusic(){
		if (wrSlotWinMusic != null){
			wrSlotWinMusic.stop();
			wrSlotWinMusic.release();
			wrSlotWinMusic = null;
		}		
	}	
	
	public static String swap(int src, int des, String ori){
		// Returns a copy with the characters at src and des exchanged; for example, swap(0, 2,
		// "abc") gives "cba". Equal indices return the same text, and an index outside the string
		// throws.
		char[] temp = ori.toCharArray();
		temp[src] = ori.charAt(des);
		temp[des] = ori.charAt(src);
		
		return new String(temp);	
	}	
	
}

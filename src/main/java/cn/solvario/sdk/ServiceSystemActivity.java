/*
 * Runs a customer-service chat screen: onCreate loads stored chat records into a ChattingView,
 * reads the sound and first-run settings, registers a MessageReceiver for the message and alarm
 * actions, schedules a repeating 8-second alarm broadcast and, when the network is up, shows a
 * loading dialog and queues the server lookup. Broadcasts reach handleBroadcast, which applies
 * auth results, appends pushed messages and marks heartbeats. A successful auth starts a
 * SessionThread and updates a stored list of service ids. Typed text, with picked images drawn as
 * ImageSpans over their URI text, is sent through the SocketSession in protocol and recorded
 * locally whether or not the send succeeds. lastMessageTime is shared by incoming and outgoing
 * messages to decide which ones get a time header, and onDestroy releases the alarm, receiver,
 * socket and media player.
 */
package cn.solvario.sdk;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import cn.solvario.sdk.model.ItemInfo;
import cn.solvario.sdk.net.message.AuthState;
import cn.solvario.sdk.net.message.LogoutMessage;
import cn.solvario.sdk.net.message.PushMessage;
import cn.solvario.sdk.net.message.TextMessage;
import cn.solvario.sdk.net.NetSelector;
import cn.solvario.sdk.net.SocketSession;
import cn.solvario.sdk.task.TaskExecutor;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.ChatFiles;
import cn.solvario.sdk.util.DateUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.Logger;
import cn.solvario.sdk.util.NetworkUtil;
import cn.solvario.sdk.util.StringUtil;
import cn.solvario.ui.DialogHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceSystemActivity extends Activity implements View.OnClickListener {

	/**
	 * Set true by requestServerInfo before the server lookup is queued.
	 */
	boolean connecting = false;
	/**
	 * Set true when a type 4 broadcast arrives in handleBroadcast.
	 */
	boolean heartbeatReceived = false;
	/**
	 * Socket session used for text and logout messages; while it is null, sends are skipped and
	 * outgoing messages are recorded with status 4.
	 */
	SocketSession protocol;
	/**
	 * False after onResume, true after onStop.
	 */
	boolean inBackground = false;

	public Date currentTime;
	/**
	 * Time of the last incoming or outgoing message; onCreate starts it far in the past so the
	 * first message gets a time header.
	 */
	public Date lastMessageTime;
	cn.solvario.ui.ChattingView chatLayout;
	public List messages;
	private SharedPreferences.Editor prefsEditor;
	private SharedPreferences prefs;
	// 铃声开关
	private boolean soundOn;
	private MediaPlayer mediaPlayer;
	private File msgFile;
	private AlarmManager alarmManager = null;
	private PendingIntent alarmIntent = null;
	private ContentResolver contentResolver;
	private Bitmap bitmap = null;
	private ArrayList imageUris = new ArrayList();
	private SpannableStringBuilder spannable;
	private ImageSpan imageSpan;
	private StringBuffer inputBuffer;
	private boolean hasImageSpans;
	private InputMethodManager inputMethodManager;
	/**
	 * Cache path given to ChatFiles for reading and saving records; onCreate builds it from appId,
	 * or from -1 when the SDK is not ready.
	 */
	public String messageStore;
	String packageName;
	/**
	 * Inverted sense: true while the tip bar is hidden, false once showAnimation has run.
	 */
	private boolean hintVisible = true;
	public TranslateAnimation showAnimation;
	public TranslateAnimation hideAnimation;
	private cn.solvario.sdk.MessageReceiver receiver;
	private Dialog loadingDialog;
	int appId = 0;
	String serviceId = ""; 
	cn.solvario.sdk.ServerParams serverParams;
	private HttpClient httpClient = null;
	private HttpGet httpGet = null;
	private HttpResponse httpResponse = null;
	/**
	 * Stays -1 until a successful auth result sets it to 1.
	 */
	byte authState = -1;
	/**
	 * Comma-separated service ids, read from SolvaRioSdkUtils custom data when empty and rewritten
	 * on each successful auth.
	 */
	String savedServerIds;  

	
	/**
	 * Dispatches on the byte extra "type": 0 carries an AuthState, 1 a PushMessage, 4 marks a
	 * heartbeat. The default -1 and any other value match no case and are ignored.
	 */
	void handleBroadcast(Intent intent) {
		byte type = intent.getByteExtra("type", (byte) -1);
		switch (type) {
		case 0:
			AuthState authState = (AuthState) intent.getSerializableExtra("message");
			Logger.d("authState-->"+authState.toString());
			handleAuthResult(authState);
			// The loading dialog is closed after either auth outcome.
			dismissLoading();
			break;

		case 1:
			PushMessage msgDown = (PushMessage) intent
					.getSerializableExtra("message");
			if (msgDown != null) {
				Logger.d("msgDown-------->" + msgDown.toString());
				// timeFlag 1 means the message carries its own time string, parsed with the same
				// pattern used for display; otherwise the local clock is used.
				if (1 == msgDown.timeFlag) {
					currentTime = DateUtil.parseDate(msgDown.time,
							"MM-dd HH:mm:ss");
				} else {
					currentTime = new Date();
				}
				ItemInfo headMsg;
				// A time header is added only when DateUtil.timeDiff with unit 'm' reports a gap
				// above 2; closer messages get an empty time string.
				if (DateUtil.timeDiff(currentTime, lastMessageTime, 'm') > 2) {
					headMsg = new ItemInfo(0, msgDown.senderId,
							DateUtil.formatDate(currentTime, "MM-dd HH:mm:ss"),
							msgDown.content, 3);
				} else {
					headMsg = new ItemInfo(0, msgDown.senderId, "",
							msgDown.content, 3);
				}
				// Updated on every message so the gap check always compares consecutive messages,
				// incoming and outgoing alike.
				lastMessageTime = currentTime;
				addMessage(headMsg);
				// Messages with recordFlag 1 are shown but not written to the record store.
				if (msgDown.recordFlag != 1) {
					ChatFiles.saveRecord(headMsg, messageStore);
				} 
				// 播放声音
				if (soundOn) {
					playNotificationSound();
				}
			}
			break;

		case 4:
			Logger.d("接受心跳包---");
			heartbeatReceived = true;
			break;
		}
	}
	
	/**
	 * State 1 hides the tip bar, starts a SessionThread with the server's time and retry values,
	 * and moves kfNick to the end of the saved id list; any other state shows the connection error
	 * tip.
	 */
	private void handleAuthResult(AuthState authState) {
		Logger.d("----进入验证处理---");
		if (authState.state == 1) { 
			this.authState = 1;
			showStatus("", false);
			new SessionThread(this,
					authState.time, authState.retryTime).start();
			// Storage is read only while the field is empty; later auths reuse the in-memory list.
			if(StringUtil.isEmpty(savedServerIds))
				savedServerIds = SolvaRioSdkUtils.getCustomData(ServiceSystemActivity.this);
			if(StringUtil.isEmpty(savedServerIds)){ 
				savedServerIds = "" + authState.kfNick;
			}else{
				// Walks the old ids from last to first, dropping any equal to kfNick after
				// trimming and keeping at most five others, then appends kfNick. Example: "a,b,c"
				// with kfNick b builds "c", then "c,a", and ends as "c,a,b". The kept ids come out
				// reversed, and at most six ids are stored.
				String [] arr = savedServerIds.split(",");
				StringBuffer sb = null;
				int i = arr.length, count = 0;
				while((i--)>0){
					// count is checked before the match test, so the loop stops as soon as five
					// ids have been kept.
					if(count>=5) break;
					String x = "" + authState.kfNick;
					if(!x.equals(arr[i].trim())){
						count++;
						if(sb==null){
							sb = new StringBuffer();
							sb.append(arr[i]);
						}else{
							sb.append(",").append(arr[i]);	
						}
					}
				} 
				if(sb==null){
					sb = new StringBuffer();
					sb.append(authState.kfNick);
				}else{
					sb.append(",").append(authState.kfNick);	
				}
				savedServerIds = sb.toString();
			}
			
			Logger.d("保存客服ID------>"+savedServerIds);
			// Saved on every successful auth, even when the list is unchanged.
			SolvaRioSdkUtils.saveCustomData(ServiceSystemActivity.this, savedServerIds);
		} else {
			Logger.d("验证失败--->");
			showStatus("无法连接到服务器，请稍后重试...", true);
		}
	}
	
	/**
	 * True only when dns is non-empty and port is not -1, the value parseServerParams gives a
	 * missing "b".
	 */
	final boolean hasServerParams(){
		boolean b = false;
		if(serverParams!=null&&(!StringUtil.isEmpty(serverParams.dns))&&serverParams.port!=-1){
			Logger.d("parameters.dns-->"+serverParams.dns+ ", parameters.port-->"+serverParams.port);
			b = true;
		}
		return b;
	}

	/**
	 * Only queues a ConnectTask on the shared TaskExecutor; the lock covers the queueing, not the
	 * connection itself.
	 */
	final synchronized void connectToServer() {
		TaskExecutor.getInstance().execute(new ConnectTask(this));
	}

	final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	final void requestServerInfo() {
		// Raised before the task is queued, so the flag is already true when ServerInfoTask runs.
		connecting = true;
		Logger.d("请求IP和端口号.....");
		TaskExecutor.getInstance().execute(new ServerInfoTask(this));
	}

	// 播放声音
	private void playNotificationSound() {
		// msgFile is assigned in downloadSound. The player is reset each time so it can be
		// prepared again after an earlier play, and errors are only printed, which leaves that
		// message silent.
		if (msgFile.exists() && soundOn) {
			try {
				mediaPlayer.reset();
				mediaPlayer.setDataSource(Environment.getExternalStorageDirectory().getAbsolutePath() + "/cmge/collection/msg.ogg");
				mediaPlayer.prepare();
				mediaPlayer.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Reads keys "a" (dns), "b" (port) and "c" (extra); absent or JSON-null keys become null, -1
	 * and null. Returns null for empty input or malformed JSON, so callers must check the result,
	 * for example through hasServerParams.
	 */
	public cn.solvario.sdk.ServerParams parseServerParams(String data) {
		cn.solvario.sdk.ServerParams params = null;
		if (!StringUtil.isEmpty(data)) {
			try {
				cn.solvario.sdk.ServerParams parsed = new cn.solvario.sdk.ServerParams(this);
				JSONObject jsonObject = new JSONObject(data);
				parsed.dns = jsonObject.isNull("a") ? null : jsonObject.getString("a");
				parsed.port = jsonObject.isNull("b") ? -1 : jsonObject.getInt("b");
				parsed.extra = jsonObject.isNull("c") ? null : jsonObject.getString("c");
				params = parsed;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return params;
	}
	
	Handler handler = new ServiceHandler(this);

	public void initAnimations() {
		// Slides the tip bar down from one of its own heights above into place over 300 ms;
		// setFillAfter keeps it at the end position.
		showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		showAnimation.setDuration(300);
		showAnimation.setFillAfter(true);
		showAnimation.setInterpolator(new LinearInterpolator());

		// Reverse of showAnimation: moves the bar from its place to one height above and keeps it
		// there.
		hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		hideAnimation.setDuration(300);
		hideAnimation.setFillAfter(true);
		hideAnimation.setInterpolator(new LinearInterpolator());
	}

	public void handleConfigChange(Configuration newConfig) {
		if (chatLayout != null) {
			switch (newConfig.orientation) {
			case Configuration.ORIENTATION_LANDSCAPE:
				case Configuration.ORIENTATION_PORTRAIT:
					break;
				}
			}
		}

	/**
	 * Appends to the view's list and refreshes the adapter, so it has to run on the UI thread.
	 */
	public void addMessage(final ItemInfo item) {
		chatLayout.items.add(item);
		chatLayout.adapter.notifyDataSetChanged();
	}

	/**
	 * Animates only when visibility changes, so repeated calls do not replay the slide. Each show
	 * call updates the text, hiding leaves it as it is, and nothing happens before chatLayout
	 * exists.
	 */
	public void showStatus(String text, boolean show) {
		if (chatLayout != null) {
			if (show) {
				if (hintVisible) {
					chatLayout.tipLayout.startAnimation(showAnimation);
					hintVisible = false;
				}
				chatLayout.tipText.setText(text);
			} else {
				if (!hintVisible) {
					chatLayout.tipLayout.startAnimation(hideAnimation);
					hintVisible = true;
				}
			}
		}
	}

	/**
	 * Returns true at once if msgFile already exists. Returns false when external storage is not
	 * mounted, no HttpClient could be made, the status code does not start with "2", or any
	 * exception is thrown. The body is copied in 1024-byte chunks into a ".tmp" file beside
	 * msgFile, which is then renamed to msgFile. The finally block closes both streams, aborts the
	 * request and shuts down the client's connection manager.
	 */
	protected Boolean downloadSound(String url) {
		boolean downloadSound = true;
		InputStream is = null;
		FileOutputStream fos = null;
		// Sets the field that playNotificationSound checks, so playback depends on this method
		// having run.
		msgFile = new File(Environment.getExternalStorageDirectory()
				.getAbsoluteFile() + "/cmge/collection/msg.ogg");
		String sdStatus = Environment.getExternalStorageState();

		if (!Environment.MEDIA_MOUNTED.equals(sdStatus)) {
			Logger.d("读取内存卡失败");
			downloadSound = false;
			return downloadSound;
		}
		if (msgFile.exists()) {
			return downloadSound;
		}
		try {
			httpGet = new HttpGet(url);
			httpClient = cn.solvario.sdk.download.NetworkUtil.createHttpClient(this);
			if (httpClient == null) {
				downloadSound = false;
				return downloadSound;
			}
			File tempFile = new File(msgFile.getPath() + ".tmp");
			if (!tempFile.exists() && !tempFile.createNewFile()) {
				Logger.d("创建文件失败");
			}
			fos = new FileOutputStream(tempFile);
			httpResponse = httpClient.execute(httpGet);
			String responseCode = "" + httpResponse.getStatusLine().getStatusCode();

			// The status code is compared as text: 200 and 206 pass, 301 and 500 fail.
			if (!responseCode.startsWith("2")) {
				httpGet.abort();
				downloadSound = false;
				return downloadSound;
			}

			Header[] headers = httpResponse.getAllHeaders();
			Map headerMap = new HashMap();
			for (Header header : headers) {
				headerMap.put(header.getName(), header.getValue());
			}

			is = httpResponse.getEntity().getContent();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
			tempFile.renameTo(msgFile);
			fos.flush();
		} catch (Exception e) {
			downloadSound = false;
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (httpGet != null) {
				httpGet.abort();
			}
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return downloadSound;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK == true) {
			if (requestCode == 2) {
				inputBuffer = new StringBuffer(chatLayout.inputEdit.getText()
						.toString());
				Uri uri = data.getData();
				inputBuffer.append(uri.toString());
				imageUris.add(uri);
				Logger.d(uri + "路径名字");
				spannable = new SpannableStringBuilder(inputBuffer);
				hasImageSpans = true;
				for (int i = 0; i < imageUris.size(); i++) {
					// Each URI string is compiled as a regex pattern to find where it appears in
					// the text.
					Pattern pattern = Pattern.compile(((Uri) imageUris.get(i))
							.toString());
					Matcher matcher = pattern.matcher(inputBuffer);
					while (matcher.find()) {
						Logger.d(matcher.start() + "结束" + matcher.end());
						try {
							InputStream in = contentResolver
									.openInputStream((Uri) imageUris.get(i));
							bitmap = BitmapFactory.decodeStream(in);
							in.close();
							imageSpan = new ImageSpan(bitmap,
									ImageSpan.ALIGN_BASELINE);
							spannable.setSpan(imageSpan, matcher.start(),
									matcher.end(),
									17);
							// A failure to open or close the stream is dropped, leaving that URI
							// as plain text.
							chatLayout.inputEdit.setText(spannable);
						} catch (FileNotFoundException e) {

						} catch (IOException e) {
						}
					}
				}
			}
		} 
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// back
		case 15:
			finish();
			break;
		// show keyboard
		case 35:
			chatLayout.bottomLayout.setVisibility(View.VISIBLE);
			inputMethodManager.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
			chatLayout.inputEdit.requestFocus();
			break;
		// toggle panel, hide keyboard
		case 33:
			if (chatLayout.welcomeBanner.getVisibility() == View.GONE) {
				chatLayout.welcomeBanner.setVisibility(View.VISIBLE);
			} else {
				chatLayout.welcomeBanner.setVisibility(View.GONE);
			}
			inputMethodManager.hideSoftInputFromWindow(
					chatLayout.inputEdit.getWindowToken(), 0);
			break;
		// send
		case 31:
			final String inputText = chatLayout.inputEdit.getText().toString();
			// Empty input only shows a toast and sends nothing.
			if (inputText.equals("") || inputText.length() <= 0) {
				SolvaRioSdkUtils.showToast(this, "请输入内容");
				return;
			}
			// If the text changed after the picker built spannable, the spans are rebuilt over the
			// current text for each kept URI; unchanged text keeps the existing spans.
			if (hasImageSpans == true) {
				if (!inputText.equals(spannable.toString())) {
					spannable = new SpannableStringBuilder(inputText);
					for (int i = 0; i < imageUris.size(); i++) {
						Logger.d("循环中》》");
						Pattern pattern = Pattern.compile(((Uri) imageUris
								.get(i)).toString());
						Matcher matcher = pattern.matcher(inputText);
						while (matcher.find()) {
							Logger.d(matcher.start() + "结束" + matcher.end());
							try {
								InputStream in = contentResolver
										.openInputStream((Uri) imageUris.get(i));
								bitmap = BitmapFactory.decodeStream(in);
								in.close();
								imageSpan = new ImageSpan(bitmap,
										ImageSpan.ALIGN_BASELINE);
								spannable.setSpan(imageSpan, matcher.start(),
										matcher.end(),
										17);
							} catch (FileNotFoundException e) {
								Logger.d("Exceptione.getMessage()");
							} catch (IOException e) {
							}
						}
					}

				}
			} else {
				spannable = new SpannableStringBuilder(inputText);
			}
			// The limit counts the characters of the span text, so an embedded image counts as the
			// full length of its URI. A 100-character URI, for example, leaves 20 characters for
			// words.
			if(spannable.length()>120){
				SolvaRioSdkUtils.showToast(this,
				"发送内容的字数在120个字之内....");
				return;
			} 
			// The input is cleared before sending; the text is still held in spannable.
			chatLayout.inputEdit.setText("");
			boolean sent = false;
			 
			try { 
				if (protocol != null) {
					TextMessage message = new TextMessage(serviceId,
							spannable.toString());
					// The bytes are decoded into message2 only for the log line; send encodes
					// message again.
					byte [] data = message.toBytes();
					TextMessage message2 = new TextMessage();
					message2.readFrom(new ByteArrayInputStream(data));
					Logger.d("TextMessage-->"+message2.toString());
					// sent stays false when protocol is null, when send returns false, or when
					// anything throws.
					if(protocol.send(message.toBytes()))
						sent = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			currentTime = new Date();
			ItemInfo headMsg;
			// Uses the same time-header rule as incoming messages; the last ItemInfo argument is 3
			// when sent is true and 4 otherwise.
			if (DateUtil.timeDiff(currentTime, lastMessageTime, 'm') > 2) {
				if(sent){
					headMsg = new ItemInfo(
							1,
							serviceId,
							DateUtil.formatDate(currentTime, "MM-dd HH:mm:ss"),
							spannable.toString(), 3);
				}else{
					headMsg = new ItemInfo(
							1,
							serviceId,
							DateUtil.formatDate(currentTime, "MM-dd HH:mm:ss"),
							spannable.toString(), 4);
				}
			} else {
				if(sent)
					headMsg = new ItemInfo(1, serviceId,
							"", spannable.toString(), 3);
				else
					headMsg = new ItemInfo(1, serviceId,
							"", spannable.toString(), 4);
			}

			lastMessageTime = currentTime;
			// The outgoing message is saved and shown whether or not it was sent.
			ChatFiles.saveRecord(headMsg, messageStore);
			addMessage(headMsg);
			// Resets the image state so the next send starts from plain text. imageUris is kept,
			// so earlier URIs are still matched later.
			spannable = null;
			hasImageSpans = false;
			bitmap = null;
			break;
		// pick a picture
		case 30:
			if (chatLayout != null) {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				// Request code 2 is the one onActivityResult checks.
				startActivityForResult(intent, 2);
			}
			break;
		// sound on/off
		case 17:
			// Muting also stops any sound that is playing. The choice is saved under "isOnClick",
			// the key onCreate reads.
			if (soundOn == true) {
				chatLayout.hornIcon.setImageDrawable(BitmapLoader.loadDrawable(this, "solvario_res/horn_stop.png"));
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				soundOn = false;
				prefsEditor.putBoolean("isOnClick", soundOn);
				prefsEditor.commit();
			} else {
				chatLayout.hornIcon.setImageDrawable(BitmapLoader.loadDrawable(this, "solvario_res/horn.png"));
				soundOn = true;
				prefsEditor.putBoolean("isOnClick", soundOn);
				prefsEditor.commit();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		handleConfigChange(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mediaPlayer = new MediaPlayer();
		AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Sets the music stream to a third of its maximum without showing UI (flag 0); a maximum
		// of 15 gives 5.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
				1 * max / 3, 0);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1 * max / 3, 0);
		packageName = getPackageName(); 
		// With the SDK ready, appId and serviceId come from the current account and the cache path
		// is built from appId. Otherwise the path is built for -1 and serviceId stays "".
		if(CmgeAppService.sdkReady){
			appId = CmgeAppService.currentAccount.sessionId;
			serviceId = CmgeAppService.currentAccount.userName;
			messageStore = ChatFiles.getCachePath(String.valueOf(appId), this);
		}else{
			messageStore = ChatFiles.getCachePath(String.valueOf(-1), this);
		}
		// The notification sound is fetched on its own thread, which keeps downloadSound's network
		// I/O off the UI thread.
		new SoundDownloadThread(this, AppConfig.server("http://im.sdk.example/zxkf/music/msg.ogg")).start();
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Records must be read before ChattingView is built, because the view is given this list.
		messages = ChatFiles.readRecords(appId, messageStore, this);
		chatLayout = new cn.solvario.ui.ChattingView(this, messages);
		chatLayout.setChatClickListener(this);
		prefs = getSharedPreferences("SaveSetting", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// "a" is a first-run flag. At 0 it is stored as 1 and the notice is shown, then hidden by
		// HideNoticeTask after 15000 ms; later launches hide the notice at once.
		int isFirst = prefs.getInt("a", 0);
		soundOn = prefs.getBoolean("isOnClick", true);
		if (soundOn == false) {
			chatLayout.hornIcon.setImageDrawable(SolvaRioSdkUtils.createImageStateDrawable(this, "horn_stop.png", "horn_stop.png"));
		} else { 
			chatLayout.hornIcon.setImageDrawable(SolvaRioSdkUtils.createImageStateDrawable(this, "horn.png", "horn.png"));
		}
		if (isFirst == 0) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("a", 1);
			editor.commit();
			chatLayout.noticeLayout.setVisibility(View.VISIBLE);
			chatLayout.noticeLayout.postDelayed(new HideNoticeTask(this),
					15000L);
		} else {
			chatLayout.noticeLayout.setVisibility(View.GONE);
		}
		this.setContentView(chatLayout);

		// On API levels above 9, lifts all StrictMode thread checks, so disk or network work on
		// the main thread is not flagged.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// In this deprecated Date constructor the year is an offset from 1900, so 0 places
		// lastMessageTime far in the past and the first message's gap is well above 2.
		lastMessageTime = new Date(0, 1, 1, 0, 0, 0);
		Logger.d("theFrontTime-->" + lastMessageTime);

		contentResolver = getContentResolver();
		handleConfigChange(getResources().getConfiguration());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.solvario.sdk.im.msg");
		intentFilter.addAction("cn.solvario.sdk.im.alarm");
		receiver = new cn.solvario.sdk.MessageReceiver(this);
		// The receiver is registered for both actions before the alarm is scheduled; onDestroy
		// unregisters it.
		registerReceiver(receiver, intentFilter);
		initAnimations();
		// Without a network, only the toast and the error tip are shown; no server lookup starts
		// here.
		if (!NetworkUtil.isNetworkConnected(ServiceSystemActivity.this)) {
			SolvaRioSdkUtils.showToast(this,
					"网络连接失败，请检查网络设置");
			showStatus("网络连接不可用，稍后重试...", true);
		} else {
			loadingDialog = DialogHelper.showMessageDialog(this,
					"寻找客服mm中...", true);
			requestServerInfo();
		}
		Intent intent = new Intent("cn.solvario.sdk.im.alarm");
		intent.putExtra("packageName", packageName);
		alarmIntent = PendingIntent.getBroadcast(ServiceSystemActivity.this, 0, intent, 0);
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// Fires every 8000 ms of elapsed time, starting now. ELAPSED_REALTIME does not wake the
		// device, and the alarm repeats until onDestroy cancels it.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), 8 * 1000, alarmIntent);
	}

	/**
	 * Cancels the alarm and unregisters the receiver first. If the socket is still connected, it
	 * sends a LogoutMessage, waits 100 ms, then calls close2; failures while sending are ignored.
	 * The NetSelector singleton is stopped next, and the media player is released last.
	 */
	@Override
	protected void onDestroy() {
		Logger.d("ServiceSystemActivity onDestroy");
		if (alarmManager != null) {
			if (alarmIntent != null) {
				alarmManager.cancel(alarmIntent);
				alarmManager = null;
				alarmIntent = null;
			}
		}
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		if (protocol != null)
		{
			if(protocol.isConnected()){
				LogoutMessage msg = new LogoutMessage();
				msg.serviceId = serviceId;
				try {
					protocol.send(msg.toBytes());
					Thread.sleep(100);
				} catch (Exception e) {
				}
				protocol.close2();
			}
			protocol = null;
		}
		try {
			NetSelector.getInstance().stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		mediaPlayer.release();

		super.onDestroy();
	}

	/**
	 * Back finishes the activity. Volume keys are consumed by returning true, so the system does
	 * not change the volume. All other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			Logger.d("KEYCODE_VOLUME>>>>>>>>>");
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		inBackground = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		inBackground = true;
	}
}

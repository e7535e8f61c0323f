/*
 * Downloads an update APK into the version folder and hands it to the system installer. onCreate
 * checks the save folder and SD card and then starts a DownloadThread. downloadFile writes into a
 * .temp file, resuming from that file's length with an HTTP Range header, and renames it once the
 * stream ends. Progress and results are reported only as integer codes sent through postMessage to
 * UpdateHandler, while the byte counts and downloadState are kept in fields of this activity.
 */
package com.evteza.GoldenFlower.lobby;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.dataeye.DCAgent;
import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.BaseActivity;
import com.evteza.GoldenFlower.network.NetworkManager;
import com.evteza.GoldenFlower.c.Logger2;
import com.kldyj.dz.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * desc:自动更新界面
 * 
 */
public class UpdateActivity extends BaseActivity {
	String savePath = null; // 要保存的文件夹路径

	long totalBytes; // 文件总大小

	long downloadedBytes; // 已经下载的字节

	/**
	 * The read loop in downloadFile checks this after each read and stops on 2.
	 */
	int downloadState = 0; // 下载状态: 0-正在下载，1-下载结束，2-停止下载

	UpdateProgressBar progressBar; // 进度条

	/**
	 * Set once the installer is launched; onResume then shows the closing dialog, so coming back
	 * from the installer ends on that message.
	 */
	boolean installLaunched = false; // 是否进行安装

	String tempFileName; // 临时文件名称

	String apkFileName; // 保存的文件名称

	/**
	 * Read from the "update_flag" extra; 0 makes onDestroy reconnect the network.
	 */
	int updateFlag = 0; // 更新类型

	private Handler messageHandler = new UpdateHandler(this);

	// 发送消息给handler
	final void postMessage(int messageWhat) {
		// Each call builds a fresh Message, because a Message that has been sent must not be
		// reused.
		Message msg = new Message();
		msg.what = messageWhat;
		messageHandler.sendMessage(msg);
	}

	// 安装下载好的APK
	/** Downloads the update again, as onCreate does. */
	final void downloadUpdate() {
		new DownloadThread(this, "Update Activity Thread!").start();
	}

	final void installApkFile() {
		installLaunched = true;
		GoldenFUtils.DebugLog("installApkFile!");
		// savePath is used as a plain prefix, so it has to end with a path separator.
		File apkFile = new File(savePath + apkFileName);
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * desc:判断文件是不是最新的文件
	 * @param path 服务器URL, url 保存文件路径
	 */
	private boolean isFileUpToDate(String path, String url) {
		boolean upToDate = false;

		String fileName = path.substring(path.lastIndexOf("/") + 1);

		File savedFile = new File(url + fileName);

		if (savedFile.exists()) {
			try {
				URL remoteUrl = new URL(path);
				HttpURLConnection connection = (HttpURLConnection) remoteUrl.openConnection();
				long serverFileLastModifiedTime = connection.getLastModified();
				long localFileLastModifiedTime = savedFile.lastModified();

				// The file counts as up to date only when its modified time equals the server's
				// Last-Modified exactly; downloadFile stamps that time on the finished file so
				// this check can match.
				if (localFileLastModifiedTime == serverFileLastModifiedTime) {
					upToDate = true;
				}
				connection.disconnect();
			} catch (MalformedURLException me) {
				Logger2.error("tag", "error: " + me.getMessage(), me);
				// A failed check posts 4 and returns false, so downloadFile goes on to download
				// anyway.
				postMessage(4);
			} catch (IOException e) {
				Logger2.error("tag", "error: " + e.getMessage(), e);
				postMessage(4);
			}
		}
		return upToDate;
	}

	/**
	 * desc:显示各种错误
	 * @param errCode
	 */
	public final void showErrorDialog(int errCode) {
		String errMsg;
		if(0 == errCode) {
			errMsg = "未能完成更新，创建文件失败！";
		} else if (2 == errCode){
			errMsg = "未能完成更新，网络连接失败！";
		} else if (3 == errCode) {
			errMsg = "更新出现异常，点击确定退出应用！";
		} else if (4==errCode) {
			errMsg = "没有内存卡，不能完成更新！";
		} else {
			// Code 1 (from onResume) and any unlisted code land here; every message closes through
			// ExitDialogListener.
			errMsg = "未能完成更新，点击确定退出应用！";
		}
		new AlertDialog.Builder(this).setMessage(errMsg).setPositiveButton("确定", new ExitDialogListener(this)).show();
	}

	/**
	 * 下载文件
	 * 
	 * @param path
	 *            远程文件
	 * @param url
	 *            保存到地址
	 * @throws IOException
	 */
	public final void downloadFile(String path, String url) throws IOException {
		int index = path.lastIndexOf("/");
		apkFileName = path.substring(index + 1);
		File apkFile = new File(url + apkFileName);
		// 已经下载了最新的文件
		if (isFileUpToDate(path, url)) {
			postMessage(2);
		} else {
			if (apkFile.exists()) {
				// A stale complete APK is deleted, but any .temp file is kept so the transfer can
				// resume.
				apkFile.delete();
			}
			tempFileName = apkFileName + ".temp";
			RandomAccessFile randomFile = null;
			boolean needSeek = false;
			FileOutputStream fos = null;
			InputStream stream = null;
			HttpURLConnection connection = null;
			long localFileLength = 0;
			File tempFile = new File(url + tempFileName);

			// 如果不是第一次下载
			if (tempFile.exists()) {
				localFileLength = tempFile.length();
				randomFile = new RandomAccessFile(url + tempFileName, "rw");
				GoldenFUtils.DebugLog(tempFile.getName() + " has " + localFileLength + " bytes ");
				needSeek = true;
				// Writes append at the end of the partial file, matching the Range start sent
				// below.
				randomFile.seek(randomFile.length());
			} else {
				fos = new FileOutputStream(tempFile);
			}

			URL serverUrl = new URL(path);
			connection = (HttpURLConnection) serverUrl.openConnection();
			connection.setRequestProperty("User-Agent", "NetFox");
			// Asks for the bytes from localFileLength onward; 0 on a fresh download requests the
			// whole file.
			connection.setRequestProperty("RANGE", "bytes=" + localFileLength + "-");
			connection.connect();
			long serverFileLastModifiedTime = connection.getLastModified();
			int responseCode = connection.getResponseCode();
			if (responseCode < 400) {
				stream = connection.getInputStream();
				// The content length covers only the remaining part, so the total adds what is
				// already on disk: 3000 bytes stored and 7000 sent give 10000.
				totalBytes = connection.getContentLength() + localFileLength;
				if (totalBytes <= 0) {
					throw new RuntimeException("can't get file size !");
				}
				if (stream == null) {
					throw new RuntimeException("stream is null !");
				}
				byte buf[] = new byte[1024];
				int nextReadSize = 0;
				downloadedBytes = localFileLength;
				// Code 0 is posted once before the loop. After that, 1 follows every chunk, 2
				// marks completion, 3 a stop and -1 an HTTP error status.
				postMessage(0);
				downloadState = 0;
				do {
					nextReadSize = stream.read(buf);
					if (nextReadSize == -1) {
						downloadState = 1;
						break;
					}

					// The check comes after the read, so a stop discards the chunk just read and
					// leaves the .temp file for a later resume.
					if (downloadState == 2) {
						postMessage(3); // 停止下载
						break;
					}
					
					if (needSeek) {
						randomFile.write(buf, 0, nextReadSize);
					} else {
						fos.write(buf, 0, nextReadSize);
					}
					downloadedBytes += nextReadSize;
					postMessage(1);
				} while (true);

				// 下载完毕
				if (downloadState == 1) {
					tempFile.renameTo(apkFile);
					apkFile.setLastModified(serverFileLastModifiedTime);
					postMessage(2);
				}				

				try {
					connection.disconnect();
					stream.close();
					if(!needSeek) {
						fos.close();
					} else {
						randomFile.close();
					}
				} catch(Exception e) {
					Logger2.error("tag", "error: " + e.getMessage(), e);
					postMessage(4);
				}
			} else {
				postMessage(-1);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.game_updating);
		Intent intent = this.getIntent();
		Bundle bundle = intent.getBundleExtra("update_msg");
		updateFlag = bundle.getInt("update_flag");
		installLaunched = false;
		// 初始化进度条
		progressBar = (UpdateProgressBar) findViewById(R.id.update_progress_bar);
		progressBar.setProgress(0);
		// A null save path gives code 0 and a missing SD card code 4; only otherwise does the
		// download start.
		savePath = GoldenFUtils.getVersionPath();

		if(null == savePath) {
			showErrorDialog(0);
		} else {
			boolean hasSdCard = GoldenFUtils.hasSdcard();
			if (!hasSdCard) {
				showErrorDialog(4);
			} else {
				DownloadThread downloadThread = new DownloadThread(this, "Update Activity Thread!");
				downloadThread.start();
			}
		}

		super.onCreate(savedInstanceState);
	}

	protected void onDestroy() {
		if (updateFlag == 0) {
			NetworkManager.getInstance().connect();
		}
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger2.info("onKeyDown", "keycode=" + keyCode);
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back does not leave at once; it asks for confirmation, and the two listeners handle
			// the answer.
			new AlertDialog.Builder(this).setMessage("是否退出下载界面？").setPositiveButton("确定", new UpdateConfirmListener(this))
					.setNegativeButton("取消", new EmptyDialogClickListener(this)).show();
			handled = true;
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	protected void onPause() {

		super.onPause();
		DCAgent.onPause(this);
	}

	protected void onResume() {

		super.onResume();
		if (installLaunched) {
			showErrorDialog(1);
		}
		DCAgent.onResume(this);
	}

}

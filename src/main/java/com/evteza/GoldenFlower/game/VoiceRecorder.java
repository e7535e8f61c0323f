/*
 * Records, uploads, stores and plays short voice chat clips for the table. Recording runs through
 * a state field (idle, recording, stopped) shared with RecordTimerTask and RecordHandler.
 * startRecording starts the recorder and timer thread, and stopRecording posts message 2 so the
 * handler stops and may upload. Incoming clips are held by storeRecording, written to disk by
 * saveAndPlay and played one at a time by playNextVoice. PlaybackCompletionListener then chains to
 * the next clip.
 */
package com.evteza.GoldenFlower.game;

import android.media.MediaPlayer;
import android.os.Handler;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.message.GameNetHandler;
import com.evteza.GoldenFlower.game.message.PlayerProfileMessage;
import com.evteza.utils.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class VoiceRecorder {
	private final int maxSeconds = 5; // 最大录音时间5秒
	int recordState;
	int stateIdle = 0;
	int stateRecording = 1;
	int stateStopped = 2;
	/**
	 * Static, so it is shared by every instance and written from the timer thread.
	 */
	static float elapsedSeconds = 0; // 录音时间
	
	static int minSeconds = 1; // 录音时间允许最小为1秒 ,否则不发送数据
	AudioRecorder recorder; // 录音器
	private GameActivity activity;
	private String audioDir;
	private Thread timerThread;
	private int slot;
	private String encodedData;
	private MediaPlayer player = null;
	/**
	 * Static flag that stops playNextVoice from starting a second clip while one is playing.
	 */
	static boolean playing = false;
	File playingFile;
	
	//设置录音计时任务
	private Runnable timerTask = new RecordTimerTask(this);
	
	public VoiceRecorder(GameActivity activity) {
		this.activity = activity;
		player = new MediaPlayer();
		audioDir = GoldenFUtils.getGameAudioPath();
	}
	
	Handler handler = new RecordHandler(this);
	
	/**
	 * Clip files are named by id, so id 7 maps to audioDir + "7.amr".
	 */
	private String audioPath(int slotId){
		File file = new File(audioDir + slotId + ".amr");
		return file.getAbsolutePath();
	}
	//开始录音
	public final void startRecording() {
		Logger2.info("gamePlay", "---录音开始》》》》》");
		// Calls made while recording or stopped are ignored until the handler returns the state to
		// idle.
		if (recordState == stateIdle) {
			recorder = new AudioRecorder("0");
			recordState = stateRecording;
			// A failed start is logged and the state returns to idle; no timer thread is started.
			try {
				recorder.start();
			} catch (Exception e) {
				e.printStackTrace();
				recordState = stateIdle;
				return;
			}
			// A new thread is made for each recording because a Thread can be started only once.
			timerThread = new Thread(timerTask);
			timerThread.start();
		}
	}
	//先存储语音
	public void storeRecording(int slotId, String encodedValue){
		// Only one incoming clip is held. A second call before message 27 is handled replaces slot
		// and encodedData.
		slot = slotId;
		encodedData = encodedValue;
		activity.getUiHandler().sendEmptyMessage(27);
	}
	//停止录音
	public final void stopRecording() {
		Logger2.info("gamePlay", "---录音结束《《《《《");
		if (recordState != stateIdle) {
			handler.sendEmptyMessage(2);
		}
	}
	//上传语音
	public final void uploadRecording() throws IOException {
		// Reads the whole local clip at audioDir + "0.amr", Base64-encodes it and sends it through
		// the seat rules.
		FileInputStream inputStream = new FileInputStream(audioPath(0));
		byte[] buffer = new byte[inputStream.available()];
		inputStream.read(buffer);
		String encodedValue = new String(Base64.encode(buffer));
		inputStream.close();
		
		activity.getGameTable().getSeatRules().sendVoiceChat(encodedValue);
	}
	
	//保存并播放
	public void saveAndPlay() throws IOException{
		//如果主动关闭语音，不播音
		if (!GameApplication.getInstance().isCloseGameVoice()) {
			Logger2.info("gamePlay", "--- 游戏语音开启");
			// Any older clip for this slot is replaced.
			File toDelete = new File(audioDir + slot + ".amr");
			if(toDelete.exists()){
				toDelete.delete();
			}
			FileOutputStream out = new FileOutputStream(audioPath(slot));
			byte[] audioData = Base64.decode(encodedData);
			out.write(audioData);
			out.close();
			playNextVoice();
		} else {
			Logger2.info("gamePlay", "--- 游戏语音关闭");
			// With game voice closed the clip is not written. If the slot's seat index is below 5
			// and the seat is taken, only cancelTimer is called on it.
			int index = GameNetHandler.seatOfUser(slot);
			if (index < 5 && activity.getGameTable().getSeatManager().getSeat(index).isSeated()) {
				activity.getGameTable().getSeatManager().getSeat(index).cancelTimer();
			}
		}
	}
		
	/** 检查座位上的玩家id，有其语音文件则播放 */
	public void playNextVoice() {
		// Nothing starts while a clip is playing or the app is in the background. Waiting files
		// stay on disk for a later call.
		if (playing || GameApplication.getInstance().isInBackground())
			return;
		// Seats are scanned from 0 to 4, and the first seated player with a clip file is played.
		// Playback order therefore follows seat index, not arrival order.
		for (int i = 0; i < 5; i++) {
			if (activity.getGameTable().getSeatManager().getSeat(i).isSeated()) {
				PlayerProfileMessage seat = GameNetHandler.getSeat(i);
				int seatId = seat.getPlayerId();
				File file = new File(audioDir + seatId + ".amr");
				if(file.exists()){
					
					try {
						playingFile = file;
						playing = true;

						player.reset();
						player.setDataSource(audioPath(seatId));
						player.prepare();
						player.start();
						
						//文件删除放在完成里....
						player.setOnCompletionListener(new PlaybackCompletionListener(this));
						activity.getGameTable().getSeatManager().getSeat(i).cancelTimer();
						break;
					} catch (Exception e) {
						// If preparing or starting fails, the flag is cleared and the scan stops,
						// leaving the file on disk.
						playing = false;
						break;
					}
				}
			}
		}
	}

	//删除所有语音文件
	public void clearAll() {
		File audio = null;
		if (audioDir != null) {
			audio = new File(audioDir);
			if (audio.exists()) {
				File[] files = audio.listFiles();
				if (files != null) {
					for (File file : files) {
						file.delete();
					}
				}
			}
		}
		// The player is stopped, released and set to null, and the playing flag is cleared.
		if(player != null){
			playing = false;
			try {
				player.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			player.release();
			player = null;
		}
		
	}

	
	
}

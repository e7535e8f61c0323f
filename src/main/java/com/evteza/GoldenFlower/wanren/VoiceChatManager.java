/*
 * Records, uploads, queues and plays short voice clips at the game table. startRecording starts
 * the recorder and a background task that advances the static recordedSeconds. stopRecording posts
 * message 2 to the handler and reports whether the clip ran long enough, and uploadRecording
 * Base64-encodes the file for id 0 and sends it. Incoming clips enter pendingVoices through
 * playVoice, writePendingVoices writes them to per-sender .amr files, and playNextVoice plays the
 * queue head one clip at a time, guarded by the static playing flag.
 */
package com.evteza.GoldenFlower.wanren;

import android.media.MediaPlayer;
import android.os.Handler;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.AudioRecorder;
import com.evteza.utils.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VoiceChatManager {

	// 允许记录的最小秒数
	static int minRecordSeconds = 1;

	// 状态值
	static int STATE_IDLE = 0;
	static int STATE_RECORDING = 1;
	static int STATE_PLAYING = 2;

	// 对话录音相关
	static boolean playing = false;
	static float recordedSeconds; // 已录制时间
	private final float maxRecordSeconds = 2.8f; // 最大录制时间

	private WrcActivity activity;
	/**
	 * Entries are WrcPlayerData objects: id is the sender, avatarUrl holds the nickname from
	 * playVoice, name holds the Base64 audio, and online marks that the file has been written.
	 */
	private List pendingVoices; // 待播放的语音列表
	private String audioDir; // 语音存储路径
	private MediaPlayer player = null;
	private boolean sending = false;

	int state;
	AudioRecorder recorder;
	File currentFile;

	public VoiceChatManager(WrcActivity activity) {
		this.activity = activity;
		player = new MediaPlayer();
		audioDir = GoldenFUtils.getGameAudioPath();
		pendingVoices = new ArrayList();
	}

	/**
	 * The directory string is used as a plain prefix, so id 42 gives audioDir + "42.amr";
	 * uploadRecording reads the file for id 0.
	 */
	private String audioFilePath(int using) {
		return new File(audioDir + using + ".amr").getAbsolutePath();
	}

	private void deleteAudioFile(int using) {
		File file = new File(audioDir + using + ".amr");

		if (file.exists()) {
			file.delete();
		}
	}

	public final void startRecording() {
		Logger2.info("Wrc", "---录音开始》》》》》");
		if (state == STATE_IDLE) {
			recorder = new AudioRecorder("0");
			recordedSeconds = 0.0F;
			state = STATE_RECORDING;

			try {
				// If start fails, the state returns to IDLE and no record thread is started.
				recorder.start();
			} catch (Exception e) {
				e.printStackTrace();
				state = STATE_IDLE;
				return;
			}

			recordThread = new Thread(recordTask);
			recordThread.start();
		}
	}

	public final void addPendingVoice(int playerId, String playerAvatarUrl,
			String audioData) {
		// Clips queue only while noFee is false and fewer than five are waiting; otherwise only
		// the voice indicator is shown and the audio is not kept.
		if (!GameApplication.getInstance().noFee() && pendingVoices.size() < 5) {
			WrcPlayerData voice = new WrcPlayerData();
			voice.setId(playerId);
			voice.setAvatarUrl(playerAvatarUrl);
			// The audio travels in the name field, and online=false tells writePendingVoices that
			// it is not yet on disk.
			voice.setName(audioData);
			voice.setOnline(false);
			pendingVoices.add(voice);
			activity.getHandler().sendEmptyMessage(11);
		} else if (playerId == activity.getGameTable().getPlayerSeats().getSeat(1).getUserId()) {
			activity.getGameTable().getPlayerSeats().showSelfVoice();
		} else {
			String label = playerAvatarUrl + ":[语音]";
			activity.getGameTable().getChatPanel().addMessage(label, 1);
		}
	}

	public final boolean stopRecording() {
		Logger2.info("Wrc", "---录音结束《《《《《");
		if (state != STATE_IDLE) {
			handler.sendEmptyMessage(2);
		}

		// The length check is returned even when no recording was running, using whatever value
		// the static counter last held.
		return recordedSeconds > minRecordSeconds;
	}

	public final void uploadRecording() throws IOException {
		// 读取语音输入流
		FileInputStream in = new FileInputStream(audioFilePath(0));
		int length = in.available();
		byte[] bytes = new byte[length];
		in.read(bytes);
		String encoded = new String(Base64.encode(bytes));
		in.close();
		Logger2.info("Wrc", "-------- 录音文件长度:[" + length + "]-------");
		// 上传语音数据
		activity.getGameTable().getRequestSender().sendVoice(encoded);
	}

	/**
	 * Writes each queued clip that is not yet on disk to its id file, then starts playback. A clip
	 * whose sender has an earlier clip still queued shares that clip's file, so it waits for a later
	 * pass. The sending flag stops this pass from re-entering itself.
	 */
	public final void writePendingVoices() {
		if (!GameApplication.getInstance().noFee() && !this.sending) {
			this.sending = true;
			int i = 0;

			while (i < this.pendingVoices.size()) {
				int j = 0;
				// Finds the first earlier entry with the same id; for ids [7, 9, 7], index 2 stops
				// at j=0 and is skipped this pass, while indexes 0 and 1 are written.
				while (j < i && ((WrcPlayerData) this.pendingVoices.get(j))
						.getId() != ((WrcPlayerData) this.pendingVoices.get(i)).getId()) {
					++j;
				}

				if (j == i && !((WrcPlayerData) this.pendingVoices.get(i)).isOnline()) {
					int playerId = ((WrcPlayerData) this.pendingVoices.get(i))
							.getId();
					// Any older file for this sender is removed, so the write starts from an empty
					// file.
					this.deleteAudioFile(playerId);
					FileOutputStream out = null;

					try {
						out = new FileOutputStream(this.audioFilePath(playerId));
						byte[] decoded = Base64
								.decode(((WrcPlayerData) this.pendingVoices
										.get(i)).getName());
						out.write(decoded);
					} catch (Exception e) {
						// A failed decode or write leaves no file, so playNextVoice later drops
						// this entry.
						deleteAudioFile(playerId);
						e.printStackTrace();
					} finally {
						try {
							if (out != null) {
								out.close();
							}
						} catch (IOException closeError) {
							closeError.printStackTrace();
						}

					}

					((WrcPlayerData) this.pendingVoices.get(i)).setOnline(true);
				}

				++i;
			}

			// Cleared before playNextVoice, because playback can call back into this method when
			// it drops an entry.
			this.sending = false;
			this.playNextVoice();
		} else if (pendingVoices.size() > 0) {
			if (((WrcPlayerData) this.pendingVoices.get(0)).getId() == this.activity
					.getGameTable().getPlayerSeats().getSeat(1).getUserId()) {
				activity.getGameTable().getPlayerSeats().showSelfVoice();
			} else {
				String playerAvatarUrl = ((WrcPlayerData) this.pendingVoices
						.get(0)).getAvatarUrl();
				String label = playerAvatarUrl + ":[语音]";
				activity.getGameTable().getChatPanel().addMessage(label, 1);
			}
		}

	}

	/**
	 * Plays the head of the queue only when nothing is playing and the activity is not paused. The
	 * head stays queued while it plays; once written, a missing file (played and deleted, or its
	 * write failed) drops it and the next clips are written and played.
	 */
	public final void playNextVoice() {
		if (!playing && !activity.isPaused && pendingVoices.size() > 0) {
			int playerId = ((WrcPlayerData) pendingVoices.get(0)).getId();
			int userId = activity.getGameTable().getPlayerSeats().getSeat(1).getUserId();
			File file = new File(audioDir + playerId + ".amr");
			if (file.exists()) {
				FileInputStream in = null;
				try {
					in = new FileInputStream(file);
					currentFile = file;
					playing = true;
					// reset returns the player to the idle state, which setDataSource requires
					// after a previous clip.
					player.reset();
					player.setDataSource(in.getFD());
					player.prepare();
					player.start();
					player.setOnCompletionListener(new PlaybackCompletionListener(
							this));

					if (playerId == userId) {
						activity.getGameTable().getPlayerSeats().showSelfVoice();
					} else {
						String playerAvatarUrl = ((WrcPlayerData) pendingVoices
								.get(0)).getAvatarUrl();
						String label = playerAvatarUrl + ":[语音]";
						activity.getGameTable().getChatPanel().addMessage(label, 1);
					}
				} catch (Exception e) {
					// A setup failure clears playing so that a later call can retry; the entry and
					// its file stay as they are.
					playing = false;
					e.printStackTrace();
				} finally {
					if (in != null)
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
				}
			} else if (((WrcPlayerData) pendingVoices.get(0)).isOnline()) {
				pendingVoices.remove(0);
				// Recurses through writePendingVoices, which ends by calling playNextVoice again,
				// so missing heads are removed one by one until a file exists or the queue is
				// empty.
				writePendingVoices();
			}
		}

	}

	public final void release() {
		// 清空存储目录
		if (audioDir != null) {
			File dir = new File(audioDir);
			if (dir.exists()) {
				// Deletes the files directly inside audioDir, which include the recording for id 0
				// and every written clip.
				File[] files = dir.listFiles();
				if (files != null) {
					for (File file : files) {
						file.delete();
					}
				}
			}
		}

		// 释放播放器资源
		if (player != null) {
			playing = false;
			try {
				// stop can throw IllegalStateException in some player states; catching it lets
				// release still run.
				player.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			player.release();
			player = null;
		}
	}

	private Thread recordThread;
	private Runnable recordTask = new RecordLoopTask(this);

	Handler handler = new RecordHandler(this);

	public final void playVoice(String audioData, int playerId, String nickname) {
		// The argument order changes here: nickname becomes addPendingVoice's playerAvatarUrl and
		// audioData becomes its Base64 clip.
		addPendingVoice(playerId, nickname, audioData);
	}

	public final void playDeal() {
		writePendingVoices();
	}

	public final void start() {
		startRecording();
	}

	public final boolean stop() {
		return stopRecording();
	}

	static void resetRecordedSeconds() {
		recordedSeconds = 0.0F;
	}

	/** The recording loop sleeps 200 ms between steps. */
	static void advanceRecordedSeconds() {
		recordedSeconds += 0.2F;
	}

	static void resetPlayback() {
		playing = false;
	}
}

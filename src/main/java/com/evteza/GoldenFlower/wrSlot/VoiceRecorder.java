/*
 * Handles voice chat in both directions. For outgoing voice, startRecording() starts an
 * AudioRecorder and a RecordTimer thread; stopRecording() posts message 2, so RecordHandler stops
 * the recorder and, for takes longer than minSeconds, calls sendRecording() to send the file as
 * Base64 text. For incoming voice, enqueueClip() queues up to five clips, saveQueuedClips() writes
 * each one as fileId.amr, and playNextClip() plays them one at a time, with
 * PlaybackCompletionListener deleting each file and chaining to the next. state moves from idle to
 * recording to stopped and back to idle, and is shared with the timer thread and the handler.
 */
package com.evteza.GoldenFlower.wrSlot;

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

public final class VoiceRecorder
{
	private Thread recordThread;
	private final float maxSeconds = 2.8f; // 最长存储秒数

	private WrSlotActivity activity;

	private String audioDir; // 音频文件目录
	/**
	 * Holds RecordClip entries; the head is the next clip to play.
	 */
	private ArrayList pendingClips; // 待整理语音集合
	private MediaPlayer player = null; // 播放器
	float recordTime = 0.0f;
	/**
	 * True from a successful start in playNextClip until the completion listener or release()
	 * clears it.
	 */
	boolean playing = false;
	/**
	 * Stops saveQueuedClips from starting another pass while one is in progress.
	 */
	private boolean converting = false;

	Handler handler; // 处理Handler
	/**
	 * A take must last longer than this to be sent; it is compared with recordTime.
	 */
	static int minSeconds = 1; // 录制语音时的最短秒数

	File audioFile; // 语音文件

	// 录音状态
	static int stateIdle = 0, stateRecording = 1, stateStopped = 2;
	int state;

	AudioRecorder recorder; // AMR录音器

	// 构造
	public VoiceRecorder(WrSlotActivity activity)
	{
		this.activity = activity;
		player = new MediaPlayer();
		// 音频文件存储位置
		audioDir = GoldenFUtils.getGameAudioPath();
		pendingClips = new ArrayList();

		handler = new RecordHandler(this);
	}

	// 获得语音文件的路径
	private String audioFilePath(int fileId)
	{
		// The path is built by plain concatenation, so audioDir must end in a separator for the
		// files to land inside the directory that release() empties.
		return new File(audioDir + fileId + ".amr").getAbsolutePath();
	}

	// 删除语音文件
	private void deleteAudioFile(int fileId)
	{
		File file = new File(audioDir + fileId + ".amr");
		if (file.exists())
		{
			file.delete();
		}
	}

	// 开始录音
	public final void startRecording()
	{
		Logger2.info("WrSlot", "---录音开始》》》》》");

		// Calls made while recording, or while waiting for the handler's stop, are ignored.
		if (state == stateIdle)
		{
			recorder = new AudioRecorder("0");
			recordTime = 0.0f;
			state = stateRecording;
			try
			{
				recorder.start();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// A failed start returns to idle without starting the timer thread.
				state = stateIdle;
				return;
			}

			// timerRunnable is set by a field initializer, so it already exists here. One Runnable
			// serves every take, each run in a new Thread.
			recordThread = new Thread(timerRunnable); // 启动录音时间计时
			recordThread.start();
		}
	}

	// 录音线程
	private Runnable timerRunnable = new RecordTimer(this);

	// 将语音存入等待列表
	public final void enqueueClip(int fileId, String speakerName, String audio)
	{
		// A sixth clip, or any clip while voice is disabled, is dropped, and only the speaker's
		// label is shown.
		if (!GameApplication.getInstance().isVoiceDisabled() && pendingClips.size() < 5)
		{
			RecordClip rc = new RecordClip();
			rc.setFileId(fileId);
			rc.setSpeakerName(speakerName);
			rc.setAudioData(audio);
			rc.setUploaded(false);

			pendingClips.add(rc);

			// When a clip is accepted, message 20 is posted to the activity's UI handler.
			activity.getUiHandler().sendEmptyMessage(20);
		}
		else
		{
			// 告诉客户端听不到语音了
			activity.getTableManager().getScoreBoard().show(speakerName + ":[语音]", 1);
		}
	}

	// 停止录音
	public final boolean stopRecording()
	{
		Logger2.info("WrSlot", "---录音结束《《《《《");
		if (state != stateIdle)
		{
			handler.sendEmptyMessage(2);
		}
		// Read before the handler runs, using the same > minSeconds test the handler applies, so
		// true means the take is about to be sent.
		return recordTime > minSeconds ? true : false; // 录音太短不发送
	}

	// 发送录制的语音
	public final void sendRecording() throws IOException
	{
		String path = "";
		// Reads file id 0; startRecording creates the AudioRecorder with "0".
		path = path + audioFilePath(0);
		FileInputStream inStream = new FileInputStream(path);

		// available() is taken as the whole file length, and the file is read in one call.
		int amrLeng = inStream.available();
		byte[] data = new byte[amrLeng];
		inStream.read(data);

		String str = new String(Base64.encode(data));

		inStream.close();
		Logger2.info("WrSlot", "-------- 录音文件长度:[" + amrLeng + "]-------");

		activity.getTableManager().getNetClient().sendVoiceChat(str);
	}

	// 将队列中的编码文件保存成AMR
	public final void saveQueuedClips()
	{
		// 语音被禁用时不处理
		if (GameApplication.getInstance().isVoiceDisabled())
		{
			return;
		}

		if (converting)
		{
			// 已经在转换了
			return;
		}

		converting = true;

		// Clips already handled are skipped, so a later pass writes only the newly queued ones.
		for (int i = 0; i < pendingClips.size(); i++)
		{
			// 已经存储成文件
			if (((RecordClip) pendingClips.get(i)).isUploaded())
			{
				continue;
			}

			int fileId = ((RecordClip) pendingClips.get(i)).getFileId();
			// Removes any earlier file with the same id before writing.
			deleteAudioFile(fileId); // 存在就删除

			FileOutputStream cache = null;
			try
			{
				// 生成fileId.amr
				cache = new FileOutputStream(audioFilePath(fileId));
				cache.write(Base64.decode(((RecordClip) pendingClips.get(i)).getAudioData()));
			}
			catch (Exception e)
			{
				// A failed write removes the partial file. The clip is still marked below, so
				// playNextClip later drops it without playing.
				deleteAudioFile(fileId);
				e.printStackTrace();
			}
			finally
			{
				if (cache != null)
				{
					try
					{
						cache.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
			((RecordClip) pendingClips.get(i)).setUploaded(true);
		}
		converting = false;
		// Starts playback once all pending clips are written; it does nothing if a clip is already
		// playing.
		playNextClip();
	}

	// 播放下一个语音
	public final void playNextClip()
	{
		// While the activity is paused or a clip is playing, queued clips stay in place for a
		// later call.
		if (playing || activity.paused)
		{
			return;
		}

		// 不在最小化情况下才处理
		if (pendingClips.size() > 0)
		{
			RecordClip rc = (RecordClip) pendingClips.get(0);

			int fileId = rc.getFileId();
			File file = new File(audioDir + fileId + ".amr");
			// A clip whose file is missing, for example one queued but not yet written, is removed
			// without playing. Nothing is chained in that case, so the next clip waits for the
			// next call.
			if (file.exists())
			{
				try
				{
					audioFile = file;
					playing = true;
					player.reset();
					player.setDataSource(audioFilePath(fileId));
					player.prepare();
					player.start();
					// Each start registers a new completion listener, which deletes this file and
					// plays the next clip.
					player.setOnCompletionListener(new PlaybackCompletionListener(this));

					activity.getTableManager().getScoreBoard().show(rc.getSpeakerName() + ":[语音]", 1);
				}
				catch (Exception e)
				{
					// A failed start clears playing so that a later call can try again; the clip
					// is still removed below.
					playing = false;
				}
			}
			// 删除这个播放了的语音
			pendingClips.remove(0);
		}
	}

	// 退出清理
	public final void release()
	{
		// 清空audio目录
		if (audioDir != null)
		{
			File dir = new File(audioDir);
			if (dir.exists())
			{
				// Deletes every file in audioDir, not only the .amr clips.
				File[] files = dir.listFiles();
				if (files != null)
				{
					for (File file : files)
					{
						file.delete();
					}
				}
			}
		}
		if (player != null)
		{
			playing = false;
			try
			{
				// stop() may throw if the player was never started; the error is printed and the
				// release continues.
				player.stop();
			}
			catch (IllegalStateException e)
			{
				e.printStackTrace();
			}
			player.release();
			player = null;
		}
		if (pendingClips != null)
		{
			pendingClips.clear();
			// Afterwards player and pendingClips are both null, so the queue and playback methods
			// must not be called on this instance again.
			pendingClips = null;
		}
	}
}

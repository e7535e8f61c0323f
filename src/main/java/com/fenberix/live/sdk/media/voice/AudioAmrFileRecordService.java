/*
 * Records microphone audio into a temporary AMR-NB file and hands the bytes, duration and path to
 * a RecordOnCompleteListener. startRecord is guarded by an AtomicBoolean, so a second start fails
 * while one is running. During recording it requests transient audio focus and mutes the music
 * stream. stopRecord is called by the user or by onInfo when the recorder's maximum duration is
 * reached. It restores audio, stops and frees the recorder, drops recordings shorter than the
 * minimum and calls onComplete, and the listener is cleared afterwards. The start and end times,
 * temp file and listener are fields shared between startRecord and stopRecord.
 */
package com.fenberix.live.sdk.media.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.media.MediaRecorder;
import android.media.MediaRecorder.OnInfoListener;

import com.github.snowdream.android.util.Log;
import com.fenberix.live.sdk.interfaces.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioAmrFileRecordService implements OnAudioFocusChangeListener, OnInfoListener {
	private final String TAG = "AudioAmrFileRecordService";
	private MediaRecorder mMediaRecorder;
	private File mRecAudioTmpFile;
	private int maxMillseconds;
	private int minMillseconds;
	private long recordStartTime;
	private long recordEndTime;
	private RecordOnCompleteListener listener;
	private AudioManager audioManager;
	private AtomicBoolean isRecording = new AtomicBoolean(false);
	
	/**
	 * 录音服务构造器，传入应用上下文参数
	 * @param context 应用上下文
	 */
	public AudioAmrFileRecordService(Context context) {
		// With a null context, audioManager stays null and all audio-focus and mute steps are
		// skipped.
		if (context != null) {
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}
	}
	
	/**
	 * 开始录音，录音文件以随机文件名和.amr后缀保存在cachePath目录下
	 * @param cachePath 录音文件保存目录
	 * @param listener 监听器
	 * @param minMillseconds 最小录音时间 单位豪秒
	 * @param maxMillseconds 最大录音时间 单位豪秒
	 * @return 录音是否成功开始
	 */
    public boolean startRecord(String cachePath, RecordOnCompleteListener listener, int minMillseconds, int maxMillseconds) {
		boolean result = true;
    	Log.d(TAG, "开始录音");
		
		try {
			// Only the caller that switches the flag from false to true records; the others get
			// false.
			if (isRecording.compareAndSet(false, true)){
				File mRec = new File(cachePath);
				if (!mRec.exists()) {
					mRec.mkdirs();
				}
				if (audioManager != null) {
					audioManager.requestAudioFocus(this, AudioManager.STREAM_NOTIFICATION, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
					audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
				}
				// Each recording uses a new recorder; any earlier one is reset and released first.
				if (mMediaRecorder == null) {
					mMediaRecorder = new MediaRecorder();
				} else {
					mMediaRecorder.reset();
					mMediaRecorder.release();
					mMediaRecorder = null;
					mMediaRecorder = new MediaRecorder();
				}
				
				// MediaRecorder needs this order: source, output format, encoder, output file,
				// then prepare and start.
				mMediaRecorder.reset();
				mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);//音频输入源
				mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);//设置输出格式
				mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);//设置音频编码
				// When this limit is reached the recorder stops and reports
				// MEDIA_RECORDER_INFO_MAX_DURATION_REACHED to onInfo.
				mMediaRecorder.setMaxDuration(maxMillseconds);
				mMediaRecorder.setOnInfoListener(this);
				// The name is a random UUID in upper case without hyphens, i.e. 32 hex characters
				// followed by ".amr".
				mRecAudioTmpFile = FileUtils.createTempAudioFile(
						UUID.randomUUID().toString().toUpperCase().replaceAll("-", "").trim(), ".amr", mRec);
				mMediaRecorder.setOutputFile(mRecAudioTmpFile.getAbsolutePath());//设置录音文件输出路径
				
				mMediaRecorder.prepare();
				mMediaRecorder.start();
				recordStartTime = System.currentTimeMillis();
				// These are stored only after start succeeds, so a failed start leaves the
				// previous values.
				this.maxMillseconds = maxMillseconds;
				this.minMillseconds = minMillseconds;
				this.listener = listener;
				
			} else {
				result = false;
			}
		} catch (Exception e) {
			// On failure, audio focus and the music stream are restored and the recorder is freed.
			// The flag is also reset, so a later startRecord can try again.
			if (audioManager != null) {
				audioManager.abandonAudioFocus(this);
				audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
			}
			if (mMediaRecorder != null) {
				mMediaRecorder.release();
				mMediaRecorder = null;
			}
			isRecording.set(false);
			e.printStackTrace();
			result = false;
		}

		return result;
    }

    /**
     * 停止录音，同时给出录音回调接口
     */
    public void stopRecord() {
    	Log.d(TAG, "停止录音");
        try {
			// Audio is restored even if no recording is running.
			if (audioManager != null) {
				audioManager.abandonAudioFocus(this);
				audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
			}
			
            if (isRecording.get() && mMediaRecorder != null) {
            	try {
            		// MediaRecorder.stop throws RuntimeException when no valid data was captured,
            		// for example right after start. It is caught so the cleanup below still runs.
            		mMediaRecorder.stop();
            	} catch (RuntimeException e) {
            		e.printStackTrace();
            	}
            	recordEndTime = System.currentTimeMillis();
            	mMediaRecorder.reset();
            	mMediaRecorder.release();
            	mMediaRecorder = null;
				isRecording.set(false);
            }
            // Example: with start 1000, end 1800 and a minimum of 1000, millis is 800, so the file
            // is deleted and onComplete gets null data with 800.
            long millis = recordEndTime - recordStartTime;//录音时长
            byte[] audioData = null;
            if (millis < minMillseconds) {//太短时将临时录音文件删除
            	deleteAudioTmpFile(mRecAudioTmpFile);
            } else {
				audioData = getAudioData();//获取录音文件数据数组，无数据时也将删除临时录音文件
				if (audioData == null) {
					deleteAudioTmpFile(mRecAudioTmpFile);
				}
			}
            // The listener gets the path even when the file was deleted; null data marks a
            // too-short or unreadable recording.
            if (listener != null) {
            	listener.onComplete(audioData, millis, mRecAudioTmpFile.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        	// Clearing the listener means a second stopRecord, for example from the user after the
        	// max-duration stop, does not call onComplete again.
        	listener = null;
        }
    }
    
    private void deleteAudioTmpFile(File audioFile) {//删除录音文件
    	if (audioFile.exists()) {
    		audioFile.delete();
    	}
    }

    /**
     * 录音结束后获取录音文件二进制数据
     * 
     * @return 二进制数据,读取失败时返回为空
     */
    private byte[] getAudioData() {
		try {
			// The whole file is read into memory in 512-byte chunks.
			ByteArrayOutputStream denoiseAudioData = new ByteArrayOutputStream();
			InputStream ins = new FileInputStream(mRecAudioTmpFile);

			byte[] buffer = new byte[512];
			int len;
			while ((len = ins.read(buffer)) != -1) {
				denoiseAudioData.write(buffer, 0, len);
			}
			ins.close();
			
			return denoiseAudioData.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		//返回null时会在调用完成接口时将临时录音文件删除
		return null;
	}

    @Override
	public void onInfo(MediaRecorder mr, int what, int ex) {
    	Log.d(TAG, "what:"+what + " extra:"+ex);
		// Only the max-duration event ends the recording; other info codes are just logged.
		if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
			recordingTimeEnd(listener);
		}
	}

	/**
	 * Focus changes are ignored; recording continues regardless.
	 */
	@Override
	public void onAudioFocusChange(int focusChange) {
    }
    
    private void recordingTimeEnd(RecordOnCompleteListener listener) {
    	Log.d(TAG, "录音完成");
		try {
			if (listener != null) {
				// onMaxDuration is called before stopRecord, so the listener sees it before
				// onComplete.
				listener.onMaxDuration();
			}
			stopRecord();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

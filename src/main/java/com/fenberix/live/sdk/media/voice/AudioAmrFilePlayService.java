/*
 * Plays a recorded audio file through one reused MediaPlayer and reports through a
 * VoicePlayCompletionListener when that playback ends, is replaced, is stopped or fails to open.
 * playAudio keeps the current caller's callback in oldListener, so a later playAudio or stopAudio
 * can notify it when playback is cut short. While a file plays, the service is subscribed on
 * EventBus so phone-call state changes stop it. It also sets the proxy's other-audio flag, which
 * stopAudio, completion and failure clear. play ties a TextView's selected state to playback, and
 * release frees the player; a later playAudio creates a new one.
 */
package com.fenberix.live.sdk.media.voice;

import android.widget.TextView;
import de.greenrobot.event.EventBus;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.github.snowdream.android.util.Log;
import com.fenberix.live.sdk.FenberixLiveInterface;
import com.fenberix.live.sdk.constant.CallStateType;
import com.fenberix.live.sdk.interfaces.logic.DynamicLiveSdkProxy;
import com.fenberix.live.sdk.interfaces.logic.event.TelephonyStateEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class AudioAmrFilePlayService {
    private final String TAG = "AudioAmrFilePlayService";
    private MediaPlayer mMediaPlayer;
    
    VoicePlayCompletionListener oldListener;
    
    /**
     * 流类型播放录音
     * 
     * @param fileName
     *            要播放的文件名称
     */
    public void playAudio(String fileName, VoicePlayCompletionListener listener) {
        try {
            // The player is created on first use, and again after release() has set it to null.
            if(mMediaPlayer == null){
                mMediaPlayer = new MediaPlayer();
            }
            // A file that is still playing is stopped, and its caller is told it finished so its
            // UI can reset. Then the player is replaced by a new one.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
                if (oldListener != null) {
                    oldListener.playCompletion();
                    oldListener = null;
                }
                mMediaPlayer.release();
                mMediaPlayer = null;
                mMediaPlayer = new MediaPlayer();
            }

            // Unregistering first means repeated playAudio calls keep a single subscription; the
            // handler named with this prefix, onTelephonyStateEventAsync, receives call-state
            // events.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            EventBus.getDefault().register(this, "onTelephonyStateEvent");

            Log.d(TAG, "开始播放录音");
            // The flag is only set when screenOffCloseAudioVideo is on, but every stop, completion
            // and failure path clears it regardless.
            if (FenberixLiveInterface.screenOffCloseAudioVideo && DynamicLiveSdkProxy.getInstance() != null) {
                DynamicLiveSdkProxy.getInstance().setHasOtherAudioPlaying(true);
            }
            // Kept so stopAudio or the next playAudio can notify this caller if playback ends
            // early; the completion callback clears it.
            oldListener = listener;
            mMediaPlayer.reset();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // A missing file throws FileNotFoundException, an IOException, so it ends in the catch
            // below and the caller is still notified.
            mMediaPlayer.setDataSource(new FileInputStream(new File(fileName)).getFD());

            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    EventBus.getDefault().unregister(AudioAmrFilePlayService.this);
                    if (DynamicLiveSdkProxy.getInstance() != null) {
                        DynamicLiveSdkProxy.getInstance().setHasOtherAudioPlaying(false);
                    }
                    if (listener != null) {
                        listener.playCompletion();
                        oldListener = null;
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();

            if (DynamicLiveSdkProxy.getInstance() != null) {
                DynamicLiveSdkProxy.getInstance().setHasOtherAudioPlaying(false);
            }
            oldListener = null;

            if (listener != null) {
                listener.playCompletion();
            }
        }
    }

    /**
     * 停止播放
     */
    public void stopAudio() {
        // The subscription and the flag are reset even if nothing is playing.
        EventBus.getDefault().unregister(this);
        if (DynamicLiveSdkProxy.getInstance() != null) {
            DynamicLiveSdkProxy.getInstance().setHasOtherAudioPlaying(false);
        }
        Log.d(TAG, "停止播放录音");
        // The callback only fires if the player was actually playing; after a natural completion
        // the completion listener has already fired it.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            if (oldListener != null) {
                oldListener.playCompletion();
                oldListener = null;
            }
        }
    }

    public void release() {
        if (mMediaPlayer != null) {
            // stopAudio runs first so a pending callback fires before the player is freed.
            stopAudio();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    public void onTelephonyStateEventAsync(TelephonyStateEvent event) {
        // Any call state other than RINGOFF stops playback.
        if (event.getTelephonyStateEnum() != CallStateType.RINGOFF) {
            stopAudio();
        }
    }

    /** Plays a chat voice message; its button stays selected while it plays. */
    public void play(String url, final TextView button) {
        button.setSelected(true);
        playAudio(url, new VoicePlayCompletionListener() {
            public void playCompletion() {
                // The update is posted to the view because playCompletion can be reached from the
                // call-state handler, which may run off the UI thread.
                button.post(new Runnable() {
                    public void run() {
                        button.setSelected(false);
                    }
                });
            }
        });
    }
}

/*
 * Voice recording callback. On completion it stores the duration, then warns that the recording
 * was too short when no audio data arrived, reports an upload failure when no file path came back,
 * or else sets isUploadVoice. On reaching the maximum length it hides the recording state view,
 * stops the countdown and animation, and resets countTime.
 */
package com.fenberix.live.sdk.ui.widget;

import android.view.View;
import android.widget.Toast;

import com.github.snowdream.android.util.Log;
import com.fenberix.live.sdk.media.voice.RecordOnCompleteListener;

class RoomLayout$3 implements RecordOnCompleteListener {
    final RoomLayout roomLayout;

    RoomLayout$3(RoomLayout roomLayout) {
        this.roomLayout = roomLayout;
    }

    @Override
    public void onComplete(byte[] voiceData, long duration, String filePath) {
        Log.d("RoomLayout", "发送语音聊天 ：时间(毫秒)：" + duration);
        Log.d("RoomLayout", "发送语音聊天 ：filePath：" + filePath);
        roomLayout.mVoiceDuration = duration;
        if ((voiceData == null) || (voiceData.length == 0)) {
            Log.d("RoomLayout", "语音聊天数据为空");
            // The too-short toast appears only if more than 1000 ms have passed since downTimes;
            // resetting downTimes here means a second empty result within a second shows no toast.
            if (System.currentTimeMillis() - roomLayout.downTimes > 1000L) {
                Log.d("RoomLayout", "录音时间太短");
                Toast.makeText(roomLayout.context, "录音时间太短！", 300).show();
                roomLayout.downTimes = System.currentTimeMillis();
            }
        } else if ((filePath == null) || (filePath.length() == 0)) {
            Toast.makeText(roomLayout.context, "语音上传失败", Toast.LENGTH_SHORT).show();
        } else {
            Log.d("RoomLayout", "发送语音聊天 ：voiceData size：" + voiceData.length);
            roomLayout.isUploadVoice = true;
        }
    }

    @Override
    public void onMaxDuration() {
        roomLayout.isMaxDuration = true;
        roomLayout.ll_record_voice_state.setVisibility(View.GONE);
        // Removing message 0 stops the pending countdown tick on dealCountTimeHandler.
        roomLayout.dealCountTimeHandler.removeMessages(0);
        // countTime goes back to 60, so the next recording's countdown starts from the full value.
        roomLayout.countTime = 60;

        roomLayout.record_stae_anim.stop();
    }
}

package com.fenberix.live.sdk.ui.widget;

import android.widget.Toast;

import com.github.snowdream.android.util.Log;
import com.fenberix.live.sdk.media.voice.RecordOnCompleteListener;

class RoomLayout$3 implements RecordOnCompleteListener {
    final RoomLayout this$0;

    RoomLayout$3(RoomLayout roomLayout) {
        this$0 = roomLayout;
    }

    @Override
    public void onComplete(byte[] voiceData, long duration, String filePath) {
        Log.d("RoomLayout", "发送语音聊天 ：时间(毫秒)：" + duration);
        Log.d("RoomLayout", "发送语音聊天 ：filePath：" + filePath);
        this$0.mVoiceDuration = duration;
        // Empty data means too short a recording.
        if ((voiceData == null) || (voiceData.length == 0)) {
            Log.d("RoomLayout", "语音聊天数据为空");
            // The toast shows at most once per second, counted from downTimes.
            if (System.currentTimeMillis() - this$0.downTimes > 1000L) {
                Log.d("RoomLayout", "录音时间太短");
                // 300 is passed as the Toast duration argument.
                Toast.makeText(this$0.context, "录音时间太短！", 300).show();
                this$0.downTimes = System.currentTimeMillis();
            }
        } else if ((filePath == null) || (filePath.length() == 0)) {
            Toast.makeText(this$0.context, "语音上传失败", 0).show();
        } else {
            Log.d("RoomLayout", "发送语音聊天 ：voiceData size：" + voiceData.length);
            // Only here is upload marked, with both data and path present.
            this$0.isUploadVoice = true;
        }
    }

    @Override
    public void onMaxDuration() {
        // At the limit the state view is hidden, the countdown stopped and reset to 60.
        this$0.isMaxDuration = true;
        this$0.ll_record_voice_state.setVisibility(8);
        this$0.dealCountTimeHandler.removeMessages(0);
        this$0.countTime = 60;

        this$0.record_stae_anim.stop();
    }
}

/*
 * Handler callback that reloads every activity list icon by level and then redraws the list. Each
 * old bitmap is recycled before it is replaced, except the shared default, and a failed load falls
 * back to that default.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.evteza.GoldenFlower.GoldenFUtils;

/**
 * 活动列表图标加载
 * */
final class RewardIconLoadCallback implements Handler.Callback{

    private final RewardActivity activity;

    RewardIconLoadCallback(RewardActivity activity){
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {

        // 更新列表显示，加载活动图标
        for (int i = 0; i < activity.activityItems.size(); i++) {
            int level = activity.activityItems.get(i).level;

            // The shared default bitmap is skipped here because other items still display it.
            if (activity.activityItems.get(i).getBitmap() != activity.defaultBitmap) {
                GoldenFUtils.recycleBitmap(
                        activity.activityItems.get(i).getBitmap()); // 回收
            }
            // A null result means no image was loaded, and the item falls back to the default
            // bitmap.
            Bitmap image = RewardActivity.loadActivityImage(level);
            if (image != null) {
                activity.activityItems.get(i).bitmap = image; // 更新到列表项
            } else {
                activity.activityItems.get(i).bitmap = activity.defaultBitmap; // 使用默认图标
            }
        }

        // Notified once after the loop, so the list redraws with all of the new icons together.
        activity.activityAdapter.notifyDataSetChanged(); // 更新

        return true;
    }
}

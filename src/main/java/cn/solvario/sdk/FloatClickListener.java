/*
 * Toggles the floating menu on clicks of the button or the menu, keyed on floatWindow's locked
 * flag. Opening lays out the menu, counts the opening in SharedPreferences, and removes the
 * rotating indicator; closing dismisses the menu.
 */
package cn.solvario.sdk;

import android.content.SharedPreferences;
import android.view.View;

class FloatClickListener implements View.OnClickListener {
    final FloatBallManager owner;

    FloatClickListener(FloatBallManager ballManager) {
        this.owner = ballManager;
    }

    /**
     * 点击悬浮图标或菜单时展开或收起菜单，展开时记录点击次数
     */
    @Override
    public void onClick(View v) {
        // Cancelling first keeps a pending 5-second auto-close from undoing this manual toggle.
        owner.handler.removeCallbacks(owner.hideRunnable);
        if (!owner.floatWindow.isLocked()) {
            owner.updateLayout(v.getContext());
            owner.floatWindow.setLocked(true);
            owner.prefs = v.getContext().getSharedPreferences("SaveSetting", 0);
            SharedPreferences.Editor edit = owner.prefs.edit();

            // The "actions" count in "SaveSetting" grows by one per opening until
            // UploadSavedActionsRunnable reports it and resets it to 0.
            int count = owner.prefs.getInt("actions", 0);
            edit.putInt("actions", count + 1);
            edit.commit();

            // The indicator is stopped and taken off on opening, and nothing in this code adds it
            // back.
            owner.flowGifView.clearAnimation();
            owner.floatWindow.removeView(owner.flowGifView);
        } else {
            owner.refreshMenu();
            owner.floatWindow.setLocked(false);
        }
    }
}

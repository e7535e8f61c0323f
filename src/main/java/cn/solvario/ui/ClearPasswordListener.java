/*
 * Empties the panel's password field on long-press, and returns true to consume the event so the
 * default long-click handling does not run.
 */
package cn.solvario.ui;

import android.view.View;

class ClearPasswordListener implements View.OnLongClickListener {
    final LoginPanel owner;

    ClearPasswordListener(LoginPanel loginPanel) {
        owner = loginPanel;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.passwordInput.setText(null);
        return true;
    }
}

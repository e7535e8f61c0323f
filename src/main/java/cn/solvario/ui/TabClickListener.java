/*
 * Switches the pager to the tapped tab and asks the panel to load data for it; only index 2 leads
 * to a server request.
 */
package cn.solvario.ui;

import android.view.View;

public class TabClickListener implements View.OnClickListener {
    final AccountCenterView panel;
    private int tabIndex;

    public TabClickListener(AccountCenterView accountCenterView, int tabIndex) {
        panel = accountCenterView;
        this.tabIndex = tabIndex;
    }

    public void onClick(View view) {
        panel.pager.setCurrentItem(tabIndex);
        panel.loadServers(tabIndex);
    }
}

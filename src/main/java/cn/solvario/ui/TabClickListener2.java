package cn.solvario.ui;

import android.view.View;

/**
 * Moves the owner's pager to the page index fixed at construction; restyling the tabs is left to
 * the pager's page-change listener.
 */
public class TabClickListener2 implements View.OnClickListener {
    final RecoveryPanelView owner;
    private int pageIndex;

    public TabClickListener2(RecoveryPanelView owner, int i) {
        super();
        this.owner = owner;
        this.pageIndex = i;
    }

    @Override
    public void onClick(View view) {
        owner.pager.setCurrentItem(this.pageIndex);
    }
}

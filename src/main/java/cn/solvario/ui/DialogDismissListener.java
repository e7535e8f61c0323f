/*
 * Dialog button listener that holds a GameDetailView reference and does nothing when any dialog
 * button is clicked.
 */
package cn.solvario.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final GameDetailView detailView;

    DialogDismissListener(GameDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

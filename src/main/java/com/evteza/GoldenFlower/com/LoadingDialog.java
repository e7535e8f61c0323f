/*
 * Spinner-style progress dialog shown with the com_progress_dialog layout; the back key can
 * dismiss it, but touching outside cannot.
 */
package com.evteza.GoldenFlower.com;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.kldyj.dz.R;

public final class LoadingDialog extends ProgressDialog {

    public LoadingDialog(final Context context) {
        super(context);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.com_progress_dialog);

        this.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);

    }

}

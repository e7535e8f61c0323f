/*
 * Shows the given ProgressBar while a WebView reports progress below 100, with its value set to
 * that progress. At 100 it sets the bar to GONE, so the bar gives up its layout space.
 */
package cn.solvario.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.solvario.sdk.util.Logger;

class ProgressChromeClient extends WebChromeClient {
	final BankListDialog owner;
	final ProgressBar progressBar;
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		Logger.d("progress"+newProgress);
		if(newProgress<100){
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(newProgress);
		}else{
			progressBar.setVisibility(View.GONE);
		}
	}
	
	ProgressChromeClient(BankListDialog bankListDialog, ProgressBar progressBar) {
		super();
		owner = bankListDialog;
		this.progressBar = progressBar;
	}
}

/*
 * When the pay image is tapped, opens the dialog's linkUrl in whatever app handles ACTION_VIEW.
 */
package com.zallator.sdk.pay.common.views;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenUrlClickListener implements View.OnClickListener{
		final FastPayDialog dialog;

		OpenUrlClickListener(final FastPayDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			Uri uri = Uri.parse(dialog.linkUrl);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			// NEW_TASK lets startActivity run from the view's context, which need not be an
			// Activity.
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			it.setData(uri);
			dialog.payImage.getContext().startActivity(it);
			
		}
		
	};

/*
 * Click handler for PayConfirmView's banner image. It opens linkUrl with an ACTION_VIEW intent,
 * started through the view's context.
 */
package cn.solvario.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenLinkListener implements View.OnClickListener
{
   final PayConfirmView payView;
   
   OpenLinkListener(PayConfirmView payView) {
     this.payView = payView;
   }
    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(payView.linkUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        // NEW_TASK together with CLEAR_TOP starts the handling activity in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        payView.context.startActivity(intent);
    }

}

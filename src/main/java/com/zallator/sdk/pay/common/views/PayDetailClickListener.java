/*
 * Opens a web page screen when the user-service text of a PayDetailView is tapped, passing the
 * last stored server and the current payment's pay code. Clicks on views with other ids are
 * ignored.
 */
package com.zallator.sdk.pay.common.views;

import android.view.View;

import com.zallator.sdk.common.info.BaseInfoStore;
import com.zallator.sdk.pay.WebViewActivity;
import com.zallator.sdk.utils.ResUtil;

class PayDetailClickListener  implements View.OnClickListener{

    final PayDetailView detailView;

    PayDetailClickListener(PayDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == ResUtil.getId(detailView.activity, "zallator_paydetail_userservice_tv")){
            String lastServer = BaseInfoStore.getLastServer(detailView.activity.getBaseContext());
            // cpPayment must already be set, which PayDetailView.getView does before this listener
            // can receive a click.
            WebViewActivity.start(detailView.activity, null, 0, lastServer, detailView.cpPayment.getPayCode());
        }
    }
}

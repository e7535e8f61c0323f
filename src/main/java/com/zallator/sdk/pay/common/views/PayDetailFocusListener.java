/*
 * Swaps the icon beside each of the three input fields of a PayDetailView between a selected and a
 * plain drawable as the field gains or loses focus. It reads the icon views straight from the
 * detail view's fields, so it only works after initViews has found them. The view id is compared
 * with ids looked up by resource name on every call.
 */
package com.zallator.sdk.pay.common.views;

import android.view.View;

import com.zallator.sdk.utils.ResUtil;

class PayDetailFocusListener  implements android.view.View.OnFocusChangeListener{

    final PayDetailView detailView;

    PayDetailFocusListener(PayDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        // Card number field: the "_sel" drawable while focused, the plain one once focus leaves;
        // the other two branches follow the same pattern, and views with other ids get no change.
        if(id == ResUtil.getId(detailView.activity, "zallator_paydetail_cardnum")){
            if(hasFocus){
                detailView.cardNumIcon.setBackgroundDrawable(detailView.activity.getResources().getDrawable(ResUtil.getDrawableId(detailView.activity, "zallator_pay_card_sel")));
            }else{
                detailView.cardNumIcon.setBackgroundDrawable(detailView.activity.getResources().getDrawable(ResUtil.getDrawableId(detailView.activity, "zallator_pay_card")));
            }
        }else if(id == ResUtil.getId(detailView.activity, "zallator_paydetail_cardpwd")){
            if(hasFocus){
                detailView.cardPwdIcon.setBackgroundDrawable(detailView.activity.getResources().getDrawable(ResUtil.getDrawableId(detailView.activity, "zallator_pass_icon_sel")));
            }else{
                detailView.cardPwdIcon.setBackgroundDrawable(detailView.activity.getResources().getDrawable(ResUtil.getDrawableId(detailView.activity, "zallator_pass_icon")));
            }
        }else if (id == ResUtil.getId(detailView.activity, "zallator_paydetail_money")){
            if(hasFocus){
                detailView.moneyIcon.setBackgroundDrawable(detailView.activity.getResources().getDrawable(ResUtil.getDrawableId(detailView.activity, "zallator_pay_money_bg_sel")));
            }else {
                detailView.moneyIcon.setBackgroundDrawable(detailView.activity.getResources().getDrawable(ResUtil.getDrawableId(detailView.activity, "zallator_pay_money_bg")));
            }
        }
    }
}

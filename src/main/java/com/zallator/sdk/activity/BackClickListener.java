/*
 * When clicked, finishes the activity that owns the given view, which closes the gift-cash screen.
 */
package com.zallator.sdk.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final GiftCashView view;

    BackClickListener(GiftCashView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.activity.finish();
    }
}

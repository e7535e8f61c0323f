/*
 * Back-button handler installed after a successful reward exchange; a click calls handleBack on
 * the activity held by the exchange callback.
 */
package com.evteza.GoldenFlower.lobby;

import android.view.View;

final class ExchangeSuccessClickListener implements View.OnClickListener{

    private final RewardExchangeCallback owner;

    ExchangeSuccessClickListener(RewardExchangeCallback owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {

        owner.activity.handleBack();

    }
}

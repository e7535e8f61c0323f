/*
 * Click handler for the profile photo and switch-account images that opens InformationActivity for
 * the logged-in user, except in user mode, where it does nothing.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evteza.GoldenFlower.com.GameApplication;

final class ProfileInfoClickListener implements View.OnClickListener {
    
    ProfileInfoClickListener(final ProfileTitleHelper helper) {
        this.helper = helper;
    }

    /**
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View view) {        
        if (this.helper.mode != TitleMode.FOR_USER) {
            Intent intent = new Intent(this.helper.activity, InformationActivity.class);
            Bundle bundle = new Bundle();
            // InformationActivity receives the bundle under "user_info", holding the current
            // user's id and user_meflag set to true.
            bundle.putInt("user_id", GameApplication.getInstance().getUserId());
            bundle.putBoolean("user_meflag", true);
            intent.putExtra("user_info", bundle);
            this.helper.activity.startActivity(intent); 
        }
    }

    final ProfileTitleHelper helper;
}

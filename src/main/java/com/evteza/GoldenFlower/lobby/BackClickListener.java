/*
 * Click handler for the title bar's back button, attached by ProfileTitleHelper.applyMode: it
 * stops the lobby menu and then closes the helper's activity.
 */
package com.evteza.GoldenFlower.lobby;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    
    BackClickListener(final ProfileTitleHelper helper) {
        this.helper = helper;
    }

    /**
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View view) {               
      // Calls stopMenu on the lobby singleton before finishing, so LobbyActivity.getInstance()
      // must be non-null here.
      LobbyActivity.getInstance().stopMenu();
      this.helper.activity.finish();
    }

    final ProfileTitleHelper helper;
}

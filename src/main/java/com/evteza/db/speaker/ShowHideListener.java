/*
 * Click handler that toggles the speaker panel's history list. A visible list is hidden through
 * the panel, and a gone list is shown with its animation, but only while the panel targets the
 * hall.
 */
package com.evteza.db.speaker;

import android.view.View;

final class ShowHideListener implements View.OnClickListener {
  final SpeakerView panel;

  ShowHideListener(SpeakerView panel) {
    this.panel = panel;
  }

  ShowHideListener(SpeakerView panel, byte marker) {
    this(panel);
  }

  @Override
  public final void onClick(View v) {
    // An INVISIBLE list matches neither case, so a click leaves it as it is.
    switch (panel.historyList.getVisibility()) {
      case View.VISIBLE:
        panel.hideHistory();
        break;
      case View.GONE:
        // For any target other than FOR_HALL, a click on a gone list does nothing.
        if (panel.target == ViewState.FOR_HALL) {
          panel.historyList.setAnimation(panel.historyAnimation);
          panel.historyAnimation.startNow();
          panel.historyList.setVisibility(View.VISIBLE);
          panel.historyList.setAdapter(null);
          panel.trigger.setClickable(true);
        }
        break;
      default:
        break;
    }
  }

}

/*
 * Click handler that opens the speaker panel by calling show on the SpeakerView it holds; the
 * two-argument constructor delegates to the one-argument one.
 */
package com.evteza.db.speaker;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
  final SpeakerView panel;

  ActionClickListener(SpeakerView panel) {
    this.panel = panel;
  }

  ActionClickListener(SpeakerView panel, byte marker) {
    this(panel);
  }

  @Override
  public final void onClick(View v) {
    panel.show();
  }

}

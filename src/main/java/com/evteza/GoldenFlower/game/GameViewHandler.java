/*
 * Android Handler that keeps a GameView reference; its handleMessage takes no action for any
 * message it receives.
 */
package com.evteza.GoldenFlower.game;

import android.os.Handler;
import android.os.Message;

public final class GameViewHandler extends Handler
{
	final GameView view;

	public GameViewHandler(GameView view) {
		super();
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
	}
}

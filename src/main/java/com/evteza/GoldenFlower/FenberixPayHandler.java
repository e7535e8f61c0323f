/*
 * Handler given to the Fenberix payment view; each SDK message goes through normal dispatch and
 * its what code is read.
 */
package com.evteza.GoldenFlower;

import android.os.Handler;
import android.os.Message;

final class FenberixPayHandler extends Handler {
    @Override
    public final void dispatchMessage(Message payac) {
	       super.dispatchMessage(payac);
	       int payResult = payac.what;
    }
}

/*
 * Callback type that the request helpers pass to registerCallback under reply keys.
 */
package com.evteza.b;

import com.evteza.d.Message2;

public interface ReceiveListener {
	public void onReceived(Message2 message);
}

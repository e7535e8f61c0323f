/*
 * Panel shown in PayActivity's right pane, supplying its view and a disposal hook.
 */
package com.zallator.sdk.pay;

import android.view.View;

public abstract class PayPanel {
	public abstract View getView();
	public abstract void dispose();
}

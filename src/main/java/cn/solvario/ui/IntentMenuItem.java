/*
 * Menu item whose action starts its stored Intent from the clicked view's context; if no activity
 * can handle the Intent, the ActivityNotFoundException is caught and the click does nothing.
 */
package cn.solvario.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

public class IntentMenuItem extends BaseMenuItem {

	private Intent intent;
	
	@Override
	public void performAction(View v) {
		try {
			v.getContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
	
	public IntentMenuItem(Intent intent, Drawable icon, String title) {
		super(icon, title);
		this.intent = intent;
	}
}

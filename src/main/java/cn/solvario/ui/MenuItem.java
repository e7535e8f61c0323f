/*
 * Contract for an entry in FloatingMenuView: a title and icon for its button, and the action run
 * on click.
 */
package cn.solvario.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface MenuItem {
	
	void performAction(View v);
	String getTitle();
	Drawable getIcon();
}

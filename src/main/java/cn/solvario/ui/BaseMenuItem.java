/*
 * Holds the icon and title shared by menu items and returns them unchanged, leaving performAction
 * to subclasses such as IntentMenuItem.
 */
package cn.solvario.ui;

import android.graphics.drawable.Drawable;

public abstract class BaseMenuItem implements MenuItem {
	
	private Drawable icon;
	private String title;	
	
	public BaseMenuItem(Drawable icon, String title) {
		this.icon = icon;
		this.title = title;
	}

	@Override
	public Drawable getIcon() {
		return icon;
	}
	
	@Override
	public String getTitle() {
		return title;
	}
}

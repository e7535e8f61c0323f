/*
 * Setters plus show, hide, clear and reset operations through which other code drives a view,
 * including hosting a BaseLayout.
 */
package com.zallator.sdk.common.ui;

/**
 * View Actions interface
 */
public interface ViewActions {

	void setStatus(int state);
	void setSize(int w, int h);
	void setTitle(String title);
	void setMessage(int stringRes, String string);
	void setView(BaseLayout baseLayout);
	void setText(String text);	
	void setHint(String string);
	void setChecked(boolean state);
	void showContent();
	void hideContent();
	void clearContent();
	void reset();
}

package com.fenberix.live.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The room's message input. */
public class EditTextExt extends EditText {

	public EditTextExt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

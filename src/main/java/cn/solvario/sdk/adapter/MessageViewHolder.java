/*
 * Holds references to one MessageRowView's child views. It is stored as the row's tag, so
 * ChatAdapter can restyle a recycled row without searching its view tree.
 */
package cn.solvario.sdk.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MessageViewHolder {
	LinearLayout leftRoot;
	LinearLayout leftBubble;
	
	TextView leftMessageText;

	TextView leftTimeText;
	TextView leftNameText;
	
	
	LinearLayout rightRoot;
	LinearLayout rightBubble;
	LinearLayout warningRow;
	
	ImageView warningIcon;
	
	TextView rightMessageText;

	TextView rightTimeText;
	TextView rightNameText;
	
}

/*
 * Cuts a name to fit about 115 pixels at text size 18, measuring it with the class's own Paint.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Paint;
import android.graphics.Rect;

public final class TextTrimmer {
	private Rect bounds;
	private Paint paint;

	public TextTrimmer() {
		this.bounds = new Rect();
		this.paint = new Paint();
	}

	public final String truncateText(String fullText) {
		String displayText = fullText;
		if(fullText != null){
			int textLength = fullText.length();
			this.paint.setTextSize(18);
			this.paint.getTextBounds(fullText, 0, textLength, this.bounds);
			// Text that fits comes back unchanged, and so does null.
			if (this.bounds.width() > 115) {
				for (int charCount = 1; charCount < textLength; ++charCount) {
					// Measures ever longer prefixes and keeps the first one wider than 115, e.g.
					// if the first 7 characters are wider, those 7 are kept.
					this.paint.getTextBounds(displayText, 0, charCount, this.bounds);

					if (this.bounds.width() > 115) {
						displayText = displayText.substring(0, charCount);
						break;
					}
				}
			}
		}

		return displayText;
	}
}

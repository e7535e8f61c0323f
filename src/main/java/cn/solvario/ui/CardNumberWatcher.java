/*
 * Regroups a card number into blocks of four digits as the user types. beforeTextChanged records
 * the old length and space count and empties the buffer, onTextChanged copies the new text in and
 * sets formatting when the length changed and is above three, and afterTextChanged strips and
 * reinserts spaces, rewrites the field and restores the cursor. The three callbacks share the
 * buffer and counters, so they depend on Android calling them in that order for each edit.
 */
package cn.solvario.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class CardNumberWatcher implements TextWatcher {

	final ChargeFormView chargeForm;
	int lastLength;
	int currentLength;
	boolean formatting;
	int cursorPos;
	private StringBuffer textBuffer;
	private char[] charBuffer;
	int spaceCount;

	CardNumberWatcher(ChargeFormView chargeForm) {
		this.chargeForm = chargeForm;
		lastLength = 0;
		currentLength = 0;
		formatting = false;
		cursorPos = 0;
		textBuffer = new StringBuffer();
		spaceCount = 0;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (formatting) {
			cursorPos = chargeForm.cardNumberInput.getSelectionEnd();

			int index = 0;
			while (index < textBuffer.length()) {
				if (textBuffer.charAt(index) == ' ') {
					textBuffer.deleteCharAt(index);
					continue;
				}
				index++;
			}

			int num = 0;
			int diff = 0;
			for (int i = 0; i < textBuffer.length(); i++) {
				// Spaces go in while the buffer grows, so each check sees the shifted text:
				// "12345678" gets one space at 4 and becomes "1234 5678", while the form's
				// 24-character filter allows at most 20 digits and 4 spaces.
				if (i == 4 || i == 9 || i == 14 || i == 19) {
					textBuffer.insert(i, ' ');
					num++;
				}
			}

			// Only added spaces move the cursor, so it stays after the typed digit: old "1234" has
			// no spaces, typing 5 gives "1234 5" with num 1, and the cursor goes from 5 to 6.
			if (num > spaceCount) {
				diff = num - spaceCount;
				cursorPos += diff;
			}

			charBuffer = new char[textBuffer.length()];
			textBuffer.getChars(0, textBuffer.length(), charBuffer, 0);
			String result = textBuffer.toString();
			if (cursorPos > result.length()) {
				cursorPos = result.length();
			} else if (cursorPos < 0) {
				cursorPos = 0;
			}
			// setText fires the three callbacks again while formatting is still true, so the
			// nested onTextChanged takes the formatting branch and clears it, and the nested
			// afterTextChanged does nothing, which stops the recursion.
			chargeForm.cardNumberInput.setText(result);
			Selection.setSelection(chargeForm.cardNumberInput.getText(),
					cursorPos);
			formatting = false;
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		lastLength = s.length();
		if (textBuffer.length() > 0) {
			textBuffer.delete(0, textBuffer.length());
		}

		spaceCount = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == ' ') {
				spaceCount++;
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		currentLength = s.length();
		textBuffer.append(s.toString());
		// No regrouping runs for an edit that keeps the length, such as a same-length replacement,
		// or for text of three characters or fewer.
		if (currentLength == lastLength || currentLength <= 3 || formatting) {
			formatting = false;
		} else {
			formatting = true;
		}

	}
}

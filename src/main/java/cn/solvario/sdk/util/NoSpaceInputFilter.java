/*
 * Removes space characters from text entering a field this filter is attached to.
 */
package cn.solvario.sdk.util;

import android.text.InputFilter;
import android.text.Spanned;

final class NoSpaceInputFilter implements InputFilter {
	 
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {
        // Returning null tells the framework to accept the empty input unchanged.
        if (source.length() < 1) {
            return null;
        }
        char[] ch = source.toString().toCharArray();
        char[] temp = new char[ch.length];
        int index = 0;
        for (int i = 0; i < ch.length; i++) {
            if (ch[i] != ' ') {
                temp[index] = ch[i];
                index++;
            }
        }
        String str = String.valueOf(temp);
        return str.trim();
    }
 
}

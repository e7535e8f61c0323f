package start;

import android.graphics.Paint;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowNativePaint;
import org.robolectric.shadows.ShadowPaint;

/**
 * The host's text bounds, which Robolectric's legacy Paint leaves empty (the tests' and not the app's): each
 * character a square of the text size, as a CJK font draws it, so that a chat bubble sized by its text has a width.
 * Set for every run in robolectric.properties, so the tables' tests share one sandbox with the lobby's stand-ins;
 * native graphics (the start command) keeps its own Paint.
 */
@Implements(value = Paint.class, shadowPicker = TextBounds.Picker.class)
public class TextBounds extends ShadowPaint {
	public static final class Picker extends GraphicsShadowPicker<Object> {
		public Picker() {
			super(TextBounds.class, ShadowNativePaint.class);
		}
	}

	@Implementation
	protected void getTextBounds(String text, int start, int end, Rect bounds) {
		bounds.set(0, (int) -getTextSize(), (int) (getTextSize() * (end - start)), 0);
	}
}

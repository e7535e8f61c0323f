/*
 * Builds rectangular GradientDrawables with optional rounded corners and alpha through two static
 * factories that share setCorners. Every call replaces the static drawable field and returns that
 * same object, so the field holds the most recent result. The constructor only passes the context
 * to View; the factories need no instance.
 */
package cn.solvario.sdk.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class GradientHelper extends View {
	public static GradientDrawable drawable = null;

	public GradientHelper(android.content.Context context) {
		super(context);
	}

	/**
	 * Both gradient stops get the same color, so the fill is solid. style picks corners of radius
	 * 12: 1 top, 2 bottom, 3 right, 4 left, 5 top-left and bottom-right, 6 top-right and
	 * bottom-left, 7 all; any other value keeps square corners.
	 */
	public static GradientDrawable createDiagonalGradient(int color,int style,int alpha) {
		drawable = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[] { color,
						color });
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setGradientRadius((float) (60.0 * Math.sqrt(2.0)));

		if(style == 1){ //top round corner
			drawable = setCorners(drawable, 12, 12, 0, 0);
		}
		if(style == 2){ //bottom round corner
			drawable = setCorners(drawable, 0, 0, 12, 12);
		}
		if(style == 3){ //right round corner
			drawable = setCorners(drawable, 0, 12, 12, 0);
		}
		if(style == 4){ //left corner
			drawable = setCorners(drawable, 12, 0, 0, 12);
		}
		if(style == 5){ //left top、right bottom round corner
			drawable = setCorners(drawable, 12, 0, 12, 0);
		}
		if(style == 6){ //right top、left bottom round corner
			drawable = setCorners(drawable, 0, 12, 0, 12);
		}
		if(style == 7){
			drawable = setCorners(drawable, 12, 12, 12, 12);
		}
		// An alpha of 0 leaves the alpha untouched, so a fully transparent drawable cannot be
		// requested this way.
		if(alpha != 0){
			drawable.setAlpha(alpha);
		}
		return drawable;
	}
	/**
	 * Handles style and alpha the same way as createDiagonalGradient, with a top-to-bottom blend
	 * from color1 to color2.
	 */
	public static GradientDrawable createVerticalGradient(int color1,int color2,int style,int alpha) {
		drawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { color1,
						color2 });
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setGradientRadius((float) (60.0 * Math.sqrt(2.0)));
		if(style == 1){ //top round corner
			drawable = setCorners(drawable, 12, 12, 0, 0);
		}
		if(style == 2){ //bottom round corner
			drawable = setCorners(drawable, 0, 0, 12, 12);
		}
		if(style == 3){ //right round corner
			drawable = setCorners(drawable, 0, 12, 12, 0);
		}
		if(style == 4){ //left round corner
			drawable = setCorners(drawable, 12, 0, 0, 12);
		}
		if(style == 5){ //left top、right bottom round corner
			drawable = setCorners(drawable, 12, 0, 12, 0);
		}
		if(style == 6){ //right top、left bottom round corner
			drawable = setCorners(drawable, 0, 12, 0, 12);
		}
		if(style == 7){
			drawable = setCorners(drawable, 12, 12, 12, 12);
		}
		if(alpha != 0){
			drawable.setAlpha(alpha);
		}
		return drawable;
	}

	/**
	 * Arguments are top-left, top-right, bottom-right and bottom-left, each written twice as the x
	 * and y radius that setCornerRadii expects; style 3 passes (0, 12, 12, 0) and so rounds only
	 * the right side.
	 */
	static GradientDrawable setCorners(GradientDrawable drawable, float left,
			float right, float right_bottom, float left_bottom) {
		drawable.setCornerRadii(new float[] { left, left, right, right,
				right_bottom, right_bottom, left_bottom, left_bottom });
		return drawable;
	}
}

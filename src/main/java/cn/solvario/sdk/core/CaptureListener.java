package cn.solvario.sdk.core;

import android.graphics.Bitmap;

/**
 * Told by DrawableLoader when a capture it was asked for has loaded.
 */
public abstract class CaptureListener {
	public int columns;

	public abstract void onCaptureLoaded(String path, int position, Bitmap bitmap);
}

/*
 * Value holder pairing a result code and message with a bitmap, which the constructor always
 * leaves null.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;

public final class ImageEntry {
    int code = 0;
    String message = null;
    Bitmap bitmap = null;

    public ImageEntry(int code, String message) {
	this.code = code;
	this.bitmap = null;
	this.message = message;
    }
}

package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** One chip on the table: the small picture of its kind at a position. */
final class CardSprite {

	final Bitmap bitmap;
	int x;
	int y;
	private final VCRActivity activity;

	CardSprite(VCRActivity activity, int chipIndex, int x, int y) {
		this.activity = activity;
		this.bitmap = activity.getGame().getActionPanel().getBitmap(chipIndex);
		this.x = x;
		this.y = y;
	}

	final void draw(Canvas canvas, Paint paint) {
		this.activity.getPainter().drawBitmap(this.bitmap, this.x, this.y, canvas, paint);
	}
}

/*
 * A progress bar that paints its own white percentage label centred over the bar. setProgress
 * turns the value into text, and onDraw measures and draws that text after the bar itself.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class UpdateProgressBar extends ProgressBar {
	
	Paint textPaint;
	Rect textBounds;
	String progressText;
	
	private void initPaint() {
		
		textBounds = new Rect();
		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
	}
	
	public UpdateProgressBar(Context context) {
		
		super(context);
		initPaint();
	}

	public UpdateProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	
	public UpdateProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
		textPaint.setTextSize(14);
		// Subtracting the text bounds' centre from the view's centre puts the middle of the label
		// at the middle of the view.
		int xPos = (getWidth() / 2) - textBounds.centerX();
		int yPos = (getHeight() / 2) - textBounds.centerY();
		canvas.drawText(progressText, xPos, yPos, textPaint);
	}
	
	public synchronized void setProgress(int progress) {
		// Integer percent of the maximum, rounded down: 37 of 200 gives 3700 / 200 = 18%.
		progressText = String.valueOf(progress * 100 / getMax()) + "%";
		super.setProgress(progress);
	}
}

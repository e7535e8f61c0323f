/*
 * Makes a bitmap throb once: ten growing frames, then the same ten in reverse, each scaling it up
 * from its position. After that it stops and tells its AnimationListener. Callers call start, then
 * call step once per tick and draw each frame; draw shows nothing while stopped.
 */
package com.evteza.GoldenFlower.treasurebox;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.GameActivity;
import com.evteza.GoldenFlower.game.ScreenScaler;

public class PulseAnimation {
	private boolean running = false;
	private Matrix matrix;
	private int step = 0;
	private float[] scales;
	private GameActivity activity;
	private Bitmap bitmap;
	private float centerX;
	private float centerY;
	private float drawX;
	private float drawY;
	private boolean reverse = false;
	private float currentScale;
	private AnimationListener listener;
	private static final String TAG = PulseAnimation.class.getSimpleName();
	public PulseAnimation(GameActivity activity, int x, int y, Bitmap bitmap){
		this.centerX = x;
		this.centerY = y;
		matrix = new Matrix();
		this.activity = activity;
		this.bitmap = bitmap;
		scales = new float[10];
		for(int i=1; i<=10; i++){
		float t  =((float)i /(float)10);
		// The scale offsets are (t² + 0.01) × 0.38: step 1 gives 0.0076 and step 10 gives 0.3838,
		// so the bitmap peaks at about 1.38 times its size.
		scales[i-1] = (t * t + 0.01f)*3.8F/10.0F;
		}
		drawX = centerX;
		drawY = centerY;
		currentScale = 0.0F;
	}
	
	// grows over the first ten steps, then shrinks back over the next ten
	private void applyFrame(){
		this.matrix.reset();
		if(!reverse)
			currentScale = scales[step];
		else
			currentScale = scales[9-step];
		// The drawing origin moves 31 units left and 32.5 units up per unit of scale before it is
		// scaled to the screen.
		drawX = centerX - 62.0F*currentScale/2.0F;
		drawY = centerY - 65.0F*currentScale/2.0F;
		matrix.postScale(1F+currentScale, 1F+currentScale);
		matrix.postTranslate(ScreenScaler.scaleX(drawX), ScreenScaler.scaleY(drawY));
	}
	public void start(){
		step = 0;
		reverse = false;
		running = true;
	}
	public void draw(Canvas canvas, Paint paint){
		if(!running)
			return;
		canvas.drawBitmap(bitmap, matrix, paint);
	}
	public void setListener(AnimationListener listener){
		this.listener = listener;
	}
	public void stop(){
		running = false;
		step = 0;
	}
	public boolean isRunning(){
		return running;
	}
	public void step(){
		if(!running)
			return;
		if(!reverse && step < 10){
			applyFrame();
			step ++;
			if(step == 10){
				reverse = true;
				step =0;
			}
		}else {
			applyFrame();
			step ++;
			// Twenty steps complete a pulse, and setListener must have been called before the
			// twentieth step.
			if(step == 10){
				reverse = false;
				step = 0;
				stop();
				listener.onAnimationEnd();
			}
		}
		
	}
	
}

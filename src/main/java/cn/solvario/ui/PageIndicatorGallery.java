/*
 * A Gallery that paints a centred row of page dots along its bottom edge after normal drawing, and
 * turns each fling into a single one-item step.
 */
package cn.solvario.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import cn.solvario.sdk.util.BitmapLoader;

/**
 * 该组件对于使用者而言, 跟{@link Gallery}没有区别, 
 * 除了它在图片的下方会有一排小圆点用于显示当前页数
 * 
 */
public class PageIndicatorGallery extends Gallery {

	private Bitmap dotNormal;
	private Bitmap dotSelected;
	
	public PageIndicatorGallery(Context context) {
		super(context);
		
		dotNormal = BitmapLoader.loadBitmap(context, "solvario_res/dian_05.png");
		dotSelected = BitmapLoader.loadBitmap(context, "solvario_res/dian_03.png");
	}
	
	private void drawDots(Canvas canvas) {
		// Needs an adapter set before the first draw.
		int count = getAdapter().getCount();
		if (count > 0 && dotNormal != null && dotSelected != null) {
			
			int w = dotNormal.getWidth();
			int h = dotNormal.getHeight();
			int sel = getSelectedItemPosition();
			int seg = 10;
			// Centres the row: with width 300, dot width 10, 5 items and seg 10, x starts at
			// (300-50-40)/2 = 105, so the dots sit at 105, 125, 145, 165 and 185.
			int x = (getWidth() - w * count - (count - 1) * seg) / 2;
			int y = getHeight() - h - seg;
			
			for (int i = 0; i < count; i++) {
				if (i != sel) {
					canvas.drawBitmap(dotNormal, x, y, null);
				}
				else {
					canvas.drawBitmap(dotSelected, x, y, null);
				}
				
				x += w + seg;
			}
		}
	}
	
	private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		drawDots(canvas);
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Moving the finger right shows the previous item through DPAD_LEFT; velocity is ignored,
		// so one fling moves exactly one item.
		onKeyDown(isFlingRight(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		return true;
	}

}

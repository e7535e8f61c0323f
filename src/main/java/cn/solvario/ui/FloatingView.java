/*
 * Implements a draggable overlay window. showAt adds the view to the WindowManager at a top-left
 * position, and drags caught in onInterceptTouchEvent move that window through updatePosition,
 * which also notifies an OnMoveListener. setLocked turns dragging off, statusBarHeight from
 * loadStatusBarHeight shifts vertical coordinates, and FloatingPreDrawListener keeps screenWidth
 * current. showAt must come before any position update or removeFromWindow, because WindowManager
 * only updates or removes views it has added.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Field;


public class FloatingView extends FrameLayout {

	WindowManager windowManager;
	private int statusBarHeight = 0;
	private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
	private int touchOffsetX = 0;
	private int touchOffsetY = 0;
	private boolean locked = false;

	private float rawX;
	private float rawY;
	private OnMoveListener moveListener;
	/**
	 * Package-visible so FloatingPreDrawListener can write it before each draw.
	 */
	int screenWidth;

	public FloatingView(Context context) {
		super(context);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		registerPreDrawListener();
	}

	private void registerPreDrawListener() {
		getViewTreeObserver().addOnPreDrawListener(new FloatingPreDrawListener(this));

	}

	
	public void removeFromWindow() {
		windowManager.removeView(this);
	}

	
	public void showAt(int x, int y) {
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// TYPE_PHONE is a system overlay type, so addView succeeds only when the app holds overlay
		// permission.
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		// The window never takes key focus, and touches outside its bounds pass through to the
		// windows behind it.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.x = x;
		layoutParams.y = y;
		windowManager.addView(this, layoutParams);
	}

	public void loadStatusBarHeight(Context context) {
		if (context instanceof Activity) {
			WindowManager.LayoutParams wl_params = ((Activity) context).getWindow().getAttributes();
			if((wl_params.flags &  WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN){
				statusBarHeight = 0;
			} else {
				// the status bar height is read from the internal dimension resources
				try {
					// Any reflection failure is swallowed and leaves statusBarHeight unchanged (0
					// unless set earlier); a non-Activity context also skips the update.
					Class<?> c = Class.forName("com.android.internal.R$dimen");
					Object obj = c.newInstance();
					Field field = c.getField("status_bar_height");
					int x = Integer.parseInt(field.get(obj).toString());
					statusBarHeight = context.getResources().getDimensionPixelSize(x);
				} catch (Exception e1) {
				}
			}
		}
	}

	 
	 
	public void setWindowParams(WindowManager.LayoutParams wl) {
		this.layoutParams = wl;
		windowManager.updateViewLayout(this, layoutParams);
	}

	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(!locked){
			rawX = ev.getRawX();
			// Shifted by the status bar, e.g. a raw y of 400 with a 50px bar gives 350.
			rawY = ev.getRawY()-statusBarHeight;
			
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// The finger's offset inside the view, subtracted later so the view keeps the
					// same spot under the finger instead of snapping its corner there.
					touchOffsetX = (int) ev.getX();
					touchOffsetY = (int) ev.getY();
					break;
					
				case MotionEvent.ACTION_MOVE:
					updatePosition(false);
					break;
					
				 case MotionEvent.ACTION_UP:
					updatePosition(true);
					touchOffsetX = 0;
					touchOffsetY = 0;
					break;
			}
		}
		
		// Returning super's result leaves children receiving touches, so taps on them still work
		// while the drag is tracked.
		return super.onInterceptTouchEvent(ev); 
	}

	
	
	public void updatePosition(boolean isEnd) {
		// Example: rawX 300 with touchOffsetX 40 puts the window's left edge at x 260; isEnd does
		// not change this computation.
		layoutParams.x = (int) (rawX-touchOffsetX);
		layoutParams.y = (int) (rawY-touchOffsetY);
		windowManager.updateViewLayout(this, layoutParams);
		if(moveListener!= null ){
			moveListener.onMove(this,layoutParams.x, layoutParams.y);
		}
	}

	
	public WindowManager.LayoutParams getWindowParams() {
		return layoutParams;
	}

	
	public void setLocked(boolean isLock) {
		locked = isLock;
	}

	
	public boolean isLocked() {
		return locked;
	}

	
	public int getScreenWidth() {
		return screenWidth;
	}

	
}

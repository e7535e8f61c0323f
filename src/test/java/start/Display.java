package start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part for SurfaceViews, which Robolectric lacks (the start command's and the tests'; not the app's):
 * as Android's display does, each SurfaceView gets a surface, here a bitmap behind its SurfaceHolder, and
 * {@link #show} calls surfaceCreated and surfaceChanged, so that the screen's own render loop runs. The view draws
 * the frame its loop posted last, so a saved screen shows it. Set for every run in robolectric.properties.
 */
@Implements(SurfaceView.class)
public class Display extends ShadowSurfaceView {
	private final Surface surface = new Surface();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return surface;
	}

	@Implementation
	protected void dispatchDraw(Canvas canvas) {
		synchronized (surface) {
			if (surface.shown != null) {
				canvas.drawBitmap(surface.shown, 0, 0, null);
			}
		}
	}

	/** Gives each SurfaceView of the screen its surface, as the display does when the screen shows. */
	public static void show(Activity screen) {
		View root = screen.getWindow().getDecorView();
		if (root.getWidth() == 0) {
			root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 800, 480);
		}
		each(root, true);
	}

	/** Takes the surfaces away again, as the display does when the screen is closed. */
	public static void hide(Activity screen) {
		each(screen.getWindow().getDecorView(), false);
	}

	private static void each(View view, boolean show) {
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				each(((ViewGroup) view).getChildAt(i), show);
			}
		} else if (view instanceof SurfaceView && ((SurfaceView) view).getHolder() instanceof Surface) {
			Surface surface = (Surface) ((SurfaceView) view).getHolder();
			if (show && surface.drawing == null && view.getWidth() > 0 && view.getHeight() > 0) {
				surface.drawing = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
				for (SurfaceHolder.Callback callback : surface.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
					callback.surfaceCreated(surface);
					callback.surfaceChanged(surface, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
				}
			} else if (!show && surface.drawing != null) {
				for (SurfaceHolder.Callback callback : surface.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
					callback.surfaceDestroyed(surface);
				}
				surface.drawing = null;
			}
		}
	}

	/** A SurfaceHolder whose canvas draws into a bitmap; the frame posted last is kept to be shown, the one before freed. */
	static final class Surface extends FakeSurfaceHolder {
		volatile Bitmap drawing;
		Bitmap shown;

		@Override
		public Canvas lockCanvas() {
			Bitmap bitmap = drawing;
			return bitmap == null ? null : new Canvas(bitmap);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			Bitmap bitmap = drawing;
			if (bitmap != null) {
				synchronized (this) {
					Bitmap before = shown;
					shown = bitmap.copy(Bitmap.Config.ARGB_8888, false);
					if (before != null) {
						before.recycle(); // its pixels are native memory, outside the heap's limit
					}
				}
			}
		}

		@Override
		public boolean isCreating() {
			return false;
		}

		@Override
		public Rect getSurfaceFrame() {
			Bitmap bitmap = drawing;
			return bitmap == null ? new Rect() : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		}
	}
}

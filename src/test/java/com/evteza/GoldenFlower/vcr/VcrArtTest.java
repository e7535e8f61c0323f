package com.evteza.GoldenFlower.vcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.fenberix.live.sdk.interfaces.loader.ShadowDexClassLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The live room's table controls beside its placeholder art, by the player's touches (the room reached as VcrRoomTest does). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = ShadowDexClassLoader.class)
public class VcrArtTest {
	private final VcrRoomTest room = new VcrRoomTest();
	private VCRActivity activity;

	@BeforeClass
	public static void startServers() {
		VcrRoomTest.startServers();
	}

	@Before
	public void enter() throws Exception {
		room.enter();
		activity = (VCRActivity) VcrRoomTest.field(room, "activity");
	}

	@After
	public void close() throws Exception {
		room.close();
	}

	private void tap(float x, float y) {
		View screen = activity.getWindow().getDecorView();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, ScreenScaler.scaleX(x), ScreenScaler.scaleY(y), 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theTablesRechargeOpensTheChargeScreen() throws Exception {
		tap(750, 450); // recharge, beside buy
		assertEquals(cn.solvario.sdk.ChargeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theOpenTrumpetInputLeavesTheTableVisible() throws Exception {
		tap(400, 20); // the trumpet
		View box = activity.findViewById(com.kldyj.dz.R.id.speaker_tinybox);
		int[] at = new int[2];
		box.getLocationInWindow(at);
		assertEquals(View.VISIBLE, box.getVisibility());
		assertTrue("the input reaches " + (at[1] + box.getHeight()), at[1] + box.getHeight() <= ScreenScaler.scaleY(132)); // above the bet areas
	}
}

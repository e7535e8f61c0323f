package com.evteza.GoldenFlower.vcr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.fenberix.live.sdk.FenberixLiveInterface;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start command's visit of the live-video room: in from the lobby, saved once it has joined its live room. */
public final class VcrTour {

	public static void play(Activity lobby) throws Exception {
		((LobbyActivity) lobby).enterVcrRoom();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		VCRActivity room = Robolectric.buildActivity(VCRActivity.class, intent).setup().get();
		start.Display.show(room);
		for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end && !(room.loaded
				&& room.getGame().getStage() != PlayState.LOADING && FenberixLiveInterface.getInstance().userId != null); Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		View view = room.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(new File("target/screens", "vcr_room_joined.png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}

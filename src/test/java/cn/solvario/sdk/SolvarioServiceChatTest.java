package cn.solvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import cn.solvario.sdk.model.ItemInfo;
import cn.solvario.sdk.util.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import standin.SolvarioServer;

/** Customer-service chat: address from the server, socket auth, a message out and the pushed answer back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SolvarioServiceChatTest {

	static void waitUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 300 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void chatConnectsAuthenticatesAndGetsAnAnswer() throws Exception {
		SolvarioServer.start();
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		SolvarioLoginTest.online(game);
		ApiClient client = ApiClient.getInstance(game);
		client.register("chat01", "secret4");
		client.login("chat01", "secret4", 1);

		ActivityController<ServiceSystemActivity> controller = Robolectric.buildActivity(
				ServiceSystemActivity.class, new Intent(game, ServiceSystemActivity.class)).setup();
		final ServiceSystemActivity chat = controller.get();
		waitUntil(() -> chat.authState == 1);
		assertEquals(1, chat.authState);

		final int before = chat.messages.size();
		chat.chatLayout.inputEdit.setText("hi");
		View send = new View(chat);
		send.setId(31);
		chat.onClick(send);
		waitUntil(() -> chat.messages.size() >= before + 2);
		ItemInfo answer = (ItemInfo) chat.messages.get(chat.messages.size() - 1);
		assertTrue(String.valueOf(answer.getLabel()).contains("您好，已收到：hi"));

		// a picture picked after "ab", then "ab" typed over as "cd": the edited text is what goes out
		Uri picture = Uri.parse("content://media/external/images/media/7");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(chat.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));
		chat.chatLayout.inputEdit.setText("ab");
		View pick = new View(chat);
		pick.setId(30);
		chat.onClick(pick);
		shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
		chat.chatLayout.inputEdit.setText("cd" + picture);
		final int withPicture = chat.messages.size();
		chat.onClick(send);
		waitUntil(() -> chat.messages.size() >= withPicture + 2);
		answer = (ItemInfo) chat.messages.get(chat.messages.size() - 1);
		assertTrue(String.valueOf(answer.getLabel()).contains("您好，已收到：cd" + picture));
		controller.pause().stop().destroy();
	}
}

package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.evteza.GoldenFlower.lobby.LogoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandIns;

/**
 * The start command (not a test): starts the stand-in servers and the app in Robolectric, goes from
 * the logo through the SDK's login and the game login to the lobby as a player would, and saves a
 * PNG of each screen it reaches in target/screens/. Runs only with -Dstart:
 *   mvn test -Dtest=AppStart -Dstart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = com.fenberix.live.sdk.interfaces.loader.ShadowDexClassLoader.class)
public class AppStart {
	/** What a player does on a screen once it shows, by activity class name (one line per part). */
	static final Map<String, Driver> DRIVERS = new HashMap<String, Driver>();
	/** Screens opened from the lobby in turn, each saved and closed again (one line per part). */
	static final List<Driver> TOUR = new ArrayList<Driver>();

	interface Driver {
		void drive(Activity screen) throws Exception;
	}

	static {
		for (String open : new String[] { "openMatchRank", "openRank", "openFriends", "openShop", "openReward", "openUserInfo", "openMatchAward" }) { TOUR.add(screen -> LobbyActivity.class.getMethod(open).invoke(screen)); } // lobby: its screens
		TOUR.add(com.evteza.GoldenFlower.lobby.LobbyTour::menus); // lobby: its rooms, casino and arena menus
		TOUR.add(com.evteza.GoldenFlower.game.GameTour::play); // game: the common room's card table, two hands, back to the lobby
		TOUR.add(com.evteza.GoldenFlower.game.GameTour::playKingRoom); // game: the king room's card table, looked at, back to the lobby
		TOUR.add(com.evteza.GoldenFlower.wrSlot.WrSlotTour::play);
		TOUR.add(com.evteza.GoldenFlower.slot.SlotTour::play);
		TOUR.add(com.evteza.GoldenFlower.anpai.ApTour::play);
		TOUR.add(com.evteza.GoldenFlower.wanren.WrcTour::play); // wanren: the many-player table, a bet through the round's settlement
		DRIVERS.put(cn.solvario.sdk.LoginImageCodeActivity.class.getName(), cn.solvario.sdk.SolvarioTour::login); // solvario: first start, guest login
		DRIVERS.put(cn.solvario.sdk.LoginActivity.class.getName(), cn.solvario.sdk.SolvarioTour::login); // solvario: saved account login
		TOUR.add(cn.solvario.sdk.SolvarioTour::charge); // solvario: the charge screen
		TOUR.add(cn.solvario.sdk.SolvarioTour::personalCenter); // solvario: the personal center
		TOUR.add(cn.solvario.sdk.SolvarioTour::phoneBillPay); // zallator: the pay screen, from the charge screen's phone-bill channel
		TOUR.add(com.evteza.GoldenFlower.vcr.VcrTour::play); // vcr: the live-video room, saved once joined to its live room (it closes the lobby: keep last)
	}

	private final File dir = new File("target/screens");
	private int shots = 0;

	@Test
	public void start() throws Exception {
		if (System.getProperty("start") == null) {
			return;
		}
		StandIns.start();
		cn.solvario.sdk.SolvarioTour.wifi(RuntimeEnvironment.getApplication()); // solvario: the device is on Wi-Fi
		// The player allows the phone state on install, as the manifest asks.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// The device plays the app's sound files (each one a second long).
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		dir.mkdirs();
		// The device's storage is mounted, as on the phones the app is for.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		Display.show(logo);
		Activity screen = follow(logo, LobbyActivity.class, 60);
		if (!(screen instanceof LobbyActivity)) {
			throw new AssertionError("the start stopped at " + screen.getClass().getName() + " (see target/screens)");
		}
		for (Driver step : TOUR) {
			step.drive(screen);
			Activity opened = next(20);
			if (opened != null) {
				save(opened);
				Display.hide(opened);
				opened.finish();
			}
		}
		System.out.println("AppStart: " + shots + " screens in " + dir.getAbsolutePath() + ", last "
				+ screen.getClass().getSimpleName());
	}

	/** Saves each screen, runs its driver and opens what it starts, until a screen of the given class. */
	private Activity follow(Activity screen, Class<?> until, int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (true) {
			idle(300);
			save(screen);
			if (until.isInstance(screen) || System.currentTimeMillis() > end) {
				return screen;
			}
			Driver driver = DRIVERS.get(screen.getClass().getName());
			if (driver != null) {
				driver.drive(screen);
			}
			Activity opened = next((int) ((end - System.currentTimeMillis()) / 1000));
			if (opened == null) {
				return screen;
			}
			screen = opened;
		}
	}

	/** Runs the main looper until some screen starts an activity, then creates it from the intent. */
	private Activity next(int seconds) throws Exception {
		for (int i = 0; i < seconds * 20; i++) {
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (intent != null && intent.getComponent() != null) {
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				Activity screen = Robolectric.buildActivity(type, intent).setup().get();
				Display.show(screen);
				return screen;
			}
			idle(50);
		}
		return null;
	}

	private static void idle(long millis) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws the screen (and a dialog shown over it) into target/screens/NN_Name.png. */
	private void save(Activity screen) throws Exception {
		String name = String.format("%02d_%s", ++shots, screen.getClass().getSimpleName());
		write(screen.getWindow().getDecorView(), name);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			write(dialog.getWindow().getDecorView(), name + "_dialog");
		}
	}

	private void write(View view, String name) throws Exception {
		int w = view.getWidth() > 0 ? view.getWidth() : 800;
		int h = view.getHeight() > 0 ? view.getHeight() : 480;
		if (view.getWidth() == 0) {
			view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			view.layout(0, 0, w, h);
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}

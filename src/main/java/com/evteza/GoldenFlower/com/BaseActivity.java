package com.evteza.GoldenFlower.com;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the app's screens: each one is kept in the application's list of open screens (so the
 * lobby can finish them all) and becomes the current activity when it shows.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameApplication app = GameApplication.getInstance();
		if (app != null && !app.getObjectList().contains(this)) {
			app.getObjectList().add(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (GameApplication.getInstance() != null) {
			GameApplication.getInstance().setCurrentActivity(this);
			GameApplication.getInstance().setInBackground(false);
		}
	}

	@Override
	protected void onPause() {
		if (GameApplication.getInstance() != null) {
			GameApplication.getInstance().setInBackground(true);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (GameApplication.getInstance() != null) {
			GameApplication.getInstance().getObjectList().remove(this);
		}
		super.onDestroy();
	}
}
